/*
 * Binds the four views of DialogFragmentPrivacy, the two buttons and the two link texts, from an
 * inflated view and later releases them. The constructor looks each field up by resource id.
 * unbind nulls every field and drops the target, so it can succeed only once per binding.
 */
package com.galvovex.game.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class DialogFragmentPrivacy_ViewBinding implements Unbinder {
  private DialogFragmentPrivacy target;

  public DialogFragmentPrivacy_ViewBinding(DialogFragmentPrivacy target, View source) {
    this.target = target;

    // A missing id in source raises an error, and the quoted field name is part of that error's
    // message.
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.tvPrivacyTitle = Utils.findRequiredViewAsType(source, R.id.tv_privacy_title, "field 'tvPrivacyTitle'", TextView.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogFragmentPrivacy target = this.target;
    // A null target means unbind already ran, so a repeated call fails here and does not clear the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnConfirm = null;
    target.btnCancel = null;
    target.tvPrivacyTitle = null;
    target.tvRead = null;
  }
}
