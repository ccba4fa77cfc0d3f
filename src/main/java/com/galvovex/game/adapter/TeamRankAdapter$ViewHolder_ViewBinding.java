/*
 * Looks up the six views of a team ranking row by id and stores them in a
 * TeamRankAdapter.ViewHolder; unbind clears them and the stored holder.
 */
package com.galvovex.game.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class TeamRankAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TeamRankAdapter.ViewHolder target;

  /**
   * Each lookup throws when its id is missing or its view has another type, so item_team_rank must
   * hold all six, the apply icon included.
   */
  public TeamRankAdapter$ViewHolder_ViewBinding(TeamRankAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCaptain = Utils.findRequiredViewAsType(source, R.id.tv_captain, "field 'tvCaptain'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvCreateDate = Utils.findRequiredViewAsType(source, R.id.tv_create_date, "field 'tvCreateDate'", TextView.class);
    target.ivApply = Utils.findRequiredViewAsType(source, R.id.iv_apply, "field 'ivApply'", ImageView.class);
  }

  @Override
  public void unbind() {
    TeamRankAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so this binding cannot be used again.
    this.target = null;
    target.tvRank = null;
    target.tvName = null;
    target.tvCaptain = null;
    target.tvNumber = null;
    target.tvCreateDate = null;
    target.ivApply = null;
  }
}
