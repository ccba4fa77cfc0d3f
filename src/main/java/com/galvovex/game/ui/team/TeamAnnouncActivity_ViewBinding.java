/*
 * Binds the title, editor and publish button into TeamAnnouncActivity and sends publish and back
 * clicks to its onViewClick through debounced listeners. Required lookups fail at once when an id
 * is missing or holds the wrong view type. unbind clears the fields and listeners once and throws
 * if called again.
 */
package com.galvovex.game.ui.team;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class TeamAnnouncActivity_ViewBinding implements Unbinder {
  private TeamAnnouncActivity target;

  /**
   * Held only so that unbind can remove the publish button's listener.
   */
  private View publishView;

  private View backView;

  public TeamAnnouncActivity_ViewBinding(TeamAnnouncActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.btn_publish, "field 'btnPublish' and method 'onViewClick'");
    target.btnPublish = Utils.castView(view, R.id.btn_publish, "field 'btnPublish'", Button.class);
    publishView = view;
    // Debouncing keeps a quick double tap from sending the announcement twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TeamAnnouncActivity target = this.target;
    // target is nulled first, so a second unbind hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etContent = null;
    target.btnPublish = null;

    publishView.setOnClickListener(null);
    publishView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
