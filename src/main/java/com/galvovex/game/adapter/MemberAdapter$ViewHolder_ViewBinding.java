/*
 * Connects a MemberAdapter.ViewHolder to the avatar, name, points, level and kick-out views of one
 * member row. ButterKnife.bind in the holder's constructor creates it. The constructor fills the
 * holder's fields, and unbind sets them back to null.
 */
package com.galvovex.game.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class MemberAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * unbind clears this, so a second call throws instead of nulling the fields again.
   */
  private MemberAdapter.ViewHolder target;

  public MemberAdapter$ViewHolder_ViewBinding(MemberAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvPoints'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    // Each lookup throws with the quoted field name if the id is absent from the row or the view
    // is not of the stated type.
    target.ivKickOut = Utils.findRequiredViewAsType(source, R.id.iv_kick_out, "field 'ivKickOut'", ImageView.class);
  }

  @Override
  public void unbind() {
    MemberAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvPoints = null;
    target.ivLevel = null;
    target.ivKickOut = null;
  }
}
