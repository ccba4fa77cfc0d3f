/*
 * Shows teams as expandable cards, each with a nested SportsMemberAdapter listing its member
 * slots. Callers pass the list through setTeams and the member limit, manager flag and current
 * user through updateConfig. Both calls trigger a full rebind, and every bind builds a fresh
 * member adapter from the current settings. Tapping a card animates its member list open or shut.
 * Every button click, whether from the card or from a member row, goes to one listener that
 * receives the clicked view, a position and the matching team or member.
 */
package com.galvovex.game.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.game.R;
import com.galvovex.game.model.MemberModel;
import com.galvovex.game.model.TeamInfoModel;
import com.galvovex.game.utils.Utils;
import com.galvovex.game.widget.OnItemClickListener;

import java.util.List;

public class SportsTeamAdapter extends RecyclerView.Adapter<SportsTeamAdapter.ViewHolder> {
    /**
     * Shared by all rows. It is the divisor in the member-count text, the threshold for a full
     * team and the number of member slots each card shows.
     */
    private int maxMembers;
    private boolean isManager;
    private long currentUserId;
    private List<TeamInfoModel> teams;
    /**
     * Left untyped because it receives both TeamInfoModel and MemberModel items.
     */
    private OnItemClickListener itemClickListener;

    public SportsTeamAdapter(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // Until setTeams is called the list is null and the adapter shows no rows.
        return teams == null ? 0 : this.teams.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(teams.get(position), position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sports_team, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Any of these values changes every card's text, buttons and member adapter, so the whole list
     * is rebound.
     */
    public void updateConfig(int maxMembers, boolean isManager, long currentUserId){
        this.maxMembers = maxMembers;
        this.isManager = isManager;
        this.currentUserId = currentUserId;
        notifyDataSetChanged();
    }

    public void setTeams(List<TeamInfoModel> teams) {
        this.teams = teams;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_team_bg)
        ImageView ivTeamBg;

        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.tv_number)
        TextView tvNumber;

        @BindView(R.id.tv_points)
        TextView tvPoints;

        @BindView(R.id.iv_view)
        ImageView ivView;

        @BindView(R.id.btn_play)
        Button btnPlay;

        @BindView(R.id.iv_remove)
        ImageView ivRemove;

        @BindView(R.id.recycler_view_member)
        RecyclerView recyclerViewMember;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void onDetailClick(int position, TeamInfoModel model, View view) {
            if(itemClickListener != null){
                itemClickListener.onItemClick(view, position, model);
            }
        }

        private void onPlayClick(int position, TeamInfoModel model, View view) {
            if(itemClickListener != null){
                itemClickListener.onItemClick(view, position, model);
            }
        }

        private void onRemoveClick(int position, TeamInfoModel model, View view) {
            if(itemClickListener != null){
                itemClickListener.onItemClick(view, position, model);
            }
        }

        /**
         * Both branches come from member rows. A join passes the team, since a join slot has no
         * member, while a remove passes the member. The position is the slot index inside the
         * nested list, not the team's row.
         */
        private void onChildClick(TeamInfoModel parentModel, View view, int position, MemberModel model){
            if(view.getId() == R.id.iv_join){
                if(itemClickListener != null){
                    itemClickListener.onItemClick(view, position, parentModel);
                }
            }else if(view.getId() == R.id.iv_member_remove){
                if(itemClickListener != null){
                    itemClickListener.onItemClick(view, position, model);
                }
            }
        }

        public void bind(TeamInfoModel model, int position) {
            if(model == null) return;
            tvName.setText(model.getTeamName());
            // For example, 3 members with maxMembers 5 reads 3/5. When the two are equal, the
            // full-team background is used.
            tvNumber.setText(model.getTeamNum() + "/" +maxMembers);

            if(model.getTeamNum() == maxMembers){
                ivTeamBg.setImageResource(R.drawable.bg_sports_full);
            }else{
                ivTeamBg.setImageResource(R.drawable.bg_sports_team);
            }

            // Remove and play are shown only to managers, and GONE frees their space for everyone
            // else.
            int visibility;
            if(isManager){
                visibility = View.VISIBLE;
            }else{
                visibility = View.GONE;
            }
            ivRemove.setVisibility(visibility);
            btnPlay.setVisibility(visibility);

            tvPoints.setText(model.getPoints()+"分");

            // A new layout manager and adapter are set on every bind, so a recycled card never
            // keeps the previous team's members.
            recyclerViewMember.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            recyclerViewMember.setAdapter(
                    new SportsMemberAdapter(maxMembers, isManager, currentUserId,
                            model.getMemberList(), (view, memberPosition, member) ->
                                    onChildClick(model, view, memberPosition, member)
                    ));

            // The open or closed state is read from the nested list's visibility at tap time
            // rather than stored. Since bind does not reset it, a recycled card keeps the state
            // its views last had.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ValueAnimator valueAnimator;
                    // Collapsing animates from the current height to Utils.dpToPx of 0 over 300
                    // ms. The list is hidden only when the animation ends, so it stays visible
                    // while it shrinks.
                    if (recyclerViewMember.getVisibility() == View.VISIBLE) {
                        // Collapse animation
                        valueAnimator = ValueAnimator.ofInt(recyclerViewMember.getHeight()
                                , Utils.dpToPx(itemView.getContext(),0));
                        valueAnimator.setDuration(300);
                        valueAnimator.addUpdateListener(animator -> applyCollapseHeight(animator));
                        valueAnimator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                recyclerViewMember.setVisibility(View.GONE);
                            }
                        });
                    }else{
                        // The list is made visible before expanding. Its target is 45 dp per slot,
                        // so maxMembers 4 gives 180 dp, passed through Utils.dpToPx for the
                        // animator.
                        recyclerViewMember.setVisibility(View.VISIBLE);
                        int heightDp;
                        heightDp = 45 * maxMembers;
                        // Expand animation
                        valueAnimator = ValueAnimator.ofInt(recyclerViewMember.getHeight()
                                , Utils.dpToPx(itemView.getContext(), heightDp));
                        valueAnimator.setDuration(300);
                        valueAnimator.addUpdateListener(animator -> applyExpandHeight(animator));
                    }
                    valueAnimator.start();
                }

                // Collapsed Animation
                private void applyCollapseHeight(ValueAnimator valueAnimator) {
                    ViewGroup.LayoutParams layoutParams = recyclerViewMember.getLayoutParams();
                    // ofInt yields an Integer. Writing it into the layout params and setting them
                    // again requests a new layout on each frame.
                    layoutParams.height = Integer.parseInt(valueAnimator.getAnimatedValue().toString());
                    recyclerViewMember.setLayoutParams(layoutParams);
                }

                // Spread animation
                private void applyExpandHeight(ValueAnimator valueAnimator) {
                    ViewGroup.LayoutParams layoutParams = recyclerViewMember.getLayoutParams();
                    layoutParams.height = Integer.parseInt(valueAnimator.getAnimatedValue().toString());
                    recyclerViewMember.setLayoutParams(layoutParams);
                }
            });

            // Detail, play and remove all report the team and its row position, and the listener
            // tells them apart by the clicked view's id.
            ivView.setOnClickListener(view ->
                    onDetailClick(position, model, view));

            btnPlay.setOnClickListener(view ->
                    onPlayClick(position, model, view));

            ivRemove.setOnClickListener(view ->
                    onRemoveClick(position, model, view));
        }
    }
}
