/*
 * Looks up the eight views of a member row by id (avatar, name, owner badge, kick icon, three shot
 * icons and the name background) and stores them in a TeamMemberAdapter.ViewHolder; unbind nulls
 * them along with the stored holder.
 */
package com.galvovex.game.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class TeamMemberAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TeamMemberAdapter.ViewHolder target;

  /**
   * Every lookup throws if its id is missing or its view has the wrong type, so a member layout
   * must contain all eight ids, including all three shot icons, even when the single-icon rule
   * shows only one.
   */
  public TeamMemberAdapter$ViewHolder_ViewBinding(TeamMemberAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivOwner = Utils.findRequiredViewAsType(source, R.id.iv_owner, "field 'ivOwner'", ImageView.class);
    target.ivKickOut = Utils.findRequiredViewAsType(source, R.id.iv_kick_out, "field 'ivKickOut'", ImageView.class);
    target.ivVol1 = Utils.findRequiredViewAsType(source, R.id.iv_vol_1, "field 'ivVol1'", ImageView.class);
    target.ivVol2 = Utils.findRequiredViewAsType(source, R.id.iv_vol_2, "field 'ivVol2'", ImageView.class);
    target.ivVol3 = Utils.findRequiredViewAsType(source, R.id.iv_vol_3, "field 'ivVol3'", ImageView.class);
    target.layoutName = Utils.findRequiredViewAsType(source, R.id.layout_name, "field 'layoutName'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TeamMemberAdapter.ViewHolder target = this.target;
    // A repeated unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks the binding as used up before its views are released.
    this.target = null;
    target.ivHead = null;
    target.tvName = null;
    target.ivOwner = null;
    target.ivKickOut = null;
    target.ivVol1 = null;
    target.ivVol2 = null;
    target.ivVol3 = null;
    target.layoutName = null;
  }
}
