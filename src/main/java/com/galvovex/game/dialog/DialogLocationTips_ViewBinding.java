/*
 * Binds the two buttons and the content text into DialogLocationTips and clears them in unbind().
 * Each constructor lookup throws if its id is absent from source. unbind() nulls the target first,
 * so calling it a second time throws IllegalStateException.
 */
package com.galvovex.game.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class DialogLocationTips_ViewBinding implements Unbinder {
  private DialogLocationTips target;

  @UiThread
  public DialogLocationTips_ViewBinding(DialogLocationTips target, View source) {
    this.target = target;

    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Local copy keeps the fields reachable after the reference is dropped.
    DialogLocationTips target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnConfirm = null;
    target.btnCancel = null;
    target.tvContent = null;
  }
}
