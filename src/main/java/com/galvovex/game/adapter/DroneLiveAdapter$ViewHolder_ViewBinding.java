/*
 * Looks up the name, shooting indicator, drone icon and shot container of a live row and stores
 * them in a DroneLiveAdapter.ViewHolder, then clears them on unbind. Each lookup fails with the
 * quoted field name in its message if the id is missing or the view has another type.
 */
package com.galvovex.game.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class DroneLiveAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DroneLiveAdapter.ViewHolder target;

  public DroneLiveAdapter$ViewHolder_ViewBinding(DroneLiveAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivShotting = Utils.findRequiredViewAsType(source, R.id.iv_shotting, "field 'ivShotting'", ImageView.class);
    target.ivDrone = Utils.findRequiredViewAsType(source, R.id.iv_drone, "field 'ivDrone'", ImageView.class);
    target.layoutShot = Utils.findRequiredViewAsType(source, R.id.layout_shot, "field 'layoutShot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DroneLiveAdapter.ViewHolder target = this.target;
    // target is set to null just below, so a second unbind throws here; each binding is cleared
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivShotting = null;
    target.ivDrone = null;
    target.layoutShot = null;
  }
}
