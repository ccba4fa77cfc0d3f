/*
 * Connects AnnounceFragment to its layout: every view field is looked up by id in the given root
 * view, and the seven clickable views also get a click listener that passes the clicked view to
 * onViewClicked. Those seven views are kept in fields of their own so that unbind can remove their
 * listeners after clearing the fragment's fields. The target reference is cleared first in unbind,
 * so a second call throws.
 */
package com.galvovex.game.ui.annunciate;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.game.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class AnnounceFragment_ViewBinding implements Unbinder {
  private AnnounceFragment target;

  /**
   * These views are held only so unbind can detach the click listeners, because by then the
   * fragment's own fields are already null.
   */
  private View pushPostView;
  private View postMgtView;
  private View msgMgtView;
  private View searchView;
  private View announceView;
  private View eventView;
  private View postView;

  public AnnounceFragment_ViewBinding(final AnnounceFragment target, View source) {
    this.target = target;

    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", ConstraintLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // A shared variable that holds each clickable view from its lookup until its listener is set.
    View view;
    // Clickable views are found as plain Views and then cast; the error text names both the field
    // and onViewClicked, so a missing id shows which binding needs it.
    view = Utils.findRequiredView(source, R.id.ib_push_post, "field 'ibPushPost' and method 'onViewClicked'");
    target.ibPushPost = Utils.castView(view, R.id.ib_push_post, "field 'ibPushPost'", ImageButton.class);
    pushPostView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap does
    // not open the same screen or start the same load twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view along, and onViewClicked chooses its branch by that view's id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_post_mgt, "field 'ibPostMgt' and method 'onViewClicked'");
    target.ibPostMgt = Utils.castView(view, R.id.ib_post_mgt, "field 'ibPostMgt'", ImageButton.class);
    postMgtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_msg_mgt, "field 'ibMsgMgt' and method 'onViewClicked'");
    target.ibMsgMgt = Utils.castView(view, R.id.ib_msg_mgt, "field 'ibMsgMgt'", ImageButton.class);
    msgMgtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views that are not clickable are looked up and type-checked in a single call.
    target.tvMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'tvMessageNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_announce, "field 'ivAnnounce' and method 'onViewClicked'");
    target.ivAnnounce = Utils.castView(view, R.id.iv_announce, "field 'ivAnnounce'", ImageView.class);
    announceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_event, "field 'ivEvent' and method 'onViewClicked'");
    target.ivEvent = Utils.castView(view, R.id.iv_event, "field 'ivEvent'", ImageView.class);
    eventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_post, "field 'ivPost' and method 'onViewClicked'");
    target.ivPost = Utils.castView(view, R.id.iv_post, "field 'ivPost'", ImageView.class);
    postView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AnnounceFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before anything else so that the null check above rejects a repeated
    // call.
    this.target = null;

    // Setting the view fields to null stops the fragment from holding the destroyed view tree.
    target.layoutRoot = null;
    target.banner = null;
    target.ibPushPost = null;
    target.ibPostMgt = null;
    target.ibMsgMgt = null;
    target.tvMessageNum = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.ivSearch = null;
    target.etSearch = null;
    target.ivAnnounce = null;
    target.ivEvent = null;
    target.ivPost = null;

    // The listeners are removed through the views held here, because the fragment's matching
    // fields were already set to null above.
    pushPostView.setOnClickListener(null);
    pushPostView = null;
    postMgtView.setOnClickListener(null);
    postMgtView = null;
    msgMgtView.setOnClickListener(null);
    msgMgtView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    announceView.setOnClickListener(null);
    announceView = null;
    eventView.setOnClickListener(null);
    eventView = null;
    postView.setOnClickListener(null);
    postView = null;
  }
}
