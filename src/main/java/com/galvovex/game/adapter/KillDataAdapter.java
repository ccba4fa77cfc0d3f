/*
 * Feeds a RecyclerView with kill records, one row per record, drawn from the side of the team
 * whose id is passed in. onCreateViewHolder inflates item_kill_data, and onBindViewHolder hands
 * the record at the same index to the holder. The holder picks the shot icon and decides which
 * side shows the receiver and which shows the hitters. The constructor stores the list itself, so
 * later changes to it appear only after the adapter is notified.
 */
package com.galvovex.game.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.game.R;
import com.galvovex.game.model.KillDataModel;
import com.galvovex.game.utils.GlideUtil;

import java.util.List;

public class KillDataAdapter extends RecyclerView.Adapter<KillDataAdapter.ViewHolder> {
    /**
     * The team the rows are drawn for. bindModel calls equals on it for every record, so it must
     * not be null.
     */
    private Long teamId;
    private List<KillDataModel> models;

    public KillDataAdapter(Long teamId, List<KillDataModel> models) {
        this.teamId = teamId;
        this.models = models;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Index i runs from 0 to size minus 2. With three records, the rows show models 0 and 1.
        viewHolder.bindModel(models.get(i));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(
                LayoutInflater.from(viewGroup.getContext()).inflate(
                        R.layout.item_kill_data,
                        viewGroup,
                        false
                )
        );
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows; otherwise every record but the last, which the
        // screen's header row shows.
        return this.models == null || this.models.isEmpty() ? 0 : this.models.size() - 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_launcher)
        ImageView ivLauncher;
        @BindView(R.id.tv_launcher)
        TextView tvLauncher;
        @BindView(R.id.iv_receiver)
        ImageView ivReceiver;
        @BindView(R.id.tv_receiver)
        TextView tvReceiver;
        @BindView(R.id.iv_shot)
        ImageView ivShot;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindModel(KillDataModel model) {
            if (model == null) return;
            // A recycled row may still show another record's avatars, or one hidden for several
            // hitters.
            ivLauncher.setImageResource(R.drawable.icon_default_head);
            ivReceiver.setImageResource(R.drawable.icon_default_head);
            ivLauncher.setVisibility(View.VISIBLE);
            ivReceiver.setVisibility(View.VISIBLE);

            List<KillDataModel.SportsHitBean> beans = model.getHitList();
            TextView target;
            ImageView image;
            // When the receiver is on teamId, the receiver goes in the launcher-side views and the
            // hitters go in the receiver-side views. Otherwise the receiver keeps its own side and
            // the hitters take the launcher side.
            if (teamId.equals(model.getReceiverTeam())) {
                ivShot.setImageResource(R.drawable.ic_b_k_a);

                tvLauncher.setText(model.getReceiverName());
                // With no avatar URL, the default head set above stays in place.
                if (!TextUtils.isEmpty(model.getReceiverHead())) {
                    GlideUtil.loadUrlWithOptions(
                            ivLauncher.getContext(),
                            model.getReceiverHead(),
                            ivLauncher
                    );
                }

                target = tvReceiver;
                image = ivReceiver;
            } else {
                ivShot.setImageResource(R.drawable.ic_a_k_b);

                tvReceiver.setText(model.getReceiverName());
                if (!TextUtils.isEmpty(model.getReceiverHead())) {
                    GlideUtil.loadUrlWithOptions(
                            ivReceiver.getContext(),
                            model.getReceiverHead(),
                            ivReceiver
                    );
                }

                target = tvLauncher;
                image = ivLauncher;
            }

            // The hitters fill whichever side the receiver did not take.
            showLauncherNames(beans, target, image);
        }

        /**
         * One hitter shows a name and an avatar. Any other count joins the names with " + ", so
         * ["A","B","C"] becomes "A + B + C", and hides the avatar. An empty list gives empty text
         * and a hidden avatar.
         */
        private void showLauncherNames(List<KillDataModel.SportsHitBean> list, TextView tv, ImageView iv) {
            if (list.size() == 1) {
                tv.setText(list.get(0).getLauncherName());
                if (!TextUtils.isEmpty(list.get(0).getLauncherHead())) {
                    GlideUtil.loadUrlWithOptions(
                            iv.getContext(),
                            list.get(0).getLauncherHead(),
                            iv
                    );
                }
            } else {
                StringBuffer sb = new StringBuffer();
                list.forEach((bean) -> {
                    // A separator goes before every name except the first.
                    if (sb.length() != 0)
                        sb.append(" + ");
                    sb.append(bean.getLauncherName());
                });
                tv.setText(sb.toString());

                // The avatar stays hidden until bindModel sets it visible again on the next bind
                // of this row.
                iv.setVisibility(View.GONE);
            }
        }
    }
}
