/*
 * Fills a DevicePopupAdapter$ViewHolder's device-name field from its row view by id, then clears
 * it in unbind.
 */
package com.galvovex.game.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class DevicePopupAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DevicePopupAdapter$ViewHolder target;

  @UiThread
  public DevicePopupAdapter$ViewHolder_ViewBinding(DevicePopupAdapter$ViewHolder target,
      View source) {
    this.target = target;

    // Throws if tv_device_name is missing or is not a TextView.
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DevicePopupAdapter$ViewHolder target = this.target;
    // A repeated unbind fails here, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeviceName = null;
  }
}
