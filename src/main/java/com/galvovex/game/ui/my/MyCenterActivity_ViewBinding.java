/*
 * Connects MyCenterActivity to its layout. The constructor finds every required view under source,
 * fills the activity's seven view fields, and attaches one debouncing click listener to each
 * tappable view. All listeners forward to onViewClick, which switches on the view id. Nine of the
 * eleven tappable views have no field on the activity, so this object holds all eleven itself.
 * unbind nulls the fields, detaches every listener, and may run only once.
 */
package com.galvovex.game.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class MyCenterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value marks the bindings as released.
   */
  private MyCenterActivity target;

  /**
   * Each view field here is kept only so unbind can remove that view's click listener.
   */
  private View viewTvNickName;

  private View viewIvHead;

  private View viewIvBack;

  private View viewLayoutMessage;

  private View viewLayoutPost;

  private View viewLayoutFeedback;

  private View viewLayoutAccount;

  private View viewLayoutUpgrade;

  private View viewLayoutTeam;

  private View viewTvPrivacyPolicy;

  private View viewTvUserAgreement;

  /**
   * All lookups are required: a missing id or a view of another type throws with the quoted text,
   * so the layout must contain every one of these ids.
   */
  public MyCenterActivity_ViewBinding(final MyCenterActivity target, View source) {
    this.target = target;

    View view;
    // The nickname and avatar are both stored as fields and made clickable. onViewClick gives them
    // the same login handling.
    view = Utils.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName' and method 'onViewClick'");
    target.tvNickName = Utils.castView(view, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    viewTvNickName = view;
    // The debouncing listener drops taps that come before it re-arms, so a double tap reaches
    // onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClick'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    viewIvHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // These five views are read or updated by the activity but never receive taps.
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
    target.tvMessageTips = Utils.findRequiredViewAsType(source, R.id.tv_message_tips, "field 'tvMessageTips'", TextView.class);
    target.tvVersionTips = Utils.findRequiredViewAsType(source, R.id.tv_version_tips, "field 'tvVersionTips'", TextView.class);
    target.tvVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'tvVersionCode'", TextView.class);
    // From here on, views get a listener only. The reference kept in this class is their sole
    // handle.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_message, "method 'onViewClick'");
    viewLayoutMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_post, "method 'onViewClick'");
    viewLayoutPost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_feedback, "method 'onViewClick'");
    viewLayoutFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_account, "method 'onViewClick'");
    viewLayoutAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_upgrade, "method 'onViewClick'");
    viewLayoutUpgrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_team, "method 'onViewClick'");
    viewLayoutTeam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onViewClick'");
    viewTvPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onViewClick'");
    viewTvUserAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyCenterActivity target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared through the local copy of target, since this.target was already nulled
    // above.
    target.tvNickName = null;
    target.ivHead = null;
    target.ivLevel = null;
    target.layoutRoot = null;
    target.tvMessageTips = null;
    target.tvVersionTips = null;
    target.tvVersionCode = null;

    // Every listener is removed before the view reference is dropped, so no view can call
    // onViewClick on the released activity.
    viewTvNickName.setOnClickListener(null);
    viewTvNickName = null;
    viewIvHead.setOnClickListener(null);
    viewIvHead = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLayoutMessage.setOnClickListener(null);
    viewLayoutMessage = null;
    viewLayoutPost.setOnClickListener(null);
    viewLayoutPost = null;
    viewLayoutFeedback.setOnClickListener(null);
    viewLayoutFeedback = null;
    viewLayoutAccount.setOnClickListener(null);
    viewLayoutAccount = null;
    viewLayoutUpgrade.setOnClickListener(null);
    viewLayoutUpgrade = null;
    viewLayoutTeam.setOnClickListener(null);
    viewLayoutTeam = null;
    viewTvPrivacyPolicy.setOnClickListener(null);
    viewTvPrivacyPolicy = null;
    viewTvUserAgreement.setOnClickListener(null);
    viewTvUserAgreement = null;
  }
}
