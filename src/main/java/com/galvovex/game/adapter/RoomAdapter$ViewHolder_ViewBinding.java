/*
 * Looks up each view of RoomAdapter.ViewHolder by its resource id in the item view and stores it
 * in the holder's fields, then clears those same six fields on unbind. The constructor must run
 * first, and unbind works only once, since the holder reference is nulled on the first call and a
 * second call throws IllegalStateException.
 */
package com.galvovex.game.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class RoomAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RoomAdapter.ViewHolder holder;

  /**
   * Each findRequiredViewAsType call throws if its id is missing from the inflated layout or is
   * not of the requested view class, so a layout that drops any of these ids fails at bind time.
   */
  public RoomAdapter$ViewHolder_ViewBinding(RoomAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    holder.tvSportsName = Utils.findRequiredViewAsType(source, R.id.tv_sports_name, "field 'tvSportsName'", TextView.class);
    holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    holder.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    holder.ivLabel = Utils.findRequiredViewAsType(source, R.id.iv_room_label, "field 'ivLabel'", ImageView.class);
    holder.ivJoin = Utils.findRequiredViewAsType(source, R.id.iv_join, "field 'ivJoin'", ImageView.class);
    holder.ivView = Utils.findRequiredViewAsType(source, R.id.iv_view, "field 'ivView'", ImageView.class);
  }

  @Override
  public void unbind() {
    RoomAdapter.ViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.tvSportsName = null;
    holder.tvName = null;
    holder.ivHead = null;
    holder.ivLabel = null;
    holder.ivJoin = null;
    holder.ivView = null;
  }
}
