/*
 * Binds the three views of SetVolumeAdapter.ViewHolder, the head image, the name text and the
 * outer background image, from the item view by id, and nulls them again on unbind. A second
 * unbind throws IllegalStateException because the first one clears the holder reference.
 */
package com.galvovex.game.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class SetVolumeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SetVolumeAdapter.ViewHolder holder;

  public SetVolumeAdapter$ViewHolder_ViewBinding(SetVolumeAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // Each lookup throws if its id is absent from the item layout or is not the expected view
    // class.
    holder.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    holder.bgOut = Utils.findRequiredViewAsType(source, R.id.bg_out, "field 'bgOut'", ImageView.class);
  }

  @Override
  public void unbind() {
    SetVolumeAdapter.ViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.ivHead = null;
    holder.tvName = null;
    holder.bgOut = null;
  }
}
