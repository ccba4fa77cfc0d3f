/*
 * Connects AccountActivity's @BindView fields and @OnClick handler to its layout. The constructor
 * looks up each view by id and assigns it to the activity's field, and for the back icon and the
 * three clickable rows it installs a listener that forwards to onViewClick. It keeps its own
 * references to those four clickable views so unbind can detach their listeners after the
 * activity's fields are nulled. ButterKnife.bind(this) in the activity creates it.
 */
package com.galvovex.game.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  private View ivBackView;

  private View layoutPswView;

  private View layoutPhoneView;

  private View tvLogoutView;

  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing or the view
    // has another type, so layout mismatches surface when the screen opens.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap on a row reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_psw, "field 'layoutPsw' and method 'onViewClick'");
    target.layoutPsw = Utils.castView(view, R.id.layout_psw, "field 'layoutPsw'", RelativeLayout.class);
    layoutPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_phone, "field 'layoutPhone' and method 'onViewClick'");
    target.layoutPhone = Utils.castView(view, R.id.layout_phone, "field 'layoutPhone'", RelativeLayout.class);
    layoutPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClick'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AccountActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.layoutPsw = null;
    target.layoutPhone = null;
    target.tvPhoneNum = null;
    target.tvLogout = null;

    // Listeners are removed through the saved views because the activity fields were already
    // nulled above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    layoutPswView.setOnClickListener(null);
    layoutPswView = null;
    layoutPhoneView.setOnClickListener(null);
    layoutPhoneView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
  }
}
