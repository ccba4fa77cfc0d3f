/*
 * Lists devices with a name, a bound/unbound icon and a delete button. The icon depends on the MAC
 * prefix and on whether the device's relate map has an entry for the current type.
 * onBindViewHolder binds the row and attaches two handlers: a long-press handler that skips bound
 * devices, and a delete-button handler. setType and setDeleteMode change shared state that bind
 * reads, then redraw every row.
 */
package com.galvovex.game.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.game.R;
import com.galvovex.game.model.DeviceModel;
import com.galvovex.game.widget.OnItemClickListener;
import com.galvovex.game.widget.OnItemLongClickListener;

import java.util.List;
import java.util.Map;

public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.ViewHolder> {

    /**
     * May be null, which counts as an empty list.
     */
    private List<DeviceModel> devices;
    private String type;
    private OnItemClickListener<DeviceModel> clickListener;
    private OnItemLongClickListener<DeviceModel> longClickListener;
    /**
     * Read by every holder in bind to show or hide the delete button; it takes effect through the
     * full refresh in setDeleteMode.
     */
    private boolean deleteMode;

    public DeviceListAdapter(List<DeviceModel> devices, String type) {
        this.devices = devices;
        this.type = type;
    }

    public boolean isDeleteMode() {
        return deleteMode;
    }

    @Override
    public int getItemCount() {
        return devices == null ? 0 : devices.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DeviceModel model = devices.get(position);
        holder.bind(model);
        // The handler reads the current type when the long press happens, not when the row was
        // bound. Every path returns false, so the long press is never reported as consumed.
        holder.itemView.setOnLongClickListener(v -> {
            if (longClickListener != null) {
                Map<String, String> relateMap = model.getRelateMap();
                // A device whose relate map has a non-null value under the current type is left
                // out (the comment marks it as already bound). For example, with type "TD" and a
                // map of {"FSC": "CHEST"}, get("TD") is null, so the long press still goes to the
                // listener.
                if (relateMap != null && relateMap.get(type) != null) {
                    // 已绑定
                    return false;
                }
                // Under type FSC, devices with the A0:B0 prefix are also left out; bind shows
                // these with drone icons.
                if (type.equals("FSC")
                        && (model.getMacAddress().startsWith("A0:B0"))) {
                    // 无人机
                    return false;
                }

                longClickListener.onItemLongClick(v, position, model);
            }
            return false;
        });

        // The delete button reports through the same click listener, with the button as the view
        // and the position captured at bind time.
        holder.ivDel.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(v, position, model);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_list, parent, false));
    }

    public void setOnItemClickListener(OnItemClickListener<DeviceModel> clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<DeviceModel> longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void setType(String type) {
        this.type = type;
        // The type changes which icon counts as bound and which long presses get through, so every
        // row is rebound.
        notifyDataSetChanged();
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_unbound)
        ImageView ivBound;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_del)
        ImageView ivDel;

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(DeviceModel model) {
            if (model == null) return;
            // INVISIBLE rather than GONE keeps the button's space, so the row layout does not
            // shift between modes.
            ivDel.setVisibility(deleteMode ? View.VISIBLE : View.INVISIBLE);
            tvName.setText(model.getDeviceName());
            Map<String, String> relateMap = model.getRelateMap();
            // With no relations, only A0:C0, A0:A0 and A0:B0 addresses get an unbound icon; for
            // any other prefix no image is set here.
            if(relateMap == null || model.getRelateMap().isEmpty()) {
                if (model.getMacAddress().startsWith("A0:C0")
                        || model.getMacAddress().startsWith("A0:A0")) {
                    ivBound.setImageResource(R.drawable.ic_device_unbind);
                } else if (model.getMacAddress().startsWith("A0:B0")) {
                    ivBound.setImageResource(R.drawable.ic_drone_unbind);
                }
            } else {
                updateBoundIconByRelate(model.getMacAddress(), relateMap);
            }
        }

        private void updateBoundIconByRelate(String macAddress, Map<String, String> relateMap) {
            // A device counts as bound only when the type is FSC or TD and the map has that same
            // key. Any other type always gives the unbound icon. For example, type "FSC" with
            // {"FSC": "BACK"} gives the bound icon, while type "TD" with the same map gives the
            // unbound one.
            if((type.equals("FSC") && relateMap.containsKey("FSC"))
                    || (type.equals("TD") && relateMap.containsKey("TD"))) {
                updateBoundIcon(macAddress, true);
            } else {
                updateBoundIcon(macAddress, false);
            }
        }

        private void updateBoundIcon(String macAddress, boolean bound) {
            // The same prefix rules as in bind: A0:C0 and A0:A0 get device icons, A0:B0 gets drone
            // icons, and any other prefix sets no image.
            if (macAddress.startsWith("A0:C0") || macAddress.startsWith("A0:A0")) {
                ivBound.setImageResource(bound ? R.drawable.ic_device_bound : R.drawable.ic_device_unbind);
            } else if (macAddress.startsWith("A0:B0")) {
                ivBound.setImageResource(bound ? R.drawable.ic_drone_bound : R.drawable.ic_drone_unbind);
            }
        }
    }
}
