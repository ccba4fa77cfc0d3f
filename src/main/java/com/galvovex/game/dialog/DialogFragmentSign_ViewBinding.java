/*
 * Assigns DialogFragmentSign's text view and two buttons from the inflated layout when
 * ButterKnife.bind runs, and nulls them in unbind.
 */
package com.galvovex.game.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class DialogFragmentSign_ViewBinding implements Unbinder {
  private DialogFragmentSign target;

  @UiThread
  public DialogFragmentSign_ViewBinding(DialogFragmentSign target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or of the wrong type. The layout must
    // therefore hold all three views, including the cancel button the dialog later hides.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
  }

  @Override
  public void unbind() {
    DialogFragmentSign target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvContent = null;
    target.btnConfirm = null;
    target.btnCancel = null;
  }
}
