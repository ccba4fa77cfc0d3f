/*
 * Connects a MemberInviteAdapter.ViewHolder to the avatar, name, points, level and invite views of
 * one row. ButterKnife.bind in the holder's constructor creates it. The constructor fills the
 * fields, and unbind sets them back to null.
 */
package com.galvovex.game.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class MemberInviteAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is null after unbind, so calling unbind twice throws.
   */
  private MemberInviteAdapter.ViewHolder target;

  public MemberInviteAdapter$ViewHolder_ViewBinding(MemberInviteAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvPoints'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    // Throws with the quoted field name if btn_invite is missing or is not an ImageView.
    target.btnInvite = Utils.findRequiredViewAsType(source, R.id.btn_invite, "field 'btnInvite'", ImageView.class);
  }

  @Override
  public void unbind() {
    MemberInviteAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvPoints = null;
    target.ivLevel = null;
    target.btnInvite = null;
  }
}
