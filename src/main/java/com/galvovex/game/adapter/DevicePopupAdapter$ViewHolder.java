/*
 * Declares the device-name text view that the popup row binding fills in from tv_device_name.
 */
package com.galvovex.game.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.game.R;

import butterknife.BindView;

class DevicePopupAdapter$ViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.tv_device_name)
  TextView tvDeviceName;

  protected DevicePopupAdapter$ViewHolder() {
    super(null);
  }
}
