/*
 * Attaches the six views of SportsDetailAdapter.ViewHolder, two point texts, the member list, the
 * team container and two win images, by looking each up in the item view, and detaches them on
 * unbind. The holder reference is the only state, and clearing it makes any later unbind throw
 * IllegalStateException.
 */
package com.galvovex.game.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class SportsDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SportsDetailAdapter.ViewHolder holder;

  public SportsDetailAdapter$ViewHolder_ViewBinding(SportsDetailAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.tvAPoints = Utils.findRequiredViewAsType(source, R.id.tv_a_points, "field 'tvAPoints'", TextView.class);
    holder.tvBPoints = Utils.findRequiredViewAsType(source, R.id.tv_b_points, "field 'tvBPoints'", TextView.class);
    // The member RecyclerView is only resolved here; SportsDetailAdapter.onBindViewHolder gives it
    // a layout manager and adapter on each bind.
    holder.recyclerViewMember = Utils.findRequiredViewAsType(source, R.id.recycler_view_member, "field 'recyclerViewMember'", RecyclerView.class);
    holder.layoutTeam = Utils.findRequiredViewAsType(source, R.id.layout_team, "field 'layoutTeam'", RelativeLayout.class);
    holder.ivAWin = Utils.findRequiredViewAsType(source, R.id.iv_a_win, "field 'ivAWin'", ImageView.class);
    holder.ivBWin = Utils.findRequiredViewAsType(source, R.id.iv_b_win, "field 'ivBWin'", ImageView.class);
  }

  @Override
  public void unbind() {
    SportsDetailAdapter.ViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.tvAPoints = null;
    holder.tvBPoints = null;
    holder.recyclerViewMember = null;
    holder.layoutTeam = null;
    holder.ivAWin = null;
    holder.ivBWin = null;
  }
}
