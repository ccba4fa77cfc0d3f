/*
 * Connects DroneLiveActivity's fields to its layout. The constructor finds each required view in
 * source by id, stores it in the activity's field, and gives the stop, referee and back views
 * debounced click listeners that all forward to onViewClick with the clicked view. unbind clears
 * these fields and listeners, and it may run only once.
 */
package com.galvovex.game.ui.sports;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.game.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class DroneLiveActivity_ViewBinding implements Unbinder {
  private DroneLiveActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View fabStopView;

  private View fabRefereeView;

  private View backView;

  public DroneLiveActivity_ViewBinding(final DroneLiveActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class makes ButterKnife throw IllegalStateException,
    // with the quoted description in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.ivMemberHead = Utils.findRequiredViewAsType(source, R.id.iv_member_head, "field 'ivMemberHead'", ImageView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ivCountDown = Utils.findRequiredViewAsType(source, R.id.iv_count_down, "field 'ivCountDown'", ImageView.class);
    target.layoutReferee = Utils.findRequiredViewAsType(source, R.id.layout_referee, "field 'layoutReferee'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fab_stop, "field 'fabStop' and method 'onViewClick'");
    target.fabStop = Utils.castView(view, R.id.fab_stop, "field 'fabStop'", FloatingActionButton.class);
    fabStopView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // has run, so a double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_referee, "field 'fabReferee' and method 'onViewClick'");
    target.fabReferee = Utils.castView(view, R.id.fab_referee, "field 'fabReferee'", FloatingActionButton.class);
    fabRefereeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // Back has no field, only a click handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    DroneLiveActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvNickName = null;
    target.ivMemberHead = null;
    target.ivLevel = null;
    target.tvTimer = null;
    target.recyclerView = null;
    target.ivCountDown = null;
    target.layoutReferee = null;
    target.fabStop = null;
    target.fabReferee = null;

    // Removing the listeners ends the views' references to the activity held through the anonymous
    // listeners.
    fabStopView.setOnClickListener(null);
    fabStopView = null;
    fabRefereeView.setOnClickListener(null);
    fabRefereeView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
