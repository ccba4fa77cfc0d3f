/*
 * Binds the six views of the create-team layout into DialogCreateTeam's fields and clears them.
 * The constructor looks each id up in the given source view. unbind() releases the dialog
 * reference before nulling the fields, so calling it twice throws IllegalStateException instead of
 * clearing silently.
 */
package com.galvovex.game.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class DialogCreateTeam_ViewBinding implements Unbinder {
  private DialogCreateTeam target;

  @UiThread
  public DialogCreateTeam_ViewBinding(DialogCreateTeam target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source, so the layout must contain all six ids
    // with matching widget types.
    target.etTeamName = Utils.findRequiredViewAsType(source, R.id.et_team_name, "field 'etTeamName'", EditText.class);
    target.btnCreate = Utils.findRequiredViewAsType(source, R.id.btn_create, "field 'btnCreate'", Button.class);
    target.layoutMyTeam = Utils.findRequiredViewAsType(source, R.id.layout_my_team, "field 'layoutMyTeam'", ConstraintLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvMyTeamName = Utils.findRequiredViewAsType(source, R.id.tv_my_team, "field 'tvMyTeamName'", TextView.class);
    target.btnJoin = Utils.findRequiredViewAsType(source, R.id.btn_join, "field 'btnJoin'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Local copy keeps the fields reachable after the reference is dropped.
    DialogCreateTeam target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTeamName = null;
    target.btnCreate = null;
    target.layoutMyTeam = null;
    target.ivHead = null;
    target.tvMyTeamName = null;
    target.btnJoin = null;
  }
}
