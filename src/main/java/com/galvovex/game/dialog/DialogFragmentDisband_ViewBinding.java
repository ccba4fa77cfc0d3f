/*
 * Binds the disband dialog's message text and both buttons to the fragment's fields, and clears
 * them again on unbind.
 */
package com.galvovex.game.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class DialogFragmentDisband_ViewBinding implements Unbinder {
  private DialogFragmentDisband target;

  @UiThread
  public DialogFragmentDisband_ViewBinding(DialogFragmentDisband target, View source) {
    this.target = target;

    // Required lookups throw when an ID is absent or has the wrong view type, so a field is never
    // left null by a layout mismatch.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
  }

  @Override
  public void unbind() {
    DialogFragmentDisband target = this.target;
    // Calling unbind twice throws, because the target reference is released on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.btnConfirm = null;
    target.btnCancel = null;
  }
}
