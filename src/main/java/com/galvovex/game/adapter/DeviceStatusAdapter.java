/*
 * Shows each device's label and connection progress in a list that cannot be changed after
 * construction. The type chosen at construction decides the label. Under TD, the label is the
 * device's TD relation value. Under any other type, the label is the device's FSC role code mapped
 * to a fixed Chinese label. A status area then shows a spinner, a hook or a fork, depending on the
 * on/off state.
 */
package com.galvovex.game.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.game.R;
import com.galvovex.game.model.DeviceModel;

import java.util.List;

public class DeviceStatusAdapter extends RecyclerView.Adapter<DeviceStatusAdapter.ViewHolder> {
    private List<DeviceModel> devices;
    /**
     * Fixed at construction, because no setter exists; bind reads it for every row.
     */
    private String type;

    public DeviceStatusAdapter(List<DeviceModel> devices, String type) {
        this.devices = devices;
        this.type = type;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DeviceModel model = devices.get(position);
        holder.bind(model);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_device_status, parent, false));
    }

    @Override
    public int getItemCount() {
        return devices == null ? 0 : devices.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_device)
        TextView tvDevice;
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;
        @BindView(R.id.iv_status)
        ImageView ivStatus;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(DeviceModel model) {
            // Under TD, the label is the raw value stored under "TD" in the relate map, shown
            // without any mapping.
            if ("TD".equals(type)) {
                tvDevice.setText(model.getRelateMap().get("TD"));
            } else {

                String deviceName;
                if (model.getRelateMap() != null) {
                    // A missing FSC key gives "UNKNOWN", which falls through to the default label.
                    // For example, {"FSC": "LEFT_ARM"} shows "左臂", while {"TD": "x"} shows "未知".
                    String deviceType = model.getRelateMap().getOrDefault("FSC", "UNKNOWN");
                    switch (deviceType) {
                        case "CHEST":
                            deviceName = "胸部";
                            break;
                        case "BACK":
                            deviceName = "背部";
                            break;
                        case "LEFT_ARM":
                            deviceName = "左臂";
                            break;
                        case "RIGHT_ARM":
                            deviceName = "右臂";
                            break;
                        case "LEFT_THIGH":
                            deviceName = "左腿";
                            break;
                        case "RIGHT_THIGH":
                            deviceName = "右腿";
                            break;
                        case "CONTROLLER":
                            deviceName = "火控";
                            break;
                        case "BUZZER":
                            deviceName = "蜂鸣器";
                            break;
                        default:
                            deviceName = "未知";
                            break;
                    }
                } else {
                    // A null relate map gets the same unknown label as an unrecognised role code.
                    deviceName = "未知";
                }

                tvDevice.setText(deviceName);
            }

            // A state of 1 shows the hook, -1 shows the fork, and any other value, such as 0,
            // keeps the spinner. Each branch sets both views, because a recycled row may still
            // show the other state.
            if (model.getOnOffState() == 1) {
                progressBar.setVisibility(View.GONE);
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.drawable.ic_hook);
            } else if (model.getOnOffState() == -1) {
                progressBar.setVisibility(View.GONE);
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.drawable.ic_fork);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                ivStatus.setVisibility(View.GONE);
            }
        }
    }
}
