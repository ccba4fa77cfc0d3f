/*
 * Wires CreateSportsActivity's fields and clicks to views in its layout for ButterKnife, which
 * creates it from ButterKnife.bind in the activity's onCreate. The constructor looks up each view
 * in source, stores it in the activity's fields, and hooks nine clickable views to onViewClick
 * through debounced listeners. It keeps those nine views so unbind, called from onDestroy, can
 * detach their listeners and null every bound field.
 */
package com.galvovex.game.ui.sports;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class CreateSportsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the binding as released.
   */
  private CreateSportsActivity target;

  /**
   * Kept only so unbind can detach click listeners; four of these views have no activity field and
   * are reachable only here.
   */
  private View viewEtMode;

  private View viewEtPlace;

  private View viewIvVolume3;

  private View viewIvVolume1;

  private View viewIvVolume2;

  private View viewIvModeMore;

  private View viewIvBack;

  private View viewIvSelectMore;

  private View viewIvConfirm;

  /**
   * findRequiredView fails with the given description if the id is missing from source, so the
   * layout must contain every id used here.
   */
  public CreateSportsActivity_ViewBinding(final CreateSportsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_place, "field 'etPlace' and method 'onViewClick'");
    target.etPlace = Utils.castView(view, R.id.et_place, "field 'etPlace'", EditText.class);
    viewEtPlace = view;
    // Passes the click to onViewClick and ignores further clicks until the current one has been
    // handled, avoiding double taps on one view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.etSportName = Utils.findRequiredViewAsType(source, R.id.et_sport_name, "field 'etSportName'", EditText.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", EditText.class);
    target.etSportNumA = Utils.findRequiredViewAsType(source, R.id.et_sport_a, "field 'etSportNumA'", EditText.class);
    target.etSportNumB = Utils.findRequiredViewAsType(source, R.id.et_sport_b, "field 'etSportNumB'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_mode, "field 'etMode' and method 'onViewClick'");
    target.etMode = Utils.castView(view, R.id.et_mode, "field 'etMode'", EditText.class);
    viewEtMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_volume_1, "field 'ivVolume1' and method 'onViewClick'");
    target.ivVolume1 = Utils.castView(view, R.id.iv_volume_1, "field 'ivVolume1'", ImageView.class);
    viewIvVolume1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_volume_2, "field 'ivVolume2' and method 'onViewClick'");
    target.ivVolume2 = Utils.castView(view, R.id.iv_volume_2, "field 'ivVolume2'", ImageView.class);
    viewIvVolume2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_volume_3, "field 'ivVolume3' and method 'onViewClick'");
    target.ivVolume3 = Utils.castView(view, R.id.iv_volume_3, "field 'ivVolume3'", ImageView.class);
    viewIvVolume3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.layoutSportNum = Utils.findRequiredViewAsType(source, R.id.layout_sport_num, "field 'layoutSportNum'", LinearLayout.class);
    target.tvDeviceTips = Utils.findRequiredViewAsType(source, R.id.tv_device_tips, "field 'tvDeviceTips'", TextView.class);
    target.layoutGameTime = Utils.findRequiredViewAsType(source, R.id.layout_game_time, "field 'layoutGameTime'", LinearLayout.class);
    target.etGameTime = Utils.findRequiredViewAsType(source, R.id.et_game_time, "field 'etGameTime'", EditText.class);
    target.etCustomHp = Utils.findRequiredViewAsType(source, R.id.et_custom_hp, "field 'etCustomHp'", EditText.class);
    // Back, confirm and both arrow icons are bound for clicks only, so the activity holds no field
    // for them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_confirm, "method 'onViewClick'");
    viewIvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select_more, "method 'onViewClick'");
    viewIvSelectMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mode_more, "method 'onViewClick'");
    viewIvModeMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CreateSportsActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field so the activity no longer holds the layout's views after destruction.
    target.tvTitle = null;
    target.etPlace = null;
    target.etSportName = null;
    target.etPsw = null;
    target.etSportNumA = null;
    target.etSportNumB = null;
    target.etMode = null;
    target.ivVolume1 = null;
    target.ivVolume2 = null;
    target.ivVolume3 = null;
    target.layoutSportNum = null;
    target.tvDeviceTips = null;
    target.layoutGameTime = null;
    target.etGameTime = null;
    target.etCustomHp = null;

    // Detaching listeners stops these views from calling onViewClick on the released activity.
    viewEtPlace.setOnClickListener(null);
    viewEtPlace = null;
    viewEtMode.setOnClickListener(null);
    viewEtMode = null;
    viewIvVolume1.setOnClickListener(null);
    viewIvVolume1 = null;
    viewIvVolume2.setOnClickListener(null);
    viewIvVolume2 = null;
    viewIvVolume3.setOnClickListener(null);
    viewIvVolume3 = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvConfirm.setOnClickListener(null);
    viewIvConfirm = null;
    viewIvSelectMore.setOnClickListener(null);
    viewIvSelectMore = null;
    viewIvModeMore.setOnClickListener(null);
    viewIvModeMore = null;
  }
}
