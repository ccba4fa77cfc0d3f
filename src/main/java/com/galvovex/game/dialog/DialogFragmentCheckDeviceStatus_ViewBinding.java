/*
 * Binds the status dialog's recycler view and cancel text to the fragment's fields by resource ID,
 * and clears them again on unbind.
 */
package com.galvovex.game.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class DialogFragmentCheckDeviceStatus_ViewBinding implements Unbinder {
  private DialogFragmentCheckDeviceStatus target;

  @UiThread
  public DialogFragmentCheckDeviceStatus_ViewBinding(DialogFragmentCheckDeviceStatus target,
      View source) {
    this.target = target;

    // A required lookup: a layout missing either ID, or holding a view of another type, fails here
    // instead of leaving a null field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogFragmentCheckDeviceStatus target = this.target;
    // A second unbind throws, since the first one already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvCancel = null;
  }
}
