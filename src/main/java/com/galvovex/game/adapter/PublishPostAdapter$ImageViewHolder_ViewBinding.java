/*
 * Assigns the image and delete-icon fields of a PublishPostAdapter.ImageViewHolder from the row
 * view on construction, and resets both to null in unbind. A lookup fails if its view id is
 * missing. A second unbind throws since the target is already cleared.
 */
package com.galvovex.game.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class PublishPostAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  private PublishPostAdapter.ImageViewHolder target;

  public PublishPostAdapter$ImageViewHolder_ViewBinding(PublishPostAdapter.ImageViewHolder target,
      View source) {
    this.target = target;

    target.ivPostImage = Utils.findRequiredViewAsType(source, R.id.iv_post_image, "field 'ivPostImage'", ImageView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
  }

  @Override
  public void unbind() {
    PublishPostAdapter.ImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPostImage = null;
    target.ivDel = null;
  }
}
