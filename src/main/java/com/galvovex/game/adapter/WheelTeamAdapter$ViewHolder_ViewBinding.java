/*
 * Wires the five views of one wheel-team row into a WheelTeamAdapter.ViewHolder and clears them
 * again. The constructor looks each view up by id in the source view and stores it directly into
 * the holder's package-private fields. unbind() drops the holder reference before nulling those
 * fields, so a second unbind() call throws IllegalStateException.
 */
package com.galvovex.game.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class WheelTeamAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WheelTeamAdapter.ViewHolder target;

  @UiThread
  public WheelTeamAdapter$ViewHolder_ViewBinding(WheelTeamAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from source or the view has another type, so the row
    // layout must contain all five ids.
    target.tvAPoints = Utils.findRequiredViewAsType(source, R.id.tv_a_points, "field 'tvAPoints'", TextView.class);
    target.tvBPoints = Utils.findRequiredViewAsType(source, R.id.tv_b_points, "field 'tvBPoints'", TextView.class);
    target.recyclerViewMember = Utils.findRequiredViewAsType(source, R.id.recycler_view_member, "field 'recyclerViewMember'", RecyclerView.class);
    target.layoutTeam = Utils.findRequiredViewAsType(source, R.id.layout_team, "field 'layoutTeam'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is nulled.
    WheelTeamAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAPoints = null;
    target.tvBPoints = null;
    target.recyclerViewMember = null;
    target.layoutTeam = null;
    target.tvName = null;
  }
}
