/*
 * Looks up the rank, avatar, name and timing views of a finished session row and stores them in a
 * DroneSessionAdapter.ViewHolder, then clears the four fields on unbind. Each lookup fails with
 * the quoted field name if its id is missing or has another view type.
 */
package com.galvovex.game.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class DroneSessionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DroneSessionAdapter.ViewHolder target;

  public DroneSessionAdapter$ViewHolder_ViewBinding(DroneSessionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTiming = Utils.findRequiredViewAsType(source, R.id.tv_timing, "field 'tvTiming'", TextView.class);
  }

  @Override
  public void unbind() {
    DroneSessionAdapter.ViewHolder target = this.target;
    // target is set to null just below, so a repeated unbind throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRank = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvTiming = null;
  }
}
