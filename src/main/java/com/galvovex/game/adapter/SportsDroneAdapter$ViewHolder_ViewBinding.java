/*
 * Finds the four views of a drone-member row in the item view, stores them in the holder's fields
 * and clears them on unbind. A second unbind throws because the target reference is nulled the
 * first time.
 */
package com.galvovex.game.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class SportsDroneAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SportsDroneAdapter.ViewHolder target;

  public SportsDroneAdapter$ViewHolder_ViewBinding(SportsDroneAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivNormal = Utils.findRequiredViewAsType(source, R.id.iv_normal, "field 'ivNormal'", ImageView.class);
    // The field ivSelected is bound to the id iv_select, so the field name and the id differ here.
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelected'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    SportsDroneAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNormal = null;
    target.ivSelected = null;
    target.ivHead = null;
    target.tvName = null;
  }
}
