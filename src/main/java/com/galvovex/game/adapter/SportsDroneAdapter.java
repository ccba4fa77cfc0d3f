/*
 * Lists members as rows with an avatar, a nickname and a normal/selected marker pair that shows
 * whether the member is currently playing, and passes row taps to an optional listener. The
 * listener is set after construction through setItemClickListener. Until then taps do nothing.
 * Rows fill their views through the holder's bind method.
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
import com.galvovex.game.model.MemberModel;
import com.galvovex.game.utils.GlideUtil;
import com.galvovex.game.utils.Utils;
import com.galvovex.game.widget.OnItemClickListener;

import java.util.List;

public class SportsDroneAdapter extends RecyclerView.Adapter<SportsDroneAdapter.ViewHolder> {

    private OnItemClickListener<MemberModel> itemClickListener;
    private List<MemberModel> members;

    public SportsDroneAdapter(List<MemberModel> members) {
        this.members = members;
    }

    /**
     * Looks the model up again by position when the tap happens, so it passes whatever the list
     * holds at that index at that moment.
     */
    private void notifyItemClick(int position, View view) {
        if (null != itemClickListener) {
            MemberModel model = members.get(position);
            itemClickListener.onItemClick(view, position, model);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.bind(members.get(i));
        // A new listener is set on each bind, replacing the one from the row's previous use, and
        // it captures this bind's position.
        viewHolder.itemView.setOnClickListener(view -> notifyItemClick(i, view));
    }

    @Override
    public int getItemCount() {
        return null == members ? 0 : members.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_drone_member, viewGroup, false);
        return new ViewHolder(inflate);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_normal)
        ImageView ivNormal;
        @BindView(R.id.iv_select)
        ImageView ivSelected;
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * A null model returns without touching any view, so a recycled row keeps what it last
         * showed.
         */
        public void bind(MemberModel model) {
            if (null == model) {
                return;
            }
            // 头像
            if (!TextUtils.isEmpty(model.getHeadImageUrl())) {
                // The avatar is loaded sized to 46 dp, converted to pixels for this context. A
                // null or empty URL uses the default head drawable instead.
                GlideUtil.loadUrlResized(itemView.getContext(), model.getHeadImageUrl(), ivHead, Utils.dpToPx(itemView.getContext(), 46.0F));
            } else {
                ivHead.setImageResource(R.drawable.icon_default_head);
            }
            // 昵称
            tvName.setText(model.getNickName());
            // 是否上场
            if (model.isGaming()) {
                // INVISIBLE rather than GONE keeps the hidden marker's space, so the row layout
                // does not shift between the two states.
                ivNormal.setVisibility(View.INVISIBLE);
                ivSelected.setVisibility(View.VISIBLE);
            } else {
                ivNormal.setVisibility(View.VISIBLE);
                ivSelected.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setItemClickListener(OnItemClickListener<MemberModel> listener) {
        this.itemClickListener = listener;
    }
}
