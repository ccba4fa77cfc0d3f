/*
 * Binds the drone match screen's views to SportsDroneActivity's fields and sends taps on its six
 * clickable views to onViewClick. The constructor finds each id under source, checks its class and
 * stores it. Views that only take clicks, namely iv_back, btn_quit and iv_close, are kept in this
 * object alone. unbind reverses the binding once: it nulls the activity fields and removes the
 * listeners, and it throws if called again.
 */
package com.galvovex.game.ui.sports;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.game.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class SportsDroneActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which reads a null here as bindings already cleared.
   */
  private SportsDroneActivity target;

  private View viewTvStatus;

  private View viewFabStop;

  private View viewFabReferee;

  private View viewIvBack;

  private View viewBtnQuit;

  private View viewIvClose;

  /**
   * Each required lookup throws as soon as an id is missing from source or has the wrong view
   * class, naming the field or method text passed with it. So a layout without one of these ids
   * fails during binding instead of leaving a null field for later code.
   */
  public SportsDroneActivity_ViewBinding(final SportsDroneActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPlaceName = Utils.findRequiredViewAsType(source, R.id.tv_place_name, "field 'tvPlaceName'", TextView.class);
    target.tvSportName = Utils.findRequiredViewAsType(source, R.id.tv_sport_name, "field 'tvSportName'", TextView.class);
    target.tvDroneNum = Utils.findRequiredViewAsType(source, R.id.tv_drone_num, "field 'tvDroneNum'", TextView.class);
    // tv_status is both a field and a click target, so one lookup serves both the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_status, "field 'tvStatus' and method 'onViewClick'");
    target.tvStatus = Utils.castView(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
    viewTvStatus = view;
    // The debouncing listener drops taps on every such listener until a task it posts to the view
    // has run, so a burst of taps reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.recyclerMember = Utils.findRequiredViewAsType(source, R.id.recycler_view_member, "field 'recyclerMember'", RecyclerView.class);
    target.recyclerSession = Utils.findRequiredViewAsType(source, R.id.recycler_view_session, "field 'recyclerSession'", RecyclerView.class);
    target.layoutLowPower = Utils.findRequiredViewAsType(source, R.id.layout_low_power, "field 'layoutLowPower'", RelativeLayout.class);
    target.layoutReferee = Utils.findRequiredViewAsType(source, R.id.layout_referee, "field 'layoutReferee'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fab_stop, "field 'fabStop' and method 'onViewClick'");
    target.fabStop = Utils.castView(view, R.id.fab_stop, "field 'fabStop'", FloatingActionButton.class);
    viewFabStop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_referee, "field 'fabReferee' and method 'onViewClick'");
    target.fabReferee = Utils.castView(view, R.id.fab_referee, "field 'fabReferee'", FloatingActionButton.class);
    viewFabReferee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // btn_quit gets no activity field here; the activity sees it only as the v passed to
    // onViewClick.
    view = Utils.findRequiredView(source, R.id.btn_quit, "method 'onViewClick'");
    viewBtnQuit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClick'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SportsDroneActivity target = this.target;
    // Guards against unbinding twice; target is nulled next, so only the first call gets past this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's view fields are null, so any callback that reaches them later
    // reads null.
    target.tvTitle = null;
    target.tvPlaceName = null;
    target.tvSportName = null;
    target.tvDroneNum = null;
    target.tvStatus = null;
    target.recyclerMember = null;
    target.recyclerSession = null;
    target.layoutLowPower = null;
    target.layoutReferee = null;
    target.fabStop = null;
    target.fabReferee = null;

    // Each listener holds the activity through the captured target; removing the listeners means
    // the views no longer reach it.
    viewTvStatus.setOnClickListener(null);
    viewTvStatus = null;
    viewFabStop.setOnClickListener(null);
    viewFabStop = null;
    viewFabReferee.setOnClickListener(null);
    viewFabReferee = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnQuit.setOnClickListener(null);
    viewBtnQuit = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
