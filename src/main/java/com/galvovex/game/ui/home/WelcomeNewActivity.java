/*
 * Runs the splash screen: onCreate plays the logo animations, and when the whirlwind animation
 * ends it either requests permissions, if privacy was accepted earlier, or shows a non-cancelable
 * privacy dialog. Accepting either dialog stores consent and requests permissions. Declining the
 * first dialog shows a tips dialog, and declining that one stores refusal and closes the screen.
 * requestPermissions asks only for the location and storage groups not refused before, records
 * refusals, then opens MainActivity. A teamId in the launching link is saved in preferences.
 */
package com.galvovex.game.ui.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvovex.game.R;
import com.galvovex.game.SharedPreferenceHelper;
import com.galvovex.game.base.BaseActivity;
import com.galvovex.game.dialog.DialogFragmentPrivacy;
import com.galvovex.game.dialog.DialogFragmentPrivacyTips;
import com.galvovex.game.presenter.WelcomePresenter;
import com.galvovex.game.ui.MainActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import razerdp.util.SimpleAnimationUtils;

public class WelcomeNewActivity extends BaseActivity
    implements DialogFragmentPrivacy.DialogFragmentPrivacyListener,
    DialogFragmentPrivacyTips.DialogFragmentPrivacyTipsListener {
  @BindView(R.id.iv_whirlwind) ImageView ivWhirlwind;
  @BindView(R.id.iv_logo) ImageView ivLogo;
  @BindView(R.id.iv_f) ImageView ivF;
  @BindView(R.id.iv_s) ImageView ivS;
  @BindView(R.id.iv_c) ImageView ivC;
  private Unbinder unbinder;

  private RxPermissions rxPermissions;

  @Override protected int getLayoutId() {
    return R.layout.activity_welcome_new;
  }

  @Override protected WelcomePresenter createPresenter() {
    return null;
  }

  @SuppressLint("CheckResult")
  private void requestPermissions() {
    // A group refused once is not requested again, because the subscriber below sets its ignore
    // flag and this check reads it.
    List<String> permissions = new ArrayList<>();
    if (!SharedPreferenceHelper.isLocationIgnore(context)) {
      permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
      permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
    }
    if (!SharedPreferenceHelper.isStorageIgnore(context)) {
      permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
      permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
    // Both groups were refused earlier, so MainActivity opens at once.
    if (permissions.isEmpty()) {
      startActivity(new Intent(this, MainActivity.class));
      finish();
    } else {
      // One result arrives per permission; only denials are recorded, and a denial of either
      // permission in a group marks the whole group ignored. On error the stack trace is printed
      // and MainActivity does not open.
      rxPermissions.requestEach(permissions.toArray(new String[permissions.size()]))
          .subscribe(res -> {
            if (!res.granted) {
              if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(res.name) || Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(res.name)) {
                SharedPreferenceHelper.setStorageIgnore(context, true);
              }
              if (Manifest.permission.ACCESS_FINE_LOCATION.equals(res.name) || Manifest.permission.ACCESS_COARSE_LOCATION.equals(res.name)) {
                SharedPreferenceHelper.setLocationIgnore(context, true);
              }
            }
            // requestEach answers once per permission; MainActivity opens once, after the last answer.
          }, Throwable::printStackTrace, () -> {
            startActivity(new Intent(this, MainActivity.class));
            finish();
          });
    }
  }

  @Override public void onPrivacyAccepted() {
    SharedPreferenceHelper.setPrivacyAgree(context, true);
    requestPermissions();
  }

  /**
   * Declining the policy does not close the screen; a second, non-cancelable tips dialog asks
   * again.
   */
  @Override public void onPrivacyDeclined() {
    DialogFragment fragment = DialogFragmentPrivacyTips.newInstance();
    fragment.setCancelable(false);
    fragment.showNow(getSupportFragmentManager(), "PRIVACY_TIPS");
  }

  @Override public void onTipsAccepted() {
    SharedPreferenceHelper.setPrivacyAgree(context, true);
    requestPermissions();
  }

  /**
   * Second refusal: consent is stored as false and the screen closes without opening MainActivity.
   */
  @Override public void onTipsDeclined() {
    SharedPreferenceHelper.setPrivacyAgree(context, false);
    finish();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    unbinder = ButterKnife.bind(this);
    rxPermissions = new RxPermissions(this);
    // Read once, so the end callback uses the value from launch time.
    boolean privacyAgreed = SharedPreferenceHelper.isPrivacyAgree(context);
    Animation animation = AnimationUtils.loadAnimation(context, R.anim.home_scale_rotate);
    animation.setAnimationListener(new SimpleAnimationUtils.AnimationListenerAdapter() {
      @Override public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        if (privacyAgreed) {
          requestPermissions();
        } else {
          // 显示隐私政策
          DialogFragment fragment = DialogFragmentPrivacy.newInstance();
          fragment.setCancelable(false);
          fragment.showNow(getSupportFragmentManager(), "PRIVACY");
        }
      }
    });
    ivWhirlwind.startAnimation(animation);
    ivLogo.startAnimation(AnimationUtils.loadAnimation(context, R.anim.home_logo_scale));
    // One animation instance is shared by the three letter images, so they fade together.
    Animation animationAlpha = AnimationUtils.loadAnimation(context, R.anim.home_logo_alpha);
    ivF.startAnimation(animationAlpha);
    ivS.startAnimation(animationAlpha);
    ivC.startAnimation(animationAlpha);

    // 获取链接信息，保存teamId信息
    Uri intentData = getIntent().getData();
    // When the link has no teamId, getQueryParameter gives null and Long.parseLong(null) throws
    // NumberFormatException, which the catch absorbs like any non-numeric value.
    if (null != intentData) {
      try {
        SharedPreferenceHelper.setTeamId(context,
            Long.parseLong(intentData.getQueryParameter("teamId")));
      } catch (NumberFormatException e) {
        // A link without a numeric teamId carries no invitation; the splash goes on.
      }
    }
  }

  /**
   * The unbinder is nulled after use, because a second unbind would throw.
   */
  @Override protected void onDestroy() {
    if (unbinder != null) {
      unbinder.unbind();
      unbinder = null;
    }
    super.onDestroy();
  }
}
