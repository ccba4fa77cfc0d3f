/*
 * Attaches the title and time views of a post row to MyPostAdapter.ViewHolder by id, and clears
 * both fields in unbind(). The binding can be released only once, because a second unbind()
 * throws.
 */
package com.galvovex.game.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class MyPostAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyPostAdapter.ViewHolder target;

  @UiThread
  public MyPostAdapter$ViewHolder_ViewBinding(MyPostAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    MyPostAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
  }
}
