/*
 * Looks up the avatar, name and timing views of an in-progress session row and stores them in a
 * DroneSessionAdapter.GamingViewHolder, then clears them on unbind. A missing or mistyped view
 * fails the lookup with the quoted field name.
 */
package com.galvovex.game.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class DroneSessionAdapter$GamingViewHolder_ViewBinding implements Unbinder {
  private DroneSessionAdapter.GamingViewHolder target;

  public DroneSessionAdapter$GamingViewHolder_ViewBinding(DroneSessionAdapter.GamingViewHolder target,
      View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTiming = Utils.findRequiredViewAsType(source, R.id.tv_timing, "field 'tvTiming'", TextView.class);
  }

  @Override
  public void unbind() {
    DroneSessionAdapter.GamingViewHolder target = this.target;
    // target is nulled just below, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvTiming = null;
  }
}
