/*
 * Connects a MemberApplyAdapter.ViewHolder to the six views of one apply row, including the pass
 * and refuse buttons. ButterKnife.bind in the holder's constructor creates it. The constructor
 * fills each holder field from the row's views, and unbind empties them.
 */
package com.galvovex.game.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class MemberApplyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a second unbind throws.
   */
  private MemberApplyAdapter.ViewHolder target;

  public MemberApplyAdapter$ViewHolder_ViewBinding(MemberApplyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvPoints'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    // Both buttons are looked up as ImageView, so btn_pass and btn_refuse must be image views in
    // the layout or binding fails.
    target.btnPass = Utils.findRequiredViewAsType(source, R.id.btn_pass, "field 'btnPass'", ImageView.class);
    target.btnRefuse = Utils.findRequiredViewAsType(source, R.id.btn_refuse, "field 'btnRefuse'", ImageView.class);
  }

  @Override
  public void unbind() {
    MemberApplyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvPoints = null;
    target.ivLevel = null;
    target.btnPass = null;
    target.btnRefuse = null;
  }
}
