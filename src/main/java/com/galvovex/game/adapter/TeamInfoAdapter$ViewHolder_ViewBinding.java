/*
 * Looks up the four views of a team row by id in a source view, stores them in the fields of a
 * TeamInfoAdapter.ViewHolder, and clears those fields again on unbind.
 */
package com.galvovex.game.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class TeamInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TeamInfoAdapter.ViewHolder target;

  /**
   * Each lookup throws if the id is absent or the view has another type, so a row layout missing
   * any of these four ids fails here when the holder is created.
   */
  public TeamInfoAdapter$ViewHolder_ViewBinding(TeamInfoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvAPoints = Utils.findRequiredViewAsType(source, R.id.tv_a_points, "field 'tvAPoints'", TextView.class);
    target.tvBPoints = Utils.findRequiredViewAsType(source, R.id.tv_b_points, "field 'tvBPoints'", TextView.class);
    target.recyclerViewMember = Utils.findRequiredViewAsType(source, R.id.recycler_view_member, "field 'recyclerViewMember'", RecyclerView.class);
    target.layoutTeam = Utils.findRequiredViewAsType(source, R.id.layout_team, "field 'layoutTeam'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TeamInfoAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so any second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the stored holder lets it be released along with its views.
    this.target = null;
    target.tvAPoints = null;
    target.tvBPoints = null;
    target.recyclerViewMember = null;
    target.layoutTeam = null;
  }
}
