/*
 * Looks up the thirteen views that a member row's holder needs inside the inflated item view and
 * assigns them to the holder's fields. The constructor does every lookup at once, and unbind later
 * sets those fields back to null. unbind works only once: it clears this binding's own target
 * reference and throws if it is called again.
 */
package com.galvovex.game.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class SportsDetailMemberAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. It becomes null after unbind, which is how a second
   * unbind is detected.
   */
  private SportsDetailMemberAdapter.ViewHolder target;

  public SportsDetailMemberAdapter$ViewHolder_ViewBinding(SportsDetailMemberAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view is not of the given class, so the row layout must contain all thirteen ids.
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivBackPart = Utils.findRequiredViewAsType(source, R.id.iv_back_part, "field 'ivBackPart'", ImageView.class);
    target.ivChestPart = Utils.findRequiredViewAsType(source, R.id.iv_chest_part, "field 'ivChestPart'", ImageView.class);
    target.ivLaPart = Utils.findRequiredViewAsType(source, R.id.iv_la_part, "field 'ivLaPart'", ImageView.class);
    target.ivRaPart = Utils.findRequiredViewAsType(source, R.id.iv_ra_part, "field 'ivRaPart'", ImageView.class);
    target.ivLtPart = Utils.findRequiredViewAsType(source, R.id.iv_lt_part, "field 'ivLtPart'", ImageView.class);
    target.ivRtPart = Utils.findRequiredViewAsType(source, R.id.iv_rt_part, "field 'ivRtPart'", ImageView.class);
    target.ivOver = Utils.findRequiredViewAsType(source, R.id.iv_over, "field 'ivOver'", ImageView.class);
    target.bgInfo = Utils.findRequiredViewAsType(source, R.id.bg_info, "field 'bgInfo'", ImageView.class);
    target.ivVol1 = Utils.findRequiredViewAsType(source, R.id.iv_vol_1, "field 'ivVol1'", ImageView.class);
    target.ivVol2 = Utils.findRequiredViewAsType(source, R.id.iv_vol_2, "field 'ivVol2'", ImageView.class);
    target.ivVol3 = Utils.findRequiredViewAsType(source, R.id.iv_vol_3, "field 'ivVol3'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the holder's fields can
    // still be nulled after this binding drops its reference.
    SportsDetailMemberAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these views through the holder would hit null.
    target.ivLevel = null;
    target.tvName = null;
    target.ivBackPart = null;
    target.ivChestPart = null;
    target.ivLaPart = null;
    target.ivRaPart = null;
    target.ivLtPart = null;
    target.ivRtPart = null;
    target.ivOver = null;
    target.bgInfo = null;
    target.ivVol1 = null;
    target.ivVol2 = null;
    target.ivVol3 = null;
  }
}
