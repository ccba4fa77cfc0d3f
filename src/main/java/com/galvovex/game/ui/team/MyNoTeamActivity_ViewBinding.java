/*
 * Binds the no-team screen's views into a MyNoTeamActivity and sends clicks on the create, join
 * and back views to its onViewClick. The clicked views are also kept here so that unbind can
 * detach their listeners. Every lookup is required: a missing id or a view of the wrong type
 * throws, and the message names the field or method. unbind works once and then throws.
 */
package com.galvovex.game.ui.team;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class MyNoTeamActivity_ViewBinding implements Unbinder {
  private MyNoTeamActivity target;

  /**
   * Kept only so unbind can remove the listener. The activity's layoutCreate field holds the same
   * view, cast to LinearLayout.
   */
  private View layoutCreateView;

  private View layoutJoinView;

  private View backView;

  public MyNoTeamActivity_ViewBinding(MyNoTeamActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A single lookup serves both the field and the click handler, so the view is found once and
    // then cast.
    View view = Utils.findRequiredView(source, R.id.layout_create, "field 'layoutCreate' and method 'onViewClick'");
    target.layoutCreate = Utils.castView(view, R.id.layout_create, "field 'layoutCreate'", LinearLayout.class);
    layoutCreateView = view;
    // Debounced listener: a repeat click that arrives before clicks are re-enabled on the main
    // thread is dropped, so a double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_join, "field 'layoutJoin' and method 'onViewClick'");
    target.layoutJoin = Utils.castView(view, R.id.layout_join, "field 'layoutJoin'", LinearLayout.class);
    layoutJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvCreate = Utils.findRequiredViewAsType(source, R.id.tv_create, "field 'tvCreate'", TextView.class);
    target.tvCreateTips = Utils.findRequiredViewAsType(source, R.id.tv_create_tips, "field 'tvCreateTips'", TextView.class);
    target.tvJoin = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'tvJoin'", TextView.class);
    // The back view has only a click handler and no field on the activity, so it is looked up
    // without a cast.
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
    MyNoTeamActivity target = this.target;
    // target is cleared before anything else, so any later call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.layoutCreate = null;
    target.layoutJoin = null;
    target.tvCreate = null;
    target.tvCreateTips = null;
    target.tvJoin = null;

    layoutCreateView.setOnClickListener(null);
    layoutCreateView = null;
    layoutJoinView.setOnClickListener(null);
    layoutJoinView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
