/*
 * Lists replies as rows of the replying user's nickname and the reply text. There is no click
 * handling, and a null list gives zero rows. Each bind reads the reply at its position straight
 * from the list held by reference.
 */
package com.galvovex.game.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.game.R;
import com.galvovex.game.model.CommentModel;

import java.util.List;

public class ReplyAdapter extends RecyclerView.Adapter<ReplyAdapter.ViewHolder> {

    private Context context;
    private List<CommentModel.ReplyListBean> replies;

    public ReplyAdapter(Context context, List<CommentModel.ReplyListBean> replies) {
        this.context = context;
        this.replies = replies;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_reply, parent, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_content)
        TextView tvContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(ReplyAdapter.ViewHolder holder, int position) {
        CommentModel.ReplyListBean model = replies.get(position);
        // getAppUser must not be null for any reply, since its nickname is read without a check.
        holder.tvName.setText(model.getAppUser().getNickName());
        holder.tvContent.setText(model.getReplyContent());
    }

    @Override
    public int getItemCount() {
        // Null counts as no replies, so onBindViewHolder is never asked to index a null list.
        return replies == null ? 0 : replies.size();
    }
}
