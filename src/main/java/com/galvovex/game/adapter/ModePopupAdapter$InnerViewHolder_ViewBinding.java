/*
 * Attaches the single name view of a popup item to ModePopupAdapter.InnerViewHolder, looking it up
 * by id tv_place_name. unbind() clears that field once.
 */
package com.galvovex.game.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class ModePopupAdapter$InnerViewHolder_ViewBinding implements Unbinder {
  private ModePopupAdapter.InnerViewHolder target;

  @UiThread
  public ModePopupAdapter$InnerViewHolder_ViewBinding(ModePopupAdapter.InnerViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_place_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    ModePopupAdapter.InnerViewHolder target = this.target;
    // After the first unbind the target is null, so calling unbind() again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
