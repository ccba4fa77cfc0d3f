/*
 * Feeds a RecyclerView with RoomModel rows, or with one placeholder row when the list is null or
 * empty. getItemCount and getItemViewType test the same emptiness condition, so a count of 1 from
 * an empty list always pairs with view type 1, which onCreateViewHolder turns into an
 * EmptyViewHolder and onBindViewHolder fills with an icon, a text and white color. For a non-empty
 * list every row has type 2 and is bound by the inner ViewHolder, whose join and view icons both
 * forward to the same listener with the row's position and model.
 */
package com.galvovex.game.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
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
import com.galvovex.game.model.RoomModel;
import com.galvovex.game.utils.GlideUtil;
import com.galvovex.game.utils.Utils;
import com.galvovex.game.widget.OnItemClickListener;

import java.util.List;

/**
 * 房间Adapter
 */
public class RoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<RoomModel> rooms;
    private Context context;
    private OnItemClickListener<RoomModel> itemClickListener;

    public RoomAdapter(Context context, List<RoomModel> roomModels) {
        this.context = context;
        this.rooms = roomModels;
    }

    public void setItemClickListener(OnItemClickListener<RoomModel> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // Example: three rooms give 3, while an empty or null list still gives 1 so the
        // placeholder row appears.
        return rooms != null && !rooms.isEmpty() ? rooms.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on the list and not on position, so all rows share one type; it
        // must match getItemCount or the placeholder row would reach rooms.get(0).
        if (rooms != null && !rooms.isEmpty()) {
            return 2;
        } else {
            return 1;
        }
    }

    @SuppressLint("ResourceType")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            // Only type 2 rows get here, which requires a non-empty list, so position indexes
            // rooms directly.
            RoomModel model = rooms.get(position);
            // A null entry is skipped and not bound.
            if (model == null) {
                return;
            }
            ((ViewHolder) holder).bind(model, position);

        } else if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).showEmptyWithColor(R.drawable.ic_empty_light, R.string.no_sports_room, context.getResources().getColor(R.color.white, null));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 is the placeholder; any other type inflates the room item layout.
        if (viewType == 1) {
            return new EmptyViewHolder(LayoutInflater.from(context).inflate(R.layout.view_empty, parent, false));
        } else {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_room, parent, false));
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_sports_name)
        TextView tvSportsName;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.iv_room_label)
        ImageView ivLabel;
        @BindView(R.id.iv_join)
        ImageView ivJoin;
        @BindView(R.id.iv_view)
        ImageView ivView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * getAppUser() is dereferenced without a check, so every model needs a non-null user.
         * Every branch below sets both the label image and the join visibility, so a recycled
         * holder never keeps the previous row's state.
         */
        public void bind(RoomModel model, int position) {
            tvSportsName.setText(model.getRoomName());
            tvName.setText(model.getAppUser().getNickName());
            if (!TextUtils.isEmpty(model.getAppUser().getHeadimgurl())) {
                // The corner radius is 25dp converted to pixels for the current screen density.
                GlideUtil.loadRoundedCorners(context, model.getAppUser().getHeadimgurl(), ivHead, Utils.dpToPx(context, 25.0F));
            } else {
                ivHead.setImageResource(R.drawable.icon_default_head);
            }

            // The lambdas capture this call's position and model, and each bind replaces them, so
            // a recycled row reports its current data.
            ivJoin.setOnClickListener(v -> {
                onJoinClick(position, model, v);
            });
            ivView.setOnClickListener(v -> {
                onViewClick(position, model, v);
            });
            // Sport mode "4" always shows ic_drone_label, and the join icon appears only when the
            // room status is true.
            if ("4".equals(model.getSportMode())) {
                ivLabel.setImageResource(R.drawable.ic_drone_label);
                if (model.isRoomStatus()) {
                    ivJoin.setVisibility(View.VISIBLE);
                    ivJoin.setImageResource(R.drawable.ic_join);
                } else {
                    ivJoin.setVisibility(View.INVISIBLE);
                }
            } else if (model.isRoomStatus()) {
                ivJoin.setVisibility(View.VISIBLE);
                // Other modes with room status true pick the label and join images from
                // sportStatus: true gives ic_vs_small and ic_progress, false gives ic_match_small
                // and ic_join.
                if (model.isSportStatus()) {
                    ivLabel.setImageResource(R.drawable.ic_vs_small);
                    ivJoin.setImageResource(R.drawable.ic_progress);
                } else {
                    ivLabel.setImageResource(R.drawable.ic_match_small);
                    ivJoin.setImageResource(R.drawable.ic_join);
                }
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not
                // shift.
                ivJoin.setVisibility(View.INVISIBLE);
                ivLabel.setImageResource(R.drawable.ic_room_label);
            }
        }

        /**
         * onViewClick and onJoinClick call the listener identically; the receiver can tell them
         * apart only by the clicked view passed as v.
         */
        private void onViewClick(int position, RoomModel model, View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, position, model);
            }
        }

        private void onJoinClick(int position, RoomModel model, View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, position, model);
            }
        }
    }
}
