/*
 * Looks up the six views of a drone list row in the inflated source and stores them in the
 * matching fields of a DroneListAdapter.ViewHolder, then clears them again on unbind. Each lookup
 * goes through ButterKnife's required-view helper, which fails with the quoted field name in its
 * message if the id is absent or the view has another type. The constructor must run before
 * unbind.
 */
package com.galvovex.game.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class DroneListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DroneListAdapter.ViewHolder target;

  public DroneListAdapter$ViewHolder_ViewBinding(DroneListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivDroneBg = Utils.findRequiredViewAsType(source, R.id.iv_drone_bg, "field 'ivDroneBg'", ImageView.class);
    target.ivDragBg = Utils.findRequiredViewAsType(source, R.id.iv_drag_bg, "field 'ivDragBg'", ImageView.class);
    target.ivDrone = Utils.findRequiredViewAsType(source, R.id.iv_drone, "field 'ivDrone'", ImageView.class);
    target.tvDroneName = Utils.findRequiredViewAsType(source, R.id.tv_drone_name, "field 'tvDroneName'", TextView.class);
    target.ivFind = Utils.findRequiredViewAsType(source, R.id.iv_find, "field 'ivFind'", ImageView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
  }

  @Override
  public void unbind() {
    DroneListAdapter.ViewHolder target = this.target;
    // Because target is set to null just below, a second unbind lands here and throws, so each
    // binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDroneBg = null;
    target.ivDragBg = null;
    target.ivDrone = null;
    target.tvDroneName = null;
    target.ivFind = null;
    target.ivDel = null;
  }
}
