/*
 * Connects a DevicePartAdapter.ViewHolder's four view fields to the number, name, find and delete
 * views in its row layout. It also clears all four in unbind.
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

public class DevicePartAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DevicePartAdapter.ViewHolder target;

  @UiThread
  public DevicePartAdapter$ViewHolder_ViewBinding(DevicePartAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or if the view is not the expected TextView
    // or ImageView type.
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivFind = Utils.findRequiredViewAsType(source, R.id.iv_find, "field 'ivFind'", ImageView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DevicePartAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws here, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNo = null;
    target.tvName = null;
    target.ivFind = null;
    target.ivDel = null;
  }
}
