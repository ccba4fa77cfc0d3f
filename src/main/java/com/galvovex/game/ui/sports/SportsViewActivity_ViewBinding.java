/*
 * Finds each of the activity's bound views by id inside the given root view and assigns it to the
 * matching field; unbind sets those fields back to null. Each lookup passes a field description to
 * findRequiredViewAsType, so a missing or wrongly typed view fails while this object is being
 * built, naming that field.
 */
package com.galvovex.game.ui.sports;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.game.R;
import com.galvovex.game.widget.chronometer.ChronometerWithMillis;

public class SportsViewActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; it marks whether the bindings are still live.
   */
  private SportsViewActivity target;

  public SportsViewActivity_ViewBinding(SportsViewActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerViewTeam = Utils.findRequiredViewAsType(source, R.id.recycler_view_team, "field 'recyclerViewTeam'", RecyclerView.class);
    target.dataLayout = Utils.findRequiredViewAsType(source, R.id.layout_data, "field 'dataLayout'", ConstraintLayout.class);
    target.dataRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view_data, "field 'dataRecycler'", RecyclerView.class);
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
    target.ivLauncher = Utils.findRequiredViewAsType(source, R.id.iv_launcher, "field 'ivLauncher'", ImageView.class);
    target.tvLauncher = Utils.findRequiredViewAsType(source, R.id.tv_launcher, "field 'tvLauncher'", TextView.class);
    target.ivReceiver = Utils.findRequiredViewAsType(source, R.id.iv_receiver, "field 'ivReceiver'", ImageView.class);
    target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
    target.ivShot = Utils.findRequiredViewAsType(source, R.id.iv_shot, "field 'ivShot'", ImageView.class);
    target.mChronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'mChronometer'", ChronometerWithMillis.class);
  }

  @Override
  public void unbind() {
    SportsViewActivity target = this.target;
    // A second unbind finds target null and throws, so unbinding happens at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every bound view so the activity no longer holds references to them.
    target.ivBack = null;
    target.tvTitle = null;
    target.recyclerViewTeam = null;
    target.dataLayout = null;
    target.dataRecycler = null;
    target.ivExpand = null;
    target.ivLauncher = null;
    target.tvLauncher = null;
    target.ivReceiver = null;
    target.tvReceiver = null;
    target.ivShot = null;
    target.mChronometer = null;
  }
}
