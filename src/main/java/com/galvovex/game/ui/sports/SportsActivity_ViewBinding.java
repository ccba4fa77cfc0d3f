/*
 * Wires the sports screen's views into SportsActivity's fields and routes every click on them to
 * its onViewClick, then undoes all of it when asked. The constructor looks up each id under
 * source, checks its class and stores it on the activity. For clickable views it also keeps the
 * view here and attaches a debouncing listener. unbind must come once, after the views are no
 * longer in use: it clears the activity's view fields and detaches every listener, and a second
 * call throws.
 */
package com.galvovex.game.ui.sports;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.game.R;
import com.galvovex.game.widget.chronometer.ChronometerWithMillis;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class SportsActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views and clicks; unbind sets it to null, which is how a
   * repeated unbind is detected.
   */
  private SportsActivity target;

  /**
   * Each clickable view is also held here, even where the activity has no field for it, so that
   * unbind can detach its listener.
   */
  private View viewBtnQuit;

  private View viewTvStatus;

  private View viewFabPause;

  private View viewFabOut;

  private View viewFabStop;

  private View viewFabReferee;

  private View viewIvBack;

  private View viewIvClose;

  /**
   * Lookups run in order and stop at the first failure. findRequiredView throws an exception
   * naming the id and the quoted field or method text if the id is absent under source, and
   * castView throws if the view found is not of the expected class. So a layout that lacks any of
   * these ids fails at bind time instead of leaving a null field for later code.
   */
  public SportsActivity_ViewBinding(final SportsActivity target, View source) {
    this.target = target;

    View view;
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_quit, "field 'btnQuit' and method 'onViewClick'");
    target.btnQuit = Utils.castView(view, R.id.btn_quit, "field 'btnQuit'", ImageView.class);
    viewBtnQuit = view;
    // After one click passes, the debouncing listener ignores clicks on any such listener until a
    // task it posts to the view has run, so a quick double tap calls onViewClick once; the
    // anonymous listener captures target, which is why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All bound views share this one handler, which must tell them apart by the id of v.
        target.onViewClick(v);
      }
    });
    target.tvPlaceName = Utils.findRequiredViewAsType(source, R.id.tv_place_name, "field 'tvPlaceName'", TextView.class);
    target.tvSportName = Utils.findRequiredViewAsType(source, R.id.tv_sport_name, "field 'tvSportName'", TextView.class);
    target.tvSportNum = Utils.findRequiredViewAsType(source, R.id.tv_sport_num, "field 'tvSportNum'", TextView.class);
    target.recyclerViewTeam = Utils.findRequiredViewAsType(source, R.id.recycler_view_team, "field 'recyclerViewTeam'", RecyclerView.class);
    target.recyclerViewSession = Utils.findRequiredViewAsType(source, R.id.recycler_view_session, "field 'recyclerViewSession'", RecyclerView.class);
    target.layoutLowPower = Utils.findRequiredViewAsType(source, R.id.layout_low_power, "field 'layoutLowPower'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_status, "field 'tvStatus' and method 'onViewClick'");
    target.tvStatus = Utils.castView(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
    viewTvStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mChronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'mChronometer'", ChronometerWithMillis.class);
    target.layoutReferee = Utils.findRequiredViewAsType(source, R.id.layout_referee, "field 'layoutReferee'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fab_pause, "field 'fabPause' and method 'onViewClick'");
    target.fabPause = Utils.castView(view, R.id.fab_pause, "field 'fabPause'", FloatingActionButton.class);
    viewFabPause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_out, "field 'fabOut' and method 'onViewClick'");
    target.fabOut = Utils.castView(view, R.id.fab_out, "field 'fabOut'", FloatingActionButton.class);
    viewFabOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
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
    // iv_back has no activity field, only a click binding, so the view is reachable here solely
    // through viewIvBack.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    viewIvBack = view;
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
    SportsActivity target = this.target;
    // A second unbind fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work, so even if a later step throws, the binding already
    // counts as spent.
    this.target = null;

    // Dropping these references lets the activity stop holding its views once they are gone; any
    // code that reads these fields after unbind gets null.
    target.layoutRoot = null;
    target.btnQuit = null;
    target.tvPlaceName = null;
    target.tvSportName = null;
    target.tvSportNum = null;
    target.recyclerViewTeam = null;
    target.recyclerViewSession = null;
    target.layoutLowPower = null;
    target.tvStatus = null;
    target.mChronometer = null;
    target.layoutReferee = null;
    target.fabPause = null;
    target.fabOut = null;
    target.fabStop = null;
    target.fabReferee = null;

    // Detaching each listener breaks the path from the view back to the activity through the
    // captured target, and nulling the stored view leaves nothing here for a later call to use.
    viewBtnQuit.setOnClickListener(null);
    viewBtnQuit = null;
    viewTvStatus.setOnClickListener(null);
    viewTvStatus = null;
    viewFabPause.setOnClickListener(null);
    viewFabPause = null;
    viewFabOut.setOnClickListener(null);
    viewFabOut = null;
    viewFabStop.setOnClickListener(null);
    viewFabStop = null;
    viewFabReferee.setOnClickListener(null);
    viewFabReferee = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
