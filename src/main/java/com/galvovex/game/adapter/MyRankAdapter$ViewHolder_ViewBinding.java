/*
 * Attaches the four views of a match-record row (place name, time, points and the background
 * container) to MyRankAdapter.ViewHolder. Each view is looked up by id and checked against its
 * expected class. unbind() nulls all four fields and can run only once.
 */
package com.galvovex.game.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class MyRankAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyRankAdapter.ViewHolder target;

  @UiThread
  public MyRankAdapter$ViewHolder_ViewBinding(MyRankAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvPlaceName = Utils.findRequiredViewAsType(source, R.id.tv_place_name, "field 'tvPlaceName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvPoints'", TextView.class);
    target.layoutRank = Utils.findRequiredViewAsType(source, R.id.layout_rank, "field 'layoutRank'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyRankAdapter.ViewHolder target = this.target;
    // Because target was cleared on the first call, a repeated unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPlaceName = null;
    target.tvTime = null;
    target.tvPoints = null;
    target.layoutRank = null;
  }
}
