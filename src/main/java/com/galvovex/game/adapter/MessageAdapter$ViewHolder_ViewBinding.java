/*
 * Attaches the five views of a personal-message row (name, operation, content, tips icon and type
 * icon) to MessageAdapter.ViewHolder. The constructor resolves each view by id and checks its
 * class, so a missing or mistyped view fails when the row is created, not later. unbind() clears
 * the same five fields. The object is single-use.
 */
package com.galvovex.game.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class MessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageAdapter.ViewHolder target;

  @UiThread
  public MessageAdapter$ViewHolder_ViewBinding(MessageAdapter.ViewHolder target, View source) {
    this.target = target;

    // Ids and types must match the holder's @BindView declarations.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvOperate = Utils.findRequiredViewAsType(source, R.id.tv_operate, "field 'tvOperate'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivMessageTips = Utils.findRequiredViewAsType(source, R.id.iv_message_tips, "field 'ivMessageTips'", ImageView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
  }

  @Override
  public void unbind() {
    MessageAdapter.ViewHolder target = this.target;
    // Clearing this.target before the holder's fields means any later unbind() call hits this
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvOperate = null;
    target.tvContent = null;
    target.ivMessageTips = null;
    target.ivType = null;
  }
}
