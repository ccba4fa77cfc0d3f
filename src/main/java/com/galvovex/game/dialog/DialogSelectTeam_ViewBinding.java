/*
 * Finds btnCancel, btnConfirm and radioGroup of a DialogSelectTeam by id in the root view and
 * assigns them to its fields. unbind() later nulls those fields.
 */
package com.galvovex.game.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class DialogSelectTeam_ViewBinding implements Unbinder {
  private DialogSelectTeam target;

  public DialogSelectTeam_ViewBinding(DialogSelectTeam target, View source) {
    this.target = target;

    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    // rg_result must be a RadioGroup in the layout, otherwise this lookup throws.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_result, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    DialogSelectTeam target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Since the target is nulled here, a repeated unbind() call throws instead of clearing the
    // fields twice.
    this.target = null;

    target.btnCancel = null;
    target.btnConfirm = null;
    target.radioGroup = null;
  }
}
