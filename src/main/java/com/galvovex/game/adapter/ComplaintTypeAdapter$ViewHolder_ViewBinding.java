/*
 * Connects a ComplaintTypeAdapter.ViewHolder's two view fields to the views with matching ids in
 * its row layout. It also clears those fields again in unbind.
 */
package com.galvovex.game.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class ComplaintTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ComplaintTypeAdapter.ViewHolder target;

  @UiThread
  public ComplaintTypeAdapter$ViewHolder_ViewBinding(ComplaintTypeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and names the quoted
    // field in the message.
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintTypeAdapter.ViewHolder target = this.target;
    // Because the first unbind nulls target, any later call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelect = null;
    target.tvTitle = null;
  }
}
