/*
 * Attaches the four views of a team-message row to the fields of MessageAdapter.TeamViewHolder and
 * detaches them again. The constructor looks each view up by id in the inflated row and assigns it
 * to the holder. unbind() then sets those fields back to null. Each binding object can be unbound
 * only once.
 */
package com.galvovex.game.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class MessageAdapter$TeamViewHolder_ViewBinding implements Unbinder {
  private MessageAdapter.TeamViewHolder target;

  @UiThread
  public MessageAdapter$TeamViewHolder_ViewBinding(MessageAdapter.TeamViewHolder target,
      View source) {
    this.target = target;

    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.bgMsg = Utils.findRequiredViewAsType(source, R.id.bg_msg, "field 'bgMsg'", ImageView.class);
  }

  @Override
  public void unbind() {
    MessageAdapter.TeamViewHolder target = this.target;
    // The target is nulled just below, so a second unbind() finds null and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvName = null;
    target.tvContent = null;
    target.bgMsg = null;
  }
}
