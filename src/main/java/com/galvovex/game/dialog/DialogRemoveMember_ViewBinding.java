/*
 * Connects the three views of a DialogRemoveMember to its fields, and clears them again later. The
 * constructor finds each view by id under the given root view and stores it in the target.
 * unbind() sets the same fields back to null.
 */
package com.galvovex.game.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class DialogRemoveMember_ViewBinding implements Unbinder {
  private DialogRemoveMember target;

  public DialogRemoveMember_ViewBinding(DialogRemoveMember target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is missing or the view has a
    // different type, so the layout must contain all three ids.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
  }

  @Override
  public void unbind() {
    DialogRemoveMember target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before the fields, so a second unbind() call reaches the check above
    // and throws.
    this.target = null;

    target.tvContent = null;
    target.btnCancel = null;
    target.btnConfirm = null;
  }
}
