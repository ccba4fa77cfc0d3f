/*
 * Assigns the five splash images from the source view to WelcomeNewActivity's fields and clears
 * them again in unbind; no click listeners are bound.
 */
package com.galvovex.game.ui.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class WelcomeNewActivity_ViewBinding implements Unbinder {
  private WelcomeNewActivity target;

  public WelcomeNewActivity_ViewBinding(WelcomeNewActivity target, View source) {
    this.target = target;

    target.ivWhirlwind = Utils.findRequiredViewAsType(source, R.id.iv_whirlwind, "field 'ivWhirlwind'", ImageView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.ivF = Utils.findRequiredViewAsType(source, R.id.iv_f, "field 'ivF'", ImageView.class);
    target.ivS = Utils.findRequiredViewAsType(source, R.id.iv_s, "field 'ivS'", ImageView.class);
    target.ivC = Utils.findRequiredViewAsType(source, R.id.iv_c, "field 'ivC'", ImageView.class);
  }

  /**
   * Throws if called twice, since the first call clears target.
   */
  @Override public void unbind() {
    WelcomeNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWhirlwind = null;
    target.ivLogo = null;
    target.ivF = null;
    target.ivS = null;
    target.ivC = null;
  }
}
