/*
 * Wires the five views of a member row into the matching fields of a
 * SportsMemberAdapter.ViewHolder and clears them again in unbind. The constructor looks up each
 * view by id from the row's root. unbind drops its reference to the holder before it nulls the
 * fields, so a second call throws instead of running again.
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

public class SportsMemberAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SportsMemberAdapter.ViewHolder target;

  @UiThread
  public SportsMemberAdapter$ViewHolder_ViewBinding(SportsMemberAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is absent from the row or the
    // view is not of the declared type.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.ivRemove = Utils.findRequiredViewAsType(source, R.id.iv_member_remove, "field 'ivRemove'", ImageView.class);
    target.ivJoin = Utils.findRequiredViewAsType(source, R.id.iv_join, "field 'ivJoin'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportsMemberAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.ivLevel = null;
    target.ivRemove = null;
    target.ivJoin = null;
  }
}
