/*
 * Binds DialogFragmentStop's two buttons and result radio group to the views of its layout, and
 * releases them in unbind.
 */
package com.galvovex.game.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class DialogFragmentStop_ViewBinding implements Unbinder {
  private DialogFragmentStop target;

  @UiThread
  public DialogFragmentStop_ViewBinding(DialogFragmentStop target, View source) {
    this.target = target;

    // These are required lookups, so a missing or mistyped view throws instead of leaving a null
    // field.
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_result, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    // A second unbind finds target null and throws. Otherwise the reference is dropped before the
    // fields are nulled.
    DialogFragmentStop target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.btnCancel = null;
    target.btnConfirm = null;
    target.radioGroup = null;
  }
}
