/*
 * Shows one RecyclerView row per member, with a level badge, a nickname, the body areas that have
 * been hit, an eliminated mark and up to three indicator icons. The hit count is the size of the
 * member's detail list. It is compared with the constructor's limit both for the eliminated mark
 * and, inside the holder, for the indicator icons. Holders are recycled, so each bind resets
 * everything it may turn on: the hit-area images are first hidden and then re-shown, and every
 * other view is set in both branches.
 */
package com.galvovex.game.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.game.R;
import com.galvovex.game.model.DetailModel;
import com.galvovex.game.model.MemberModel;

import java.util.List;

public class SportsDetailMemberAdapter extends RecyclerView.Adapter<SportsDetailMemberAdapter.ViewHolder> {

    /**
     * When true, every row uses one background drawable; otherwise every row uses the other. The
     * choice never depends on position.
     */
    private boolean alternateBg;

    private Context context;
    private List<MemberModel> members;
    /**
     * Number of hits at which a member counts as out. It also picks the icon layout in
     * updateVolumeIcons: 1 means a single icon and any other value means three.
     */
    private int limit;

    public SportsDetailMemberAdapter(Context context, int limit, List<MemberModel> members, boolean alternateBg) {
        this.context = context;
        this.limit = limit;
        this.members = members;
        this.alternateBg = alternateBg;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // members is non-null here, because getItemCount returns 0 when it is null and then no
        // bind happens.
        MemberModel model = members.get(i);
        if (alternateBg) {
            viewHolder.bgInfo.setImageResource(R.drawable.bg_detail_a);
        } else {
            viewHolder.bgInfo.setImageResource(R.drawable.bg_detail_b);
        }

        // 运动员的级别 S/A/B/C/D
        switch (model.getUserLevel()) {
            // Matching is on exact strings, so any level other than C, B, A or S, including D,
            // falls to the default icon. getUserLevel must not return null, because a switch on a
            // null string throws.
            case "C": {
                viewHolder.ivLevel.setImageResource(R.drawable.ic_level_mc);
                break;
            }
            case "B": {
                viewHolder.ivLevel.setImageResource(R.drawable.ic_level_mb);
                break;
            }
            case "A": {
                viewHolder.ivLevel.setImageResource(R.drawable.ic_level_ma);
                break;
            }
            case "S": {
                viewHolder.ivLevel.setImageResource(R.drawable.ic_level_ms);
                break;
            }
            default:
                viewHolder.ivLevel.setImageResource(R.drawable.ic_level_md);
        }

        // 运动员的昵称
        viewHolder.tvName.setText(model.getNickName());

        // 运动员当前被击中部位
        viewHolder.hideHitParts();
        // The detail list must be non-null. All hit images were hidden just above, so only areas
        // found in this list end up visible. Repeated entries for the same area simply set it
        // visible again, and unknown area strings are ignored.
        List<DetailModel> detailList = model.getDetailList();
        for (DetailModel detail : detailList) {
            switch (detail.getHitArea()) {
                // CHEST 胸部 // BACK 背部 // LEFT_THIGH 左大腿 // RIGHT_THIGH 右大腿 // LEFT_ARM 左臂 // RIGHT_ARM 右臂
                case "CHEST":
                    viewHolder.ivChestPart.setVisibility(View.VISIBLE);
                    break;
                case "BACK":
                    viewHolder.ivBackPart.setVisibility(View.VISIBLE);
                    break;
                case "LEFT_THIGH":
                    viewHolder.ivLtPart.setVisibility(View.VISIBLE);
                    break;
                case "RIGHT_THIGH":
                    viewHolder.ivRtPart.setVisibility(View.VISIBLE);
                    break;
                case "LEFT_ARM":
                    viewHolder.ivLaPart.setVisibility(View.VISIBLE);
                    break;
                case "RIGHT_ARM":
                    viewHolder.ivRaPart.setVisibility(View.VISIBLE);
                    break;
            }
        }

        // 是否已淘汰
        if (detailList.size() >= limit) {
            // Example: with limit 3, two hits leave the mark hidden, while a third or later hit
            // shows it.
            viewHolder.ivOver.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivOver.setVisibility(View.GONE);
        }

        // Passes the raw number of hits, not the number of distinct areas, so two hits on the
        // chest count as two.
        viewHolder.updateVolumeIcons(detailList.size());
    }

    @Override
    public SportsDetailMemberAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent to get layout params but does not attach, because
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_sports_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return null == members ? 0 : members.size();
    }

    /**
     * Inner (non-static) class, so updateVolumeIcons can read the adapter's limit.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_level)
        ImageView ivLevel;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_back_part)
        ImageView ivBackPart;
        @BindView(R.id.iv_chest_part)
        ImageView ivChestPart;
        @BindView(R.id.iv_la_part)
        ImageView ivLaPart;
        @BindView(R.id.iv_ra_part)
        ImageView ivRaPart;
        @BindView(R.id.iv_lt_part)
        ImageView ivLtPart;
        @BindView(R.id.iv_rt_part)
        ImageView ivRtPart;
        @BindView(R.id.iv_over)
        ImageView ivOver;
        @BindView(R.id.bg_info)
        ImageView bgInfo;

        @BindView(R.id.iv_vol_1)
        ImageView ivVol1;
        @BindView(R.id.iv_vol_2)
        ImageView ivVol2;
        @BindView(R.id.iv_vol_3)
        ImageView ivVol3;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Sets all six hit-area images to GONE so a recycled row does not keep the previous
         * member's hits.
         */
        public void hideHitParts() {
            ivBackPart.setVisibility(View.GONE);
            ivChestPart.setVisibility(View.GONE);
            ivLtPart.setVisibility(View.GONE);
            ivRtPart.setVisibility(View.GONE);
            ivLaPart.setVisibility(View.GONE);
            ivRaPart.setVisibility(View.GONE);
        }

        /**
         * Icons disappear as hits build up. With limit 1 only the first icon is used: it shows at
         * 0 hits and hides from 1 hit on. With any other limit three icons are used: 0 hits shows
         * all three, 1 shows two, 2 shows one, and any other count shows none. The settings at the
         * top of each branch are overwritten by the checks that follow them.
         */
        public void updateVolumeIcons(int index) {
            // index 被击中的次数
            if (limit == 1) {
                ivVol1.setVisibility(View.VISIBLE);
                ivVol2.setVisibility(View.GONE);
                ivVol3.setVisibility(View.GONE);

                if (index < 1) {
                    ivVol1.setVisibility(View.VISIBLE);
                } else {
                    ivVol1.setVisibility(View.GONE);
                }
            } else {
                ivVol1.setVisibility(View.VISIBLE);
                ivVol2.setVisibility(View.VISIBLE);
                ivVol3.setVisibility(View.VISIBLE);

                if (index == 0) {
                    ivVol1.setVisibility(View.VISIBLE);
                    ivVol2.setVisibility(View.VISIBLE);
                    ivVol3.setVisibility(View.VISIBLE);
                } else if (index == 1) {
                    ivVol1.setVisibility(View.VISIBLE);
                    ivVol2.setVisibility(View.VISIBLE);
                    ivVol3.setVisibility(View.GONE);
                } else if (index == 2) {
                    ivVol1.setVisibility(View.VISIBLE);
                    ivVol2.setVisibility(View.GONE);
                    ivVol3.setVisibility(View.GONE);
                } else {
                    ivVol1.setVisibility(View.GONE);
                    ivVol2.setVisibility(View.GONE);
                    ivVol3.setVisibility(View.GONE);
                }
            }
        }
    }
}
