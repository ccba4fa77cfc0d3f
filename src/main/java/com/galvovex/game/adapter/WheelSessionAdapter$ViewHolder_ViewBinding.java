/*
 * Wires the ten views of a session row into the fields of a WheelSessionAdapter.ViewHolder: the
 * index, both teams' names, images, points and win markers, and a view icon. unbind clears them
 * again. It nulls the holder reference first, so a second call throws IllegalStateException.
 */
package com.galvovex.game.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class WheelSessionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WheelSessionAdapter.ViewHolder target;

  @UiThread
  public WheelSessionAdapter$ViewHolder_ViewBinding(WheelSessionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is missing from the row layout
    // or the view's type differs from the declared one.
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.ivAWin = Utils.findRequiredViewAsType(source, R.id.iv_a_win, "field 'ivAWin'", ImageView.class);
    target.ivBWin = Utils.findRequiredViewAsType(source, R.id.iv_b_win, "field 'ivBWin'", ImageView.class);
    target.ivView = Utils.findRequiredViewAsType(source, R.id.iv_view, "field 'ivView'", ImageView.class);
    target.ivTeamA = Utils.findRequiredViewAsType(source, R.id.iv_team_a, "field 'ivTeamA'", ImageView.class);
    target.ivTeamB = Utils.findRequiredViewAsType(source, R.id.iv_team_b, "field 'ivTeamB'", ImageView.class);
    // Field names and ids are ordered differently here: tvTeamAName uses tv_name_a and tvAPoint
    // uses tv_a_points. Renaming either side must keep this pairing.
    target.tvTeamAName = Utils.findRequiredViewAsType(source, R.id.tv_name_a, "field 'tvTeamAName'", TextView.class);
    target.tvTeamBName = Utils.findRequiredViewAsType(source, R.id.tv_name_b, "field 'tvTeamBName'", TextView.class);
    target.tvAPoint = Utils.findRequiredViewAsType(source, R.id.tv_a_points, "field 'tvAPoint'", TextView.class);
    target.tvBPoint = Utils.findRequiredViewAsType(source, R.id.tv_b_points, "field 'tvBPoint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WheelSessionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIndex = null;
    target.ivAWin = null;
    target.ivBWin = null;
    target.ivView = null;
    target.ivTeamA = null;
    target.ivTeamB = null;
    target.tvTeamAName = null;
    target.tvTeamBName = null;
    target.tvAPoint = null;
    target.tvBPoint = null;
  }
}
