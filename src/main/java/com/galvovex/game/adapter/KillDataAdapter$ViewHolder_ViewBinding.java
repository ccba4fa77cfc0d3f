/*
 * Connects a KillDataAdapter.ViewHolder to the five views of one kill row and can later detach
 * them. ButterKnife.bind in the holder's constructor creates this object. The constructor fills
 * the holder's fields, and unbind clears them again.
 */
package com.galvovex.game.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class KillDataAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private KillDataAdapter.ViewHolder target;

  public KillDataAdapter$ViewHolder_ViewBinding(KillDataAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if source has no view with this id
    // or the view is not of the given type.
    target.ivLauncher = Utils.findRequiredViewAsType(source, R.id.iv_launcher, "field 'ivLauncher'", ImageView.class);
    target.tvLauncher = Utils.findRequiredViewAsType(source, R.id.tv_launcher, "field 'tvLauncher'", TextView.class);
    target.ivReceiver = Utils.findRequiredViewAsType(source, R.id.iv_receiver, "field 'ivReceiver'", ImageView.class);
    target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
    target.ivShot = Utils.findRequiredViewAsType(source, R.id.iv_shot, "field 'ivShot'", ImageView.class);
  }

  @Override
  public void unbind() {
    KillDataAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLauncher = null;
    target.tvLauncher = null;
    target.ivReceiver = null;
    target.tvReceiver = null;
    target.ivShot = null;
  }
}
