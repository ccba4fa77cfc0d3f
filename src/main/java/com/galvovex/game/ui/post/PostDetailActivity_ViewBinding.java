/*
 * Wires PostDetailActivity's annotated fields and its click method to views found in a source
 * view. The constructor looks up each required view by id, casts it and stores it in the activity;
 * the six clickable views also get a debouncing listener that forwards to onViewClick and are kept
 * in fields. unbind reverses this, clearing the activity's fields and the listeners, and it works
 * only once.
 */
package com.galvovex.game.ui.post;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.game.R;
import com.youth.banner.Banner;

public class PostDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private PostDetailActivity target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners, since iv_comment,
   * iv_share and iv_more have no field in the activity.
   */
  private View backClickView;

  private View commentLabelClickView;

  private View likeClickView;

  private View commentClickView;

  private View shareClickView;

  private View moreClickView;

  /**
   * Each lookup fails with an exception that names the field or method given in the description
   * string when the id is missing or the view has the wrong type.
   */
  public PostDetailActivity_ViewBinding(PostDetailActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One local variable is reused for every view that needs a field, a listener, or both.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backClickView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before its debounce
    // resets after the previous one, so a quick double tap reaches onViewClick once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClick(p0);
          }
        });
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", RelativeLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMainTitle =
        Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvIndicator =
        Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'tvIndicator'", TextView.class);
    target.imagePager = Utils.findRequiredViewAsType(source, R.id.image_pager, "field 'imagePager'", Banner.class);
    target.scrollView =
        Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.commentRecycler =
        Utils.findRequiredViewAsType(source, R.id.comment_recycler_view, "field 'commentRecycler'",
            RecyclerView.class);
    target.likeRecycler = Utils.findRequiredViewAsType(source, R.id.like_recycler_view, "field 'likeRecycler'",
        RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment_label, "field 'tvCommentLabel' and method 'onViewClick'");
    target.tvCommentLabel = Utils.castView(view, R.id.tv_comment_label, "field 'tvCommentLabel'", TextView.class);
    commentLabelClickView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClick(p0);
          }
        });
    target.tvLikeLabel = Utils.findRequiredViewAsType(source, R.id.tv_like_label, "field 'tvLikeLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'onViewClick'");
    target.ivLike = Utils.castView(view, R.id.iv_like, "field 'ivLike'", ImageView.class);
    likeClickView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClick(p0);
          }
        });
    // This view binds only the click method, so it goes into a click-view field and no activity
    // field is set.
    view = Utils.findRequiredView(source, R.id.iv_comment, "method 'onViewClick'");
    commentClickView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClick(p0);
          }
        });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClick'");
    shareClickView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClick(p0);
          }
        });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onViewClick'");
    moreClickView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClick(p0);
          }
        });
  }

  @Override
  public void unbind() {
    PostDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.layoutRoot = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvMainTitle = null;
    target.tvContent = null;
    target.tvIndicator = null;
    target.imagePager = null;
    target.scrollView = null;
    target.commentRecycler = null;
    target.likeRecycler = null;
    target.tvCommentLabel = null;
    target.tvLikeLabel = null;
    target.ivLike = null;

    backClickView.setOnClickListener(null);
    backClickView = null;
    commentLabelClickView.setOnClickListener(null);
    commentLabelClickView = null;
    likeClickView.setOnClickListener(null);
    likeClickView = null;
    commentClickView.setOnClickListener(null);
    commentClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    moreClickView.setOnClickListener(null);
    moreClickView = null;
  }
}
