/*
 * Lists the user's posts as rows of title and creation date. A click on a row starts
 * PostDetailActivity for that post. The adapter's context both inflates rows and starts the
 * activity. A null list shows no rows, and this adapter has no placeholder.
 */
package com.galvovex.game.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.game.R;
import com.galvovex.game.model.PostModel;
import com.galvovex.game.ui.post.PostDetailActivity;

import java.util.List;

public class MyPostAdapter extends RecyclerView.Adapter<MyPostAdapter.ViewHolder> {
    private Context context;
    private List<PostModel> posts;

    public MyPostAdapter(Context context, List<PostModel> posts) {
        this.context = context;
        this.posts = posts;
    }

    /**
     * The post is looked up again by the position captured at bind time. The extras mark the
     * detail screen as opened without comment mode and pass the post id.
     */
    private void openDetail(int position, View view){
        Intent intent = new Intent(context, PostDetailActivity.class);
        intent.putExtra("KEY_IS_COMMENT",false);
        intent.putExtra("KEY_POST_ID",posts.get(position).getId());
        context.startActivity(intent);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PostModel postModel = posts.get(position);
        holder.tvTitle.setText(postModel.getTitle());

        // The pattern puts literal year, month and day characters between the numbers.
        // getCreateDate() is boxed, so a null date throws NullPointerException when it is unboxed.
        holder.tvTime.setText(DateFormat.format("yyyy年MM月dd日",postModel.getCreateDate().longValue()));
        holder.itemView.setOnClickListener(v->openDetail(position,v));

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows rather than a placeholder.
        return posts == null ? 0 : posts.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_post, parent, false));
    }

    /**
     * Holds the title and time views of one post row. The views are bound by ButterKnife when the
     * holder is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
