/*
 * Fills the six view fields of a MySportsAdapter.ViewHolder from the row view when constructed,
 * and sets them back to null in unbind. Each field is looked up by id through
 * Utils.findRequiredViewAsType, which fails if the view is missing or has the wrong type.
 */
package com.galvovex.game.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class MySportsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. Null afterwards marks the bindings as cleared.
   */
  private MySportsAdapter.ViewHolder target;

  public MySportsAdapter$ViewHolder_ViewBinding(MySportsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'tvFlag'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvPlaceName = Utils.findRequiredViewAsType(source, R.id.tv_place_name, "field 'tvPlaceName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvPoints'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
  }

  @Override
  public void unbind() {
    MySportsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a second unbind call hits the check above and
    // throws instead of running twice.
    this.target = null;

    target.tvFlag = null;
    target.tvNum = null;
    target.tvPlaceName = null;
    target.tvTime = null;
    target.tvPoints = null;
    target.ivMore = null;
  }
}
