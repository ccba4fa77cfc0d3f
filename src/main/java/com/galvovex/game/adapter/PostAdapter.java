/*
 * Shows posts as cards whose background and status badge depend on the post type and status. When
 * the list is null or empty it shows a single empty placeholder tinted white instead. getItemCount
 * and getItemViewType share that null-or-empty test, giving type 1 with a count of 1, and type 2
 * with the list size otherwise. A tapped card opens PostDetailActivity for type "9" and
 * AnnounceDetailActivity for every other type, passing the post id as an extra.
 */
package com.galvovex.game.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.game.R;
import com.galvovex.game.model.PostModel;
import com.galvovex.game.ui.annunciate.AnnounceDetailActivity;
import com.galvovex.game.ui.post.PostDetailActivity;

import java.util.List;

public class PostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<PostModel> posts;

    public PostAdapter(Context context, List<PostModel> mPosts) {
        this.context = context;
        this.posts = mPosts;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new EmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_empty, parent, false));
        }
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_post_list, parent, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.bg_post)
        ImageView ivBg;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_status)
        ImageView ivStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position, PostModel post) {
            // A switch on a String throws NullPointerException if getType returns null.
            switch (post.getType()) {
                case "1":   // 主祭告
                    ivBg.setImageResource(R.drawable.bg_event_notice);
                    // Types 1 and 2 show the badge only for status "1" or "3" and hide it
                    // otherwise. Setting visibility in every branch keeps a recycled card from
                    // showing an old badge.
                    ivStatus.setVisibility(View.VISIBLE);
                    if ("1".equals(post.getStatus())) {  // 报名中
                        ivStatus.setImageResource(R.drawable.ic_signing_up);
                    } else if ("3".equals(post.getStatus())) {   // 已结束
                        ivStatus.setImageResource(R.drawable.ic_finished);
                    } else {
                        ivStatus.setVisibility(View.GONE);
                    }
                    break;

                case "2":   // 主赛事
                    ivBg.setImageResource(R.drawable.bg_host_event);
                    ivStatus.setVisibility(View.VISIBLE);
                    if ("1".equals(post.getStatus())) {  // 报名中
                        ivStatus.setImageResource(R.drawable.ic_signing_up);
                    } else if ("3".equals(post.getStatus())) {   // 已结束
                        ivStatus.setImageResource(R.drawable.ic_finished);
                    } else {
                        ivStatus.setVisibility(View.GONE);
                    }
                    break;

                // Type 9 and any unknown type share the hot-post background with no badge.
                // openDetail sends only type 9 to the post screen, so an unknown type opens the
                // announcement screen.
                case "9":   // 热门帖子
                default:
                    ivBg.setImageResource(R.drawable.bg_hot_post);
                    ivStatus.setVisibility(View.GONE);
                    break;
            }

            // Reads the title by position rather than from post. onBindViewHolder passes
            // posts.get(position), so both refer to the same item.
            tvTitle.setText(posts.get(position).getTitle());
            itemView.setOnClickListener(v -> openDetail(post, v));
        }

        private void openDetail(PostModel post, View v) {
            Log.e("TAG", "onBindViewHolder: " + post.getId());
            Intent intent;
            // Must agree with the switch in bind: type 9 is a hot post, and anything else is
            // treated as an announcement.
            if ("9".equals(post.getType())) {
                intent = new Intent(context, PostDetailActivity.class);
                // These extra keys must match the names the detail screens read.
                intent.putExtra("KEY_IS_COMMENT", false);
                intent.putExtra("KEY_POST_ID", post.getId());
            } else {
                intent = new Intent(context, AnnounceDetailActivity.class);
                intent.putExtra("KEY_ANNOUNCE_ID", post.getId());
            }
            context.startActivity(intent);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder class, not the position, picks the branch. An empty list yields only the
        // EmptyViewHolder.
        if (holder instanceof ViewHolder) {
            PostModel post = posts.get(position);
            ((ViewHolder) holder).bind(position, post);
        } else if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder)
                    .showEmptyWithColor(R.drawable.ic_empty_light, R.string.no_data, holder.itemView.getContext().getColor(R.color.white));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 2 for real posts and 1 for the placeholder, mirroring getItemCount.
        if (posts != null && !posts.isEmpty()) {
            return 2;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        if (posts != null && !posts.isEmpty()) {
            return posts.size();
        }
        return 1;
    }
}
