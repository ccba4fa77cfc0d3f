/*
 * Connects HomeFragment to its layout: the constructor finds each required view in the source
 * view, assigns it to the fragment's matching field, and wires the personal and team layouts to
 * onViewClick through debouncing listeners. unbind clears those fields and listeners and can
 * succeed only once per binding.
 */
package com.galvovex.game.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.game.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Held so unbind can remove its click listener.
   */
  private View layoutPersonalView;

  private View layoutTeamView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The call throws when the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTeamName = Utils.findRequiredViewAsType(source, R.id.tv_team_name, "field 'tvTeamName'", TextView.class);
    target.tvPersonalRank =
        Utils.findRequiredViewAsType(source, R.id.tv_personal_rank, "field 'tvPersonalRank'", TextView.class);
    target.ivTeamHead = Utils.findRequiredViewAsType(source, R.id.iv_team_head, "field 'ivTeamHead'", ImageView.class);
    target.tvWinRate = Utils.findRequiredViewAsType(source, R.id.tv_win_rate, "field 'tvWinRate'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'",
        SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_personal, "method 'onViewClick'");
    layoutPersonalView = view;
    // The debouncing listener ignores further clicks until the current one is handled, so a quick
    // double tap does not open the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_team, "method 'onViewClick'");
    layoutTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  /**
   * A second call throws, since the first call has already cleared target.
   */
  @Override public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLevel = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvTeamName = null;
    target.tvPersonalRank = null;
    target.ivTeamHead = null;
    target.tvWinRate = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Removing the listeners drops their references to the fragment.
    layoutPersonalView.setOnClickListener(null);
    layoutPersonalView = null;
    layoutTeamView.setOnClickListener(null);
    layoutTeamView = null;
  }
}
