/*
 * Binds the confirm text and the two buttons into DialogExitTeam and clears them in unbind(). Each
 * constructor lookup throws if its id is absent from source. unbind() nulls the target first, so a
 * second call throws IllegalStateException.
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

public class DialogExitTeam_ViewBinding implements Unbinder {
  private DialogExitTeam target;

  @UiThread
  public DialogExitTeam_ViewBinding(DialogExitTeam target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Local copy keeps the fields reachable after the reference is dropped.
    DialogExitTeam target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.btnConfirm = null;
    target.btnCancel = null;
  }
}
