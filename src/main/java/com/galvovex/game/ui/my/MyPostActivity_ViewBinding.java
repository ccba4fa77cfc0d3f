/*
 * Wires MyPostActivity's six view fields to views in the given root and routes clicks on the back
 * and right-hand icons to onViewClick through debouncing listeners. The two clickable views are
 * also kept in fields so unbind can remove their listeners. unbind nulls the activity's fields and
 * can run only once.
 */
package com.galvovex.game.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.game.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class MyPostActivity_ViewBinding implements Unbinder {
  private MyPostActivity target;

  private View viewBack;

  private View viewRight;

  public MyPostActivity_ViewBinding(final MyPostActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; the description names both, so a
    // missing view reports which bindings needed it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    // The debouncing listener filters repeat clicks that land before the previous one has finished
    // dispatching, then forwards to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.postRecycler = Utils.findRequiredViewAsType(source, R.id.post_recycler, "field 'postRecycler'", SwipeRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivPublish' and method 'onViewClick'");
    target.ivPublish = Utils.castView(view, R.id.iv_right, "field 'ivPublish'", ImageView.class);
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    MyPostActivity target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.postRecycler = null;
    target.ivPublish = null;
    target.ivEmpty = null;
    target.tvEmpty = null;

    // Removing the listeners stops the views from holding references to the activity after unbind.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
  }
}
