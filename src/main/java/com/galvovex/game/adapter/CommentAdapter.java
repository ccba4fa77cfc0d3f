/*
 * Binds comments into RecyclerView rows showing the avatar, nickname, time and text, plus a nested
 * list of replies shown through ReplyAdapter. Taps on the reply and like icons are passed, with
 * the row's position, to a single optional listener that does the actual replying or liking. The
 * adapter itself only reflects each comment's like flag.
 */
package com.galvovex.game.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.game.R;
import com.galvovex.game.model.CommentModel;
import com.galvovex.game.utils.GlideUtil;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {
    private Context context;
    private List<CommentModel> comments;
    /**
     * Optional; when it is unset, reply and like taps do nothing.
     */
    private OnItemIconClickListener listener;

    /**
     * Click callbacks for an item's reply and like icons.
     */
    public interface OnItemIconClickListener {
        /**
         * onReply gets only the position, while onLike also gets the tapped icon view.
         */
        void onReply(int position);
        void onLike(View view, int position);
    }

    public void setOnItemIconClickListener(OnItemIconClickListener onItemIconClickListener) {
        this.listener = onItemIconClickListener;
    }

    public CommentAdapter(Context context, List<CommentModel> comments) {
        this.context = context;
        this.comments = comments;
    }

    private void onReplyClick(int position, View view) {
        if (this.listener != null) {
            this.listener.onReply(position);
        }
    }

    private void onLikeClick(int position, View view) {
        if (this.listener != null) {
            this.listener.onLike(view, position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return comments == null ? 0 : comments.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CommentModel comment = this.comments.get(position);
        // A null entry returns early, so a reused holder keeps showing the previous comment's
        // content and click handlers.
        if (comment == null) {
            return;
        }
        // An avatar is loaded only for a non-empty URL; otherwise the default image is set, so a
        // reused holder drops the old avatar.
        if (!TextUtils.isEmpty(comment.getAppUser().getHeadimgurl())) {
            GlideUtil.loadUrlWithOptions(this.context, comment.getAppUser().getHeadimgurl(), holder.ivHead);
        }else{
            holder.ivHead.setImageResource(R.drawable.ic_default_img);
        }
        holder.tvName.setText(comment.getAppUser().getNickName());
        holder.tvContent.setText(comment.getCommentContent());
        // The timestamp is formatted as year-month-day with 24-hour time to the second.
        holder.tvTime.setText(DateFormat.format("yyyy-MM-dd HH:mm:ss", comment.getCommentTime()));

        // The icon follows the model's like flag at bind time, so changing it on tap needs the
        // model updated and the row rebound.
        holder.ivLike.setImageDrawable(comment.isLike() ?
                ContextCompat.getDrawable(context, R.drawable.ic_comment_like) :
                ContextCompat.getDrawable(this.context, R.drawable.ic_comment_unlike));

        // Each bind makes a new layout manager and ReplyAdapter for the nested list, replacing
        // those of the previous comment in this holder.
        holder.replyRecycler.setLayoutManager(new LinearLayoutManager(this.context));
        holder.replyRecycler.setAdapter(new ReplyAdapter(this.context, comment.getReplyList()));
        // Both click lambdas keep this bind's position and pass it to the listener.
        holder.ivReply.setOnClickListener(view -> this.onReplyClick(position, view));
        holder.ivLike.setOnClickListener(v->this.onLikeClick(position, v));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_comment, parent, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.reply_recycler)
        RecyclerView replyRecycler;
        @BindView(R.id.iv_reply)
        ImageView ivReply;
        @BindView(R.id.iv_comment_like)
        ImageView ivLike;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
