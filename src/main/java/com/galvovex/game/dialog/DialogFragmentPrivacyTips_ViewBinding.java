/*
 * Binds the three views of DialogFragmentPrivacyTips from an inflated view and later releases
 * them. The constructor looks each field up by resource id. unbind clears the fields and drops the
 * target, which allows only one unbind per binding.
 */
package com.galvovex.game.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class DialogFragmentPrivacyTips_ViewBinding implements Unbinder {
  private DialogFragmentPrivacyTips target;

  public DialogFragmentPrivacyTips_ViewBinding(DialogFragmentPrivacyTips target, View source) {
    this.target = target;

    // A missing id in source raises an error, and the quoted field name is part of that error's
    // message.
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogFragmentPrivacyTips target = this.target;
    // A null target shows the bindings were already cleared, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnConfirm = null;
    target.btnCancel = null;
    target.tvContent = null;
  }
}
