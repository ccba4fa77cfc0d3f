/*
 * Connects a LoginActivity to its layout. The button, close icon and agreement checkbox are found
 * and stored in the activity's fields. The button, close icon and the two policy texts forward
 * taps to onViewClick, which tells them apart by view id. ButterKnife.bind in LoginActivity builds
 * this object and returns it as the Unbinder the activity releases in onDestroy. Every view with a
 * listener is kept here so unbind can remove it.
 */
package com.galvovex.game.ui.my;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewBtnWxLogin;

  private View viewIvClose;

  private View viewTvPrivacyPolicy;

  private View viewTvUserAgreement;

  /**
   * A required id missing from source, or a view of the wrong type, makes the lookup throw with
   * the quoted description.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_wx_login, "field 'btnWxLogin' and method 'onViewClick'");
    target.btnWxLogin = Utils.castView(view, R.id.btn_wx_login, "field 'btnWxLogin'", Button.class);
    viewBtnWxLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The checkbox only fills a field and gets no listener, because onViewClick reads its checked
    // state rather than reacting to it.
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    // The two policy texts get listeners but no activity field, so the references kept here are
    // the only way unbind can reach them.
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
    LoginActivity target = this.target;
    // Calling unbind twice throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnWxLogin = null;
    target.ivClose = null;
    target.cbAgree = null;

    // Each listener is removed before the reference is dropped, so the views stop calling into the
    // released activity.
    viewBtnWxLogin.setOnClickListener(null);
    viewBtnWxLogin = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTvPrivacyPolicy.setOnClickListener(null);
    viewTvPrivacyPolicy = null;
    viewTvUserAgreement.setOnClickListener(null);
    viewTvUserAgreement = null;
  }
}
