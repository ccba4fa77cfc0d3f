/*
 * Butter Knife view binding for DeviceBindNewFragment. The constructor finds each view by id in
 * the inflated layout, casts it where a typed field is wanted, and stores it in the fragment's
 * fields. Clickable views get debouncing listeners that forward the tapped view to either
 * onViewClick or onPartViewClick on the fragment. Each clickable view is also kept in a field of
 * this binder so that unbind can later detach its listener. unbind clears both sets of references
 * and works only once per binder; a second call throws.
 */
package com.galvovex.game.ui.device;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.game.R;
import com.galvovex.game.widget.LauncherImageView;

/**
 * Holds its fragment until unbind, and separately keeps every view that received a click listener,
 * because the fragment has no field for some of them.
 */
public class DeviceBindNewFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind. A null here marks the bindings as already
   * cleared.
   */
  private DeviceBindNewFragment target;

  /**
   * Each View field below is retained only so unbind can remove that view's listener. None of them
   * is read anywhere else in this class.
   */
  private View addLauncherView;

  private View controllerView;

  private View chestPartView;

  private View backPartView;

  private View laPartView;

  private View raPartView;

  private View ltPartView;

  private View rtPartView;

  private View clickDelView;

  private View leftMoreView;

  private View rightMoreView;

  private View launcherView;

  private View connectView;

  private View pictureView;

  private View bleOiView;

  /**
   * The source is the root of the inflated layout. A missing id makes Utils.findRequiredView throw
   * IllegalStateException quoting the description string. A view of the wrong class makes castView
   * throw as well. So every id listed here must exist in the layout with a matching type, or
   * binding fails before any later view is bound.
   */
  public DeviceBindNewFragment_ViewBinding(final DeviceBindNewFragment target, View source) {
    this.target = target;

    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", ConstraintLayout.class);
    target.layoutParts = Utils.findRequiredViewAsType(source, R.id.layout_parts, "field 'layoutParts'", ConstraintLayout.class);
    target.layoutDrone = Utils.findRequiredViewAsType(source, R.id.layout_drone, "field 'layoutDrone'", ConstraintLayout.class);
    // Reused for each clickable view: found once, cast into the fragment field, saved in a binder
    // field, then given its listener.
    View view;
    // The description names both the field and the click method only so a lookup failure message
    // can point at both.
    view = Utils.findRequiredView(source, R.id.iv_add_launcher, "field 'ivAddGun' and method 'onViewClick'");
    target.ivAddGun = Utils.castView(view, R.id.iv_add_launcher, "field 'ivAddGun'", ImageView.class);
    addLauncherView = view;
    // Butter Knife's debouncing listener shares one enabled flag across all its instances. After
    // one tap is handled, taps on any bound view are dropped until the main thread runs its next
    // posted task.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The handler receives the tapped view itself. Since one method serves many views,
        // onViewClick has to tell them apart, for example by view id.
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_controller, "field 'ivController' and method 'onViewClick'");
    target.ivController = Utils.castView(view, R.id.iv_controller, "field 'ivController'", ImageView.class);
    controllerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.deviceRecycler = Utils.findRequiredViewAsType(source, R.id.device_recycler, "field 'deviceRecycler'", RecyclerView.class);
    target.droneRecycler = Utils.findRequiredViewAsType(source, R.id.drone_recycler, "field 'droneRecycler'", RecyclerView.class);
    // The six body-part images route to onPartViewClick instead of onViewClick, keeping part
    // selection separate from the other buttons.
    view = Utils.findRequiredView(source, R.id.iv_chest_part, "field 'ivChestPart' and method 'onPartViewClick'");
    target.ivChestPart = Utils.castView(view, R.id.iv_chest_part, "field 'ivChestPart'", ImageView.class);
    chestPartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPartViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_part, "field 'ivBackPart' and method 'onPartViewClick'");
    target.ivBackPart = Utils.castView(view, R.id.iv_back_part, "field 'ivBackPart'", ImageView.class);
    backPartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPartViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_la_part, "field 'ivLaPart' and method 'onPartViewClick'");
    target.ivLaPart = Utils.castView(view, R.id.iv_la_part, "field 'ivLaPart'", ImageView.class);
    laPartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPartViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ra_part, "field 'ivRaPart' and method 'onPartViewClick'");
    target.ivRaPart = Utils.castView(view, R.id.iv_ra_part, "field 'ivRaPart'", ImageView.class);
    raPartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPartViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lt_part, "field 'ivLtPart' and method 'onPartViewClick'");
    target.ivLtPart = Utils.castView(view, R.id.iv_lt_part, "field 'ivLtPart'", ImageView.class);
    ltPartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPartViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rt_part, "field 'ivRtPart' and method 'onPartViewClick'");
    target.ivRtPart = Utils.castView(view, R.id.iv_rt_part, "field 'ivRtPart'", ImageView.class);
    rtPartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPartViewClick(clicked);
      }
    });
    // These count and line images are display-only. They get no listener, so the binder keeps no
    // reference to them and unbind only clears the fragment fields.
    target.ivGunPart = Utils.findRequiredViewAsType(source, R.id.iv_gun_part, "field 'ivGunPart'", ImageView.class);
    target.ivCountLa = Utils.findRequiredViewAsType(source, R.id.iv_count_la, "field 'ivCountLa'", ImageView.class);
    target.ivCountRa = Utils.findRequiredViewAsType(source, R.id.iv_count_ra, "field 'ivCountRa'", ImageView.class);
    target.ivCountLt = Utils.findRequiredViewAsType(source, R.id.iv_count_lt, "field 'ivCountLt'", ImageView.class);
    target.ivCountRt = Utils.findRequiredViewAsType(source, R.id.iv_count_rt, "field 'ivCountRt'", ImageView.class);
    target.ivCountBack = Utils.findRequiredViewAsType(source, R.id.iv_count_back, "field 'ivCountBack'", ImageView.class);
    target.ivCountChest = Utils.findRequiredViewAsType(source, R.id.iv_count_chest, "field 'ivCountChest'", ImageView.class);
    target.ivChestLine = Utils.findRequiredViewAsType(source, R.id.iv_chest_line, "field 'ivChestLine'", ImageView.class);
    target.ivBackLine = Utils.findRequiredViewAsType(source, R.id.iv_back_line, "field 'ivBackLine'", ImageView.class);
    target.ivLtLine = Utils.findRequiredViewAsType(source, R.id.iv_lt_line, "field 'ivLtLine'", ImageView.class);
    target.ivRtLine = Utils.findRequiredViewAsType(source, R.id.iv_rt_line, "field 'ivRtLine'", ImageView.class);
    target.ivRaLine = Utils.findRequiredViewAsType(source, R.id.iv_ra_line, "field 'ivRaLine'", ImageView.class);
    target.ivLaLine = Utils.findRequiredViewAsType(source, R.id.iv_la_line, "field 'ivLaLine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_click_del, "field 'ivClickDel' and method 'onViewClick'");
    target.ivClickDel = Utils.castView(view, R.id.iv_click_del, "field 'ivClickDel'", ImageView.class);
    clickDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left_more, "field 'ivLeftMore' and method 'onViewClick'");
    target.ivLeftMore = Utils.castView(view, R.id.iv_left_more, "field 'ivLeftMore'", ImageView.class);
    leftMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_more, "field 'ivRightMore' and method 'onViewClick'");
    target.ivRightMore = Utils.castView(view, R.id.iv_right_more, "field 'ivRightMore'", ImageView.class);
    rightMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // Bound as a plain View with no cast, so the layout may use any view class for this id.
    target.partView = Utils.findRequiredView(source, R.id.part_view, "field 'partView'");
    // The layout id is my_view, but the field expects the custom LauncherImageView class. castView
    // throws if the layout declares a different type there.
    view = Utils.findRequiredView(source, R.id.my_view, "field 'launcherImageView' and method 'onViewClick'");
    target.launcherImageView = Utils.castView(view, R.id.my_view, "field 'launcherImageView'", LauncherImageView.class);
    launcherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.ivPerHl = Utils.findRequiredViewAsType(source, R.id.iv_per_hl, "field 'ivPerHl'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_connect, "field 'ivConnect' and method 'onViewClick'");
    target.ivConnect = Utils.castView(view, R.id.iv_connect, "field 'ivConnect'", ImageView.class);
    connectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // iv_picture and iv_ble_oi only need click handling and have no fragment field. The binder's
    // own field is therefore the only reference this class holds for removing their listeners.
    view = Utils.findRequiredView(source, R.id.iv_picture, "method 'onViewClick'");
    pictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ble_oi, "method 'onViewClick'");
    bleOiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  /**
   * Call once when the fragment's view hierarchy is torn down. After that, the fragment's bound
   * fields are null until a new binder is built.
   */
  @Override
  public void unbind() {
    DeviceBindNewFragment target = this.target;
    // Guards against a double unbind. Without it, the listener removal below would hit fields
    // already set to null and throw NullPointerException instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call fails at the guard above even if the steps that follow
    // throw.
    this.target = null;

    // Nulling the fragment fields lets the old view hierarchy be garbage collected while the
    // fragment lives on. Fragment code that touches these fields after unbind gets
    // NullPointerException.
    target.layoutRoot = null;
    target.layoutParts = null;
    target.layoutDrone = null;
    target.ivAddGun = null;
    target.ivController = null;
    target.deviceRecycler = null;
    target.droneRecycler = null;
    target.ivChestPart = null;
    target.ivBackPart = null;
    target.ivLaPart = null;
    target.ivRaPart = null;
    target.ivLtPart = null;
    target.ivRtPart = null;
    target.ivGunPart = null;
    target.ivCountLa = null;
    target.ivCountRa = null;
    target.ivCountLt = null;
    target.ivCountRt = null;
    target.ivCountBack = null;
    target.ivCountChest = null;
    target.ivChestLine = null;
    target.ivBackLine = null;
    target.ivLtLine = null;
    target.ivRtLine = null;
    target.ivRaLine = null;
    target.ivLaLine = null;
    target.ivClickDel = null;
    target.ivLeftMore = null;
    target.ivRightMore = null;
    target.partView = null;
    target.launcherImageView = null;
    target.ivPerHl = null;
    target.ivConnect = null;

    // Each anonymous listener captures the final target parameter. Leaving listeners attached
    // would keep the fragment reachable from any view that outlives it.
    addLauncherView.setOnClickListener(null);
    addLauncherView = null;
    controllerView.setOnClickListener(null);
    controllerView = null;
    chestPartView.setOnClickListener(null);
    chestPartView = null;
    backPartView.setOnClickListener(null);
    backPartView = null;
    laPartView.setOnClickListener(null);
    laPartView = null;
    raPartView.setOnClickListener(null);
    raPartView = null;
    ltPartView.setOnClickListener(null);
    ltPartView = null;
    rtPartView.setOnClickListener(null);
    rtPartView = null;
    clickDelView.setOnClickListener(null);
    clickDelView = null;
    leftMoreView.setOnClickListener(null);
    leftMoreView = null;
    rightMoreView.setOnClickListener(null);
    rightMoreView = null;
    launcherView.setOnClickListener(null);
    launcherView = null;
    connectView.setOnClickListener(null);
    connectView = null;
    // These two views exist only in binder fields, so this is the only point where their listeners
    // are removed.
    pictureView.setOnClickListener(null);
    pictureView = null;
    bleOiView.setOnClickListener(null);
    bleOiView = null;
  }
}
