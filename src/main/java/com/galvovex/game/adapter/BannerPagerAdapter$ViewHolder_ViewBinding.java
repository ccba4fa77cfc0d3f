/*
 * Fills a BannerPagerAdapter.ViewHolder's imageView from the banner item view and clears it on
 * unbind.
 */
package com.galvovex.game.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class BannerPagerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BannerPagerAdapter.ViewHolder target;

  @UiThread
  public BannerPagerAdapter$ViewHolder_ViewBinding(BannerPagerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the layout has no image_view or if that view is not an ImageView.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerPagerAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
