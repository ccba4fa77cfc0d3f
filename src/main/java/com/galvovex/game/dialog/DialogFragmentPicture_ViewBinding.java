/*
 * Binds the sheet's three text options into DialogFragmentPicture and clears them in unbind().
 * Each constructor lookup throws if its id is missing from source. unbind() nulls the target
 * before the fields, so a repeated call throws IllegalStateException.
 */
package com.galvovex.game.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class DialogFragmentPicture_ViewBinding implements Unbinder {
  private DialogFragmentPicture target;

  @UiThread
  public DialogFragmentPicture_ViewBinding(DialogFragmentPicture target, View source) {
    this.target = target;

    target.tvPicture = Utils.findRequiredViewAsType(source, R.id.tv_picture, "field 'tvPicture'", TextView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Local copy keeps the fields reachable after the reference is dropped.
    DialogFragmentPicture target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPicture = null;
    target.tvSelect = null;
    target.tvCancel = null;
  }
}
