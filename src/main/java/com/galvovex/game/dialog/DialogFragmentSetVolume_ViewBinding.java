/*
 * Wires DialogFragmentSetVolume's four view fields to views in its inflated layout and clears them
 * again. ButterKnife.bind in the dialog constructs it with the fragment and the root view. unbind
 * nulls the same fields and may succeed only once.
 */
package com.galvovex.game.dialog;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class DialogFragmentSetVolume_ViewBinding implements Unbinder {
  private DialogFragmentSetVolume target;

  @UiThread
  public DialogFragmentSetVolume_ViewBinding(DialogFragmentSetVolume target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.recyclerViewA = Utils.findRequiredViewAsType(source, R.id.recycler_view_a, "field 'recyclerViewA'", RecyclerView.class);
    target.recyclerViewB = Utils.findRequiredViewAsType(source, R.id.recycler_view_b, "field 'recyclerViewB'", RecyclerView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
  }

  @Override
  public void unbind() {
    DialogFragmentSetVolume target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyclerViewA = null;
    target.recyclerViewB = null;
    target.btnCancel = null;
    target.btnConfirm = null;
  }
}
