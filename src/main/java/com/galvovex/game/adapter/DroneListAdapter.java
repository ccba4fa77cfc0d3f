/*
 * Feeds a RecyclerView with one row per drone plus one trailing cell, and reports taps on either
 * to a single item click listener. getItemCount and getItemViewType agree that the cell at index
 * drones.size() is type 1, which onCreateViewHolder builds as an EmptyViewHolder; every other
 * index becomes a ViewHolder filled from the list. Row backgrounds read connection state from the
 * BLE manager map fetched from the application at construction. Unbound drones take drags through
 * the listener given to setDragEventListener, which has to be set before rows bind for them to
 * receive it.
 */
package com.galvovex.game.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.game.FounderApplication;
import com.galvovex.game.R;
import com.galvovex.game.ble.MyBleManager;
import com.galvovex.game.model.MyDeviceModel;
import com.galvovex.game.ui.device.DeviceBindNewFragment;
import com.galvovex.game.widget.OnItemClickListener;

import java.util.List;
import java.util.Map;

public class DroneListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Looked up by MAC address each time a bound drone row is drawn.
     */
    private Map<String, MyBleManager> bleManagers;

    private DeviceBindNewFragment.ViewDragEventListener dragEventListener;

    private OnItemClickListener<MyDeviceModel.DroneBean> itemClickListener;

    private List<MyDeviceModel.DroneBean> drones;

    public DroneListAdapter(List<MyDeviceModel.DroneBean> drones) {
        this.drones = drones;

        bleManagers = FounderApplication.getInstance().getBleManagers();
    }

    /**
     * Find and delete send identical arguments, so the listener has to tell them apart by the view
     * it receives, ivFind or ivDel.
     */
    private void onFindClick(int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, position, drones.get(position));
        }
    }

    private void onDeleteClick(int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, position, drones.get(position));
        }
    }

    /**
     * The trailing cell has no drone, so the listener gets null as its item; its position equals
     * drones.size(), or 0 when the list is null.
     */
    private void onEmptyClick(int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, position, null);
        }
    }

    @Override
    public int getItemCount() {
        // For example, three drones give four cells: indices 0 to 2 for drones and 3 for the
        // trailing cell.
        if (drones != null) {
            return 1 + drones.size();
        }

        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The position equal to the drone count is the trailing cell, one past the last drone. A
        // null list has only that cell.
        if (drones == null || position == drones.size()) {
            return 1;
        }

        return 0;
    }

    public void setDragEventListener(DeviceBindNewFragment.ViewDragEventListener dragEventListener) {
        this.dragEventListener = dragEventListener;
    }

    public void setOnItemClickListener(OnItemClickListener<MyDeviceModel.DroneBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;

            // Listeners are reattached on every bind because holders are reused across positions
            // and each lambda captures the position of this bind.
            viewHolder.bind(drones.get(position));
            viewHolder.ivFind.setOnClickListener(view -> onFindClick(position, view));
            viewHolder.ivDel.setOnClickListener(view -> onDeleteClick(position, view));
        } else if (holder instanceof EmptyViewHolder) {
            holder.itemView.setOnClickListener(view -> onEmptyClick(position, view));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 is returned by getItemViewType only for the trailing cell.
        if (viewType == 1) {
            return new EmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drone_empty, parent, false));
        }

        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drone_list, parent, false));
    }

    /**
     * Row for one drone; its fields are filled by the generated binding class through
     * ButterKnife.bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_drone_bg)
        ImageView ivDroneBg;

        @BindView(R.id.iv_drag_bg)
        ImageView ivDragBg;

        @BindView(R.id.iv_drone)
        ImageView ivDrone;

        @BindView(R.id.tv_drone_name)
        TextView tvDroneName;

        @BindView(R.id.iv_find)
        ImageView ivFind;

        @BindView(R.id.iv_del)
        ImageView ivDel;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public void bind(MyDeviceModel.DroneBean drone) {
            // A null entry returns early and leaves the reused row showing whatever it last held.
            if (drone == null) {
                return;
            }

            tvDroneName.setText(drone.getPartName());
            ivDragBg.setTag(drone.getPartName());

            // A null device id marks an unbound drone: it gets the default background and accepts
            // drags through dragEventListener, which is null if none has been set yet.
            if (drone.getDeviceId() == null) { // 未绑定
                int bgId = R.drawable.bg_drone_default;

                ivDragBg.setOnDragListener(dragEventListener);
                ivDrone.setImageResource(R.drawable.ic_device_drone);

                ivDroneBg.setImageResource(bgId);
            } else { // 已绑定
                int bgId = R.drawable.bg_drone_bound;

                // The listener is cleared because this holder may earlier have shown an unbound
                // drone and still carry its drag listener.
                ivDragBg.setOnDragListener(null);
                ivDrone.setImageResource(R.drawable.ic_device_drone);

                MyBleManager manager = bleManagers.get(drone.getMacAddress());
                // A bound drone keeps the bound background only when a manager exists for its MAC
                // address and reports connected; otherwise it shows the offline background.
                if (manager == null || !manager.isConnected()) { // 未连接
                    bgId = R.drawable.bg_drone_offline;
                }

                ivDroneBg.setImageResource(bgId);
            }
        }
    }

    /**
     * Trailing cell holder; it binds no views and only carries the click listener set in
     * onBindViewHolder.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
