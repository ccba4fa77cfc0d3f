/*
 * Connects a SportsWheelActivity to its layout. The constructor looks up each required view by id
 * in the source view, casts it and stores it in the activity's field. For eight views it registers
 * a debouncing click listener that forwards the view to target.onViewClick. Those eight views are
 * also kept in fields of their own so that unbind can detach the listeners later. unbind clears
 * every activity field and listener, and can run only once.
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

public class SportsWheelActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private SportsWheelActivity target;
    /**
     * These View fields exist only so that unbind can remove the click listeners.
     */
    private View btnQuitView;
    private View tvStatusView;
    private View fabPauseView;
    private View fabOutView;
    private View fabStopView;
    private View fabRefereeView;
    private View ivBackView;
    private View ivCloseView;

    /**
     * ButterKnife's findRequiredView fails with an IllegalStateException that quotes the
     * description string when an id is missing from source. castView fails when the view is not of
     * the expected class. A layout without any of these ids therefore cannot be bound.
     */
    public SportsWheelActivity_ViewBinding(SportsWheelActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_quit, "field 'btnQuit' and method 'onViewClick'");
        target.btnQuit = Utils.castView(view, R.id.btn_quit, "field 'btnQuit'", ImageView.class);
        btnQuitView = view;
        // ButterKnife's debouncing listeners share one enabled flag, so after a click, any other
        // click on a bound view is ignored until the next main-thread pass.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // Views without a click handler are looked up and cast in one step.
        target.tvPlaceName = Utils.findRequiredViewAsType(source, R.id.tv_place_name, "field 'tvPlaceName'", TextView.class);
        target.tvSportName = Utils.findRequiredViewAsType(source, R.id.tv_sport_name, "field 'tvSportName'", TextView.class);
        target.recyclerViewTeam = Utils.findRequiredViewAsType(source, R.id.recycler_view_team, "field 'recyclerViewTeam'", RecyclerView.class);
        target.recyclerViewVs = Utils.findRequiredViewAsType(source, R.id.recycler_view_vs, "field 'recyclerViewVs'", RecyclerView.class);
        target.layoutLowPower = Utils.findRequiredViewAsType(source, R.id.layout_low_power, "field 'layoutLowPower'", RelativeLayout.class);
        // tv_status is both stored as a field and clickable, so it takes the same two-step path as
        // btn_quit.
        view = Utils.findRequiredView(source, R.id.tv_status, "field 'tvStatus' and method 'onViewClick'");
        target.tvStatus = Utils.castView(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
        tvStatusView = view;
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
        fabPauseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fab_out, "field 'fabOut' and method 'onViewClick'");
        target.fabOut = Utils.castView(view, R.id.fab_out, "field 'fabOut'", FloatingActionButton.class);
        fabOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fab_stop, "field 'fabStop' and method 'onViewClick'");
        target.fabStop = Utils.castView(view, R.id.fab_stop, "field 'fabStop'", FloatingActionButton.class);
        fabStopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fab_referee, "field 'fabReferee' and method 'onViewClick'");
        target.fabReferee = Utils.castView(view, R.id.fab_referee, "field 'fabReferee'", FloatingActionButton.class);
        fabRefereeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // iv_back and iv_close have no activity field. They are bound only for their click, and
        // the view is kept so unbind can detach it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClick'");
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy is needed because this.target is cleared before the fields are reset.
        SportsWheelActivity target = this.target;
        // A second unbind call throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding on to views after the bindings are
        // cleared.
        target.btnQuit = null;
        target.tvPlaceName = null;
        target.tvSportName = null;
        target.recyclerViewTeam = null;
        target.recyclerViewVs = null;
        target.layoutLowPower = null;
        target.tvStatus = null;
        target.mChronometer = null;
        target.layoutReferee = null;
        target.fabPause = null;
        target.fabOut = null;
        target.fabStop = null;
        target.fabReferee = null;

        // Removing each listener breaks the chain from the view through the listener to the
        // activity.
        btnQuitView.setOnClickListener(null);
        btnQuitView = null;
        tvStatusView.setOnClickListener(null);
        tvStatusView = null;
        fabPauseView.setOnClickListener(null);
        fabPauseView = null;
        fabOutView.setOnClickListener(null);
        fabOutView = null;
        fabStopView.setOnClickListener(null);
        fabStopView = null;
        fabRefereeView.setOnClickListener(null);
        fabRefereeView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
