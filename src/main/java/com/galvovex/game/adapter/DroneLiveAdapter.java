/*
 * Lists drones with their recorded shot times in a RecyclerView, one row per DroneShotModel, and
 * passes row taps to an item click listener. maxVisibleShots, fixed at construction, decides how
 * many times a row shows and when the shooting indicator and the alternate drone icon appear. A
 * model whose anim flag is set makes its row blink that indicator, and the animation clears the
 * flag when it ends, so the next rebind does not blink again.
 */
package com.galvovex.game.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.game.R;
import com.galvovex.game.model.DroneShotModel;
import com.galvovex.game.utils.Utils;
import com.galvovex.game.widget.OnItemClickListener;

import java.util.List;

import razerdp.util.SimpleAnimationUtils;

public class DroneLiveAdapter extends RecyclerView.Adapter<DroneLiveAdapter.ViewHolder> {

    private List<DroneShotModel> shots;

    /**
     * Cap on shot times listed per row, and also the count at which a row is treated as full.
     */
    private int maxVisibleShots;

    private OnItemClickListener<DroneShotModel> itemClickListener;

    public DroneLiveAdapter(List<DroneShotModel> shots, int maxVisibleShots) {
        this.shots = shots;
        this.maxVisibleShots = maxVisibleShots;
    }

    /**
     * Reports the row's root view rather than the clicked view, together with the bound position
     * and its model.
     */
    private void onItemClickHandler(ViewHolder holder, int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(holder.itemView, position, shots.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return shots == null ? 0 : shots.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The click listener is replaced on each bind so that a recycled holder reports its
        // current position.
        holder.bind(shots.get(position));

        holder.itemView.setOnClickListener(view -> onItemClickHandler(holder, position, view));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drone_live, parent, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.iv_shotting)
        ImageView ivShotting;

        @BindView(R.id.iv_drone)
        ImageView ivDrone;

        @BindView(R.id.layout_shot)
        LinearLayout layoutShot;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        /**
         * 加载数据
         */
        public void bind(DroneShotModel model) {
            tvName.setText(model.getName());

            List<Long> timeList = model.getTimeList();
            // Cleared first because the holder may come from another row that still holds shot
            // views.
            layoutShot.removeAllViews();
            // With a cap above 2, the row shows only two views: the time of the last shot within
            // the cap and a label with that shot number. For example, cap 5 with 7 times gives
            // index 5, showing timeList[4] and shot 5; cap 5 with 3 times gives index 3 and
            // timeList[2].
            if (maxVisibleShots > 2 && !timeList.isEmpty()) { // 要展示的记录封顶
                int index = timeList.size() > maxVisibleShots ? maxVisibleShots : timeList.size();
                View timeView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.include_drone_shot, layoutShot, false);
                ((TextView)timeView.findViewById(R.id.tv_timing)).setText(Utils.formatTime(timeList.get(index - 1)));
                layoutShot.addView(timeView);
                View shotNoView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.include_drone_shot, layoutShot, false);
                ((TextView)shotNoView.findViewById(R.id.tv_timing)).setText("第" + index + "枪");
                layoutShot.addView(shotNoView);
            } else {
                // Otherwise times are added in order until the child count reaches the cap; with
                // cap 2 and three times, only the first two appear, and with cap 0 none do.
                for (Long time : timeList) {
                    if (layoutShot.getChildCount() < maxVisibleShots) {
                        View view = LayoutInflater.from(itemView.getContext()).inflate(R.layout.include_drone_shot, layoutShot, false);
                        ((TextView)view.findViewById(R.id.tv_timing)).setText(Utils.formatTime(time));
                        layoutShot.addView(view);
                    } else {
                        break;
                    }
                }
            }

            // At or past the cap the indicator shows and the other drone icon is used; for
            // example, cap 3 with 3 times counts as full.
            if (timeList.size() >= maxVisibleShots) {
                ivShotting.setVisibility(View.VISIBLE);

                ivDrone.setImageResource(R.drawable.ic_drone_small_s);
            } else {
                ivShotting.setVisibility(View.GONE);

                ivDrone.setImageResource(R.drawable.ic_drone_small);
            }

            // The anim flag alone starts the blink, and it forces the indicator visible whatever
            // the count.
            if (model.isAnim()) {
                ivShotting.setVisibility(View.VISIBLE);

                // 渐变动画
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
                alphaAnimation.setDuration(200);
                // Four repeats in reverse mode at 200 ms each give five passes, about one second,
                // and end at full opacity.
                alphaAnimation.setRepeatCount(4);
                alphaAnimation.setRepeatMode(Animation.REVERSE);
                alphaAnimation.setAnimationListener(new SimpleAnimationUtils.AnimationListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        super.onAnimationEnd(animation);

                        // Clearing the flag on the model stops later rebinds from blinking again;
                        // the indicator then goes back to what the count alone gives.
                        model.setAnim(false);
                        ivShotting.setVisibility(timeList.size() >= maxVisibleShots ? View.VISIBLE : View.GONE);
                    }
                });
                ivShotting.setAnimation(alphaAnimation);

                alphaAnimation.start();
            }
        }
    }
}
