/*
 * Wires the feedback screen's views into a FeedbackActivity. The constructor finds each required
 * view under source, stores it in the activity's fields, and sends taps on the back icon and the
 * send button to the activity's onViewClick. unbind reverses all of this. The two clickable views
 * are also held here because unbind must detach their listeners, and the send button has no
 * activity field to reach it through. Build one per bound view tree and call unbind at most once.
 */
package com.galvovex.game.ui.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View viewIvBack;

  private View viewBtnPushMsg;

  /**
   * Every lookup is required: if an id is missing from source or belongs to another widget type,
   * the ButterKnife helper throws with the quoted field or method text.
   */
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops taps that arrive before it re-arms, so a double tap reaches
    // onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.imageRecycler = Utils.findRequiredViewAsType(source, R.id.image_recycler_view, "field 'imageRecycler'", RecyclerView.class);
    target.etPushMsg = Utils.findRequiredViewAsType(source, R.id.et_push_msg, "field 'etPushMsg'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etWechat = Utils.findRequiredViewAsType(source, R.id.et_wechat, "field 'etWechat'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_push_msg, "method 'onViewClick'");
    viewBtnPushMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A null target means bindings were already released, so a second unbind throws instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.imageRecycler = null;
    target.etPushMsg = null;
    target.etPhone = null;
    target.etWechat = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnPushMsg.setOnClickListener(null);
    viewBtnPushMsg = null;
  }
}
