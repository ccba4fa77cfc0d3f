/*
 * Binds the two views of an in-progress session row, the index text and the ivView image, to the
 * holder's fields and nulls them on unbind. unbind can run only once; a second call throws because
 * the target has already been cleared.
 */
package com.galvovex.game.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class SportsSessionAdapter$GamingViewHolder_ViewBinding implements Unbinder {
  private SportsSessionAdapter.GamingViewHolder target;

  public SportsSessionAdapter$GamingViewHolder_ViewBinding(
      SportsSessionAdapter.GamingViewHolder target, View source) {
    this.target = target;

    // The lookup throws an exception naming the field if the layout lacks this id or the view has
    // another type.
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.ivView = Utils.findRequiredViewAsType(source, R.id.iv_view, "field 'ivView'", ImageView.class);
  }

  @Override
  public void unbind() {
    SportsSessionAdapter.GamingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIndex = null;
    target.ivView = null;
  }
}
