/*
 * Binds the single tvName field of a PlacePopupAdapter.InnerViewHolder to the tv_place_name view
 * and clears it in unbind. A second unbind throws, because the target is cleared on the first.
 */
package com.galvovex.game.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class PlacePopupAdapter$InnerViewHolder_ViewBinding implements Unbinder {
  private PlacePopupAdapter.InnerViewHolder target;

  public PlacePopupAdapter$InnerViewHolder_ViewBinding(PlacePopupAdapter.InnerViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_place_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    PlacePopupAdapter.InnerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
