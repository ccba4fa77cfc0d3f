/*
 * Fills a vertical list of fixed-size member slots for one team: the first slots show listed
 * members and any slots after them show a join button. The slot count comes from the constructor
 * rather than from the list size. The manager flag and current user id decide, row by row, whether
 * the remove icon appears. Join and remove clicks both go to the single listener passed in, which
 * tells them apart by the clicked view.
 */
package com.galvovex.game.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.game.R;
import com.galvovex.game.model.MemberModel;
import com.galvovex.game.utils.GlideUtil;
import com.galvovex.game.widget.OnItemClickListener;

import java.util.List;

public class SportsMemberAdapter extends RecyclerView.Adapter<SportsMemberAdapter.ViewHolder>{
    /**
     * Number of rows to draw. It may exceed members.size(), and the extra rows become join slots.
     */
    private int memberCount;
    private boolean isManager;
    private long currentUserId;
    private List<MemberModel> members;
    private OnItemClickListener<MemberModel> itemClickListener;

    public SportsMemberAdapter(int memberCount, boolean isManager, long currentUserId, List<MemberModel> members, OnItemClickListener<MemberModel> itemClickListener) {
        this.memberCount = memberCount;
        this.isManager = isManager;
        this.currentUserId = currentUserId;
        this.members = members;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // For example, memberCount 5 with 3 members gives filled rows 0 to 2 and join slots at
        // rows 3 and 4.
        return this.memberCount;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MemberModel model = null;
        // An index past the end of the list throws here and lands in the catch. Any exception
        // thrown by bind for a listed member also lands there, so that row is redrawn as a join
        // slot.
        try{
            model = members.get(position);
            holder.bind(model, position);
        }catch (Exception e){
            // Slots beyond the member list show an empty "join" slot
            holder.bind(null, position);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sports_member, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_head)
        ImageView ivHead;

        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.iv_level)
        ImageView ivLevel;

        @BindView(R.id.iv_member_remove)
        ImageView ivRemove;

        @BindView(R.id.iv_join)
        ImageView ivJoin;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        private void onJoinClick(int position, MemberModel model, View view) {
            if(itemClickListener != null){
                itemClickListener.onItemClick(view, position, model);
            }
        }

        private void onRemoveClick(int position, MemberModel model, View view) {
            if(itemClickListener != null){
                itemClickListener.onItemClick(view, position, model);
            }
        }

        public void bind(@Nullable MemberModel model, int position) {
            // Listeners are reset on every bind because holders are recycled. Each one captures
            // this bind's position and model, so a join click on an empty slot delivers a null
            // model.
            ivJoin.setOnClickListener(view ->
                            onJoinClick(position, model, view));
            ivRemove.setOnClickListener(view ->
                            onRemoveClick(position, model, view));

            // An empty slot removes the member views from the layout (GONE) and shows only the
            // join icon.
            if(model == null){
                ivHead.setVisibility(View.GONE);
                tvName.setVisibility(View.GONE);
                ivLevel.setVisibility(View.GONE);
                ivRemove.setVisibility(View.GONE);
                ivJoin.setVisibility(View.VISIBLE);
            }else{
                ivHead.setVisibility(View.VISIBLE);
                tvName.setVisibility(View.VISIBLE);
                ivLevel.setVisibility(View.VISIBLE);
                // Managers may remove anyone, while other users see the icon only on their own
                // row. INVISIBLE, unlike GONE, keeps the icon's space in the layout.
                if(isManager || currentUserId == model.getUserId()){
                    ivRemove.setVisibility(View.VISIBLE);
                }else{
                    ivRemove.setVisibility(View.INVISIBLE);
                }
                ivJoin.setVisibility(View.GONE);

                GlideUtil.loadUrlWithOptions(itemView.getContext() ,model.getHeadImageUrl(), ivHead);
                tvName.setText(model.getNickName());
                // The letters A, B, C, D and S each pick their own badge, and any other value
                // falls back to the D badge.
                switch (model.getUserLevel()){
                    case "A":
                        ivLevel.setImageResource(R.drawable.ic_level_a);
                        break;
                    case "B":
                        ivLevel.setImageResource(R.drawable.ic_level_b);
                        break;
                    case "C":
                        ivLevel.setImageResource(R.drawable.ic_level_c);
                        break;
                    case "D":
                        ivLevel.setImageResource(R.drawable.ic_level_d);
                        break;
                    case "S":
                        ivLevel.setImageResource(R.drawable.ic_level_s);
                        break;
                    default:
                        ivLevel.setImageResource(R.drawable.ic_level_d);
                        break;
                }
            }
        }
    }
}
