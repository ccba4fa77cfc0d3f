/*
 * Wires the eight views of a team row, including the nested member list, into the fields of a
 * SportsTeamAdapter.ViewHolder, and clears them again in unbind. The target is nulled before the
 * fields, so calling unbind twice throws IllegalStateException rather than running again.
 */
package com.galvovex.game.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class SportsTeamAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SportsTeamAdapter.ViewHolder target;

  @UiThread
  public SportsTeamAdapter$ViewHolder_ViewBinding(SportsTeamAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing from the inflated row
    // or the view has another type.
    target.ivTeamBg = Utils.findRequiredViewAsType(source, R.id.iv_team_bg, "field 'ivTeamBg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvPoints'", TextView.class);
    target.ivView = Utils.findRequiredViewAsType(source, R.id.iv_view, "field 'ivView'", ImageView.class);
    target.btnPlay = Utils.findRequiredViewAsType(source, R.id.btn_play, "field 'btnPlay'", Button.class);
    target.ivRemove = Utils.findRequiredViewAsType(source, R.id.iv_remove, "field 'ivRemove'", ImageView.class);
    // The nested list is resolved as a RecyclerView so that the holder can attach a member adapter
    // to it.
    target.recyclerViewMember = Utils.findRequiredViewAsType(source, R.id.recycler_view_member, "field 'recyclerViewMember'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportsTeamAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTeamBg = null;
    target.tvName = null;
    target.tvNumber = null;
    target.tvPoints = null;
    target.ivView = null;
    target.btnPlay = null;
    target.ivRemove = null;
    target.recyclerViewMember = null;
  }
}
