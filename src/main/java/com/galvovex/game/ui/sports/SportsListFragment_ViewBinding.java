/*
 * Attaches the sports list screen's views to SportsListFragment and funnels clicks on the search
 * button, both tabs, the create button and the four create options into onViewClick. The
 * constructor resolves each id under the fragment's root view and throws if one is missing or is
 * of another class. It keeps every clickable view so unbind can detach it. The fragment unbinds in
 * onDestroyView; after that its view fields are null, and a second unbind throws.
 */
package com.galvovex.game.ui.sports;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.game.R;
import com.galvovex.game.widget.TouchOutSideLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SportsListFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here is what makes a second unbind throw.
   */
  private SportsListFragment target;

  /**
   * Kept for every click target, including tv_3v3, tv_5v5, tv_custom and tv_drone, which have no
   * fragment field, so unbind can reach them.
   */
  private View viewIvSearch;

  private View viewTvGaming;

  private View viewTvHistory;

  private View viewIvCreateSport;

  private View viewTv3v3;

  private View viewTv5v5;

  private View viewTvCustom;

  private View viewTvDrone;

  public SportsListFragment_ViewBinding(final SportsListFragment target, View source) {
    this.target = target;

    View view;
    // The root must be a TouchOutSideLayout, because the fragment registers it to hide the create
    // panel on touches outside it.
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", TouchOutSideLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClick'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    viewIvSearch = view;
    // After a tap passes, the debouncing listener drops taps on any such listener until a task
    // posted to the view runs, so a double tap on search sends one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_gaming, "field 'tvGaming' and method 'onViewClick'");
    target.tvGaming = Utils.castView(view, R.id.tv_gaming, "field 'tvGaming'", TextView.class);
    viewTvGaming = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history, "field 'tvHistory' and method 'onViewClick'");
    target.tvHistory = Utils.castView(view, R.id.tv_history, "field 'tvHistory'", TextView.class);
    viewTvHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_create_sport, "field 'ivCreateSport' and method 'onViewClick'");
    target.ivCreateSport = Utils.castView(view, R.id.iv_create_sport, "field 'ivCreateSport'", ImageView.class);
    viewIvCreateSport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // layout_create is only a field; it is shown and hidden by iv_create_sport clicks and outside
    // touches, not by a listener here.
    target.layoutCreate = Utils.findRequiredViewAsType(source, R.id.layout_create, "field 'layoutCreate'", RelativeLayout.class);
    // The four create options are bound only for clicks, because onViewClick just starts an
    // activity for them and the fragment never reads them.
    view = Utils.findRequiredView(source, R.id.tv_3v3, "method 'onViewClick'");
    viewTv3v3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_5v5, "method 'onViewClick'");
    viewTv5v5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_custom, "method 'onViewClick'");
    viewTvCustom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_drone, "method 'onViewClick'");
    viewTvDrone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SportsListFragment target = this.target;
    // Stops a double unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // A fragment can outlive its view, so these references are dropped to let the old view
    // hierarchy go; the next bind in onViewCreated sets them again.
    target.layoutRoot = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.ivSearch = null;
    target.etSearch = null;
    target.tvGaming = null;
    target.tvHistory = null;
    target.ivCreateSport = null;
    target.layoutCreate = null;

    // Removing each listener also drops the anonymous listener's hold on the fragment through the
    // captured target.
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewTvGaming.setOnClickListener(null);
    viewTvGaming = null;
    viewTvHistory.setOnClickListener(null);
    viewTvHistory = null;
    viewIvCreateSport.setOnClickListener(null);
    viewIvCreateSport = null;
    viewTv3v3.setOnClickListener(null);
    viewTv3v3 = null;
    viewTv5v5.setOnClickListener(null);
    viewTv5v5 = null;
    viewTvCustom.setOnClickListener(null);
    viewTvCustom = null;
    viewTvDrone.setOnClickListener(null);
    viewTvDrone = null;
  }
}
