/*
 * Binds the three views of DialogFragmentQuit from an inflated view and later releases them. The
 * constructor fills the target's fields by resource id. unbind clears them and drops the target,
 * so each binding can be unbound only once.
 */
package com.galvovex.game.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class DialogFragmentQuit_ViewBinding implements Unbinder {
  private DialogFragmentQuit target;

  public DialogFragmentQuit_ViewBinding(DialogFragmentQuit target, View source) {
    this.target = target;

    // A missing id in source raises an error, and the quoted field name is part of that error's
    // message.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
  }

  @Override
  public void unbind() {
    DialogFragmentQuit target = this.target;
    // A null target shows unbind already ran, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.btnConfirm = null;
    target.btnCancel = null;
  }
}
