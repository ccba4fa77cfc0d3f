/*
 * Connects a DeviceStatusAdapter.ViewHolder's name text, progress bar and status image fields to
 * the views in its row layout. It also clears all three in unbind.
 */
package com.galvovex.game.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class DeviceStatusAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeviceStatusAdapter.ViewHolder target;

  @UiThread
  public DeviceStatusAdapter$ViewHolder_ViewBinding(DeviceStatusAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tvDevice'", TextView.class);
    // The progress bar and the status image share the status area; bind shows only one of the two
    // at a time.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceStatusAdapter.ViewHolder target = this.target;
    // A second unbind throws, since the first call nulls target before it clears the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDevice = null;
    target.progressBar = null;
    target.ivStatus = null;
  }
}
