/*
 * Connects a DeviceListAdapter.ViewHolder's three view fields to the views in its row layout by
 * id. It also clears those fields in unbind.
 */
package com.galvovex.game.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class DeviceListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeviceListAdapter.ViewHolder target;

  @UiThread
  public DeviceListAdapter$ViewHolder_ViewBinding(DeviceListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The field ivBound is filled from the view with id iv_unbound, so the field name and the id
    // differ.
    target.ivBound = Utils.findRequiredViewAsType(source, R.id.iv_unbound, "field 'ivBound'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceListAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a failure while nulling the fields still leaves the binding
    // marked as cleared.
    this.target = null;

    target.ivBound = null;
    target.tvName = null;
    target.ivDel = null;
  }
}
