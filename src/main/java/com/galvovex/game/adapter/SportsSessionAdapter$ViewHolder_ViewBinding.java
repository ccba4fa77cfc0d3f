/*
 * Fills the six view fields of the full session row from the inflated item view and nulls them
 * again on unbind. The row layout must hold every id with a matching view type, or the constructor
 * throws. A second unbind throws because the target reference is already null.
 */
package com.galvovex.game.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class SportsSessionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SportsSessionAdapter.ViewHolder target;

  public SportsSessionAdapter$ViewHolder_ViewBinding(SportsSessionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup stops binding with an exception that names the field if its id is absent or the
    // view has the wrong class.
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.ivAWin = Utils.findRequiredViewAsType(source, R.id.iv_a_win, "field 'ivAWin'", ImageView.class);
    target.ivBWin = Utils.findRequiredViewAsType(source, R.id.iv_b_win, "field 'ivBWin'", ImageView.class);
    target.ivView = Utils.findRequiredViewAsType(source, R.id.iv_view, "field 'ivView'", ImageView.class);
    target.ivTeamA = Utils.findRequiredViewAsType(source, R.id.iv_team_a, "field 'ivTeamA'", ImageView.class);
    target.ivTeamB = Utils.findRequiredViewAsType(source, R.id.iv_team_b, "field 'ivTeamB'", ImageView.class);
  }

  @Override
  public void unbind() {
    SportsSessionAdapter.ViewHolder target = this.target;
    // Guards against a second unbind, detected by the target already being null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIndex = null;
    target.ivAWin = null;
    target.ivBWin = null;
    target.ivView = null;
    target.ivTeamA = null;
    target.ivTeamB = null;
  }
}
