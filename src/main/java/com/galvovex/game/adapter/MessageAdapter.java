/*
 * Shows a list of messages in a RecyclerView, using one of three row layouts. getItemViewType
 * picks the layout from each message's numeric type string: 2 gives a team card, other numbers
 * give a personal-message row, and an empty or null list gives one placeholder row.
 * onCreateViewHolder inflates the layout for that type. onBindViewHolder then sends the row to the
 * matching holder's bind method. Both message holders report clicks to the one listener shared by
 * the adapter.
 */
package com.galvovex.game.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.game.R;
import com.galvovex.game.model.MessageModel;
import com.galvovex.game.service.RetrofitHelper;
import com.galvovex.game.utils.GlideUtil;
import com.galvovex.game.utils.Utils;
import com.galvovex.game.widget.OnItemClickListener;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<MessageModel> messages;
    private OnItemClickListener<MessageModel> onItemClickListener;

    public MessageAdapter(Context context, List<MessageModel> messages) {
        this.context = context;
        this.messages = messages;
    }

    public void setOnItemClickListener(OnItemClickListener<MessageModel> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // An empty or null list still reports one row, so that the placeholder view has a position
        // to occupy.
        return messages == null || messages.isEmpty() ? 1 : messages.size();
    }

    // 0 is the empty view; otherwise the message type itself (2 = team message)
    @Override
    public int getItemViewType(int position) {
        if (messages == null || messages.isEmpty()) {
            return 0;
        }
        // The model carries its type as a string, and it is parsed here. A non-numeric value
        // throws NumberFormatException while the list is being laid out.
        return Integer.parseInt(messages.get(position).getMessageType());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The branch is chosen by the holder's class, which onCreateViewHolder fixed from the view
        // type. The placeholder ignores the position and the list.
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bind(position, messages.get(position));
        } else if (holder instanceof TeamViewHolder) {
            ((TeamViewHolder) holder).bind(position, messages.get(position));
        } else if(holder instanceof EmptyViewHolder ){
            ((EmptyViewHolder) holder).showEmptyWithColor(R.drawable.ic_empty_light,R.string.no_message,context.getColor(R.color.white));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With type 0 the placeholder is inflated, and with type 2 the team layout. Any other
        // value, for example 1, falls through to the personal-message layout.
        if (viewType == 0) {
            return new EmptyViewHolder(LayoutInflater.from(context).inflate(R.layout.view_empty, parent,false));
        } else if (viewType == 2) {
            return new MessageAdapter.TeamViewHolder(LayoutInflater.from(context).inflate(R.layout.item_team_message, parent,false));
        } else {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_message, parent, false));
        }
    }

    /**
     * Row for a single user's message. It shows the sender's nickname, the title as the operation
     * text, the content, a type icon and a status icon.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_operate)
        TextView tvOperate;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.iv_message_tips)
        ImageView ivMessageTips;
        @BindView(R.id.iv_type)
        ImageView ivType;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * If no listener has been set, the click is ignored.
         */
        private void dispatchItemClick(int position, MessageModel model, View view){
            if (onItemClickListener!=null) {
                onItemClickListener.onItemClick(view,position,model);
            }
        }

        public void bind(int position, MessageModel model) {
            tvName.setText(model.getAppUser().getNickName());
            tvOperate.setText(model.getTitle());
            // The type icon comes from keywords in the title. The first keyword gives the like
            // icon, and either of the other two gives the comment icon. The first match wins.
            if(model.getTitle().contains("赞")){
                ivType.setVisibility(View.VISIBLE);
                ivType.setImageResource(R.drawable.ic_msg_like);
            }else if(model.getTitle().contains("评论")||model.getTitle().contains("回复")){
                ivType.setVisibility(View.VISIBLE);
                ivType.setImageResource(R.drawable.ic_msg_comment);
            }else{
                // INVISIBLE keeps the icon's space in the layout, so the text does not shift
                // between rows.
                ivType.setVisibility(View.INVISIBLE);
            }
            tvContent.setText(model.getContent());
            // Status "0" shows the tips icon. The team row uses the same "0" test to choose the
            // unread background over bg_msg_read.
            ivMessageTips.setVisibility("0".equals(model.getStatus())?View.VISIBLE:View.INVISIBLE);
            // Holders are recycled, so the listener is set again on every bind. It captures the
            // position and model from this bind.
            itemView.setOnClickListener(v->dispatchItemClick(position,model,v));
        }
    }

    /**
     * Card for a team message. It shows the team logo, the title as the name, the content, and a
     * background that depends on status.
     */
    class TeamViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_logo)
        ImageView ivLogo;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.bg_msg)
        ImageView bgMsg;

        public TeamViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void dispatchItemClick(int position, MessageModel model, View view){
            if (onItemClickListener!=null) {
                onItemClickListener.onItemClick(view,position,model);
            }
        }


        public void bind(int position, MessageModel model) {
            // The logo URL is the service base URL followed by "/admin" and the team's logo path.
            // The thumbnail size is 49dp converted to pixels for this device.
            GlideUtil.loadThumbnail(itemView.getContext(), RetrofitHelper.baseUrl() + "/admin" + model.getTeamInfo().getTeamLogo(), ivLogo, Utils.dpToPx(itemView.getContext(),49.0F));
            tvName.setText(model.getTitle());
            tvContent.setText(model.getContent());
            // Status "0" selects bg_msg, and any other status selects bg_msg_read.
            bgMsg.setImageResource("0".equals(model.getStatus())?R.drawable.bg_msg:R.drawable.bg_msg_read);
            itemView.setOnClickListener(v->dispatchItemClick(position,model,v));
        }
    }


}
