/*
 * Fills AnnounceActivity's title, back arrow and list fields from the given root view by id, and
 * sets them back to null on unbind. A second unbind throws, because the activity reference is
 * cleared by the first.
 */
package com.galvovex.game.ui.annunciate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class AnnounceActivity_ViewBinding implements Unbinder {
  private AnnounceActivity activity;

  public AnnounceActivity_ViewBinding(AnnounceActivity activity, View view) {
    this.activity = activity;

    // Each lookup throws, naming the field, if the id is missing or the view is not of the
    // expected type.
    activity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    activity.ivBack = Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    activity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AnnounceActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.tvTitle = null;
    activity.ivBack = null;
    activity.recyclerView = null;
  }
}
