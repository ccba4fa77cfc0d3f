/*
 * Shows game sessions in a RecyclerView, choosing a layout per session, and sends row taps with
 * the session to an item click listener. getItemViewType maps a sports status of "1" to type 1,
 * which onCreateViewHolder builds as a GamingViewHolder, and anything else to type 2, built as a
 * ViewHolder. Result rows read two values set from outside, gameMode and bestTime. In "DRONE" mode
 * a row shows the session's rank with medals for the top three; in any other mode it shows a
 * numbered label and a gold icon where the time matches bestTime, so bestTime must be set before
 * those rows bind.
 */
package com.galvovex.game.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.game.R;
import com.galvovex.game.model.SessionModel;
import com.galvovex.game.utils.GlideUtil;
import com.galvovex.game.utils.Utils;
import com.galvovex.game.widget.OnItemClickListener;

import java.util.List;

public class DroneSessionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SessionModel> sessions;

    /**
     * Total time of the best session, compared by value with each session's total when gameMode is
     * not DRONE.
     */
    private Long bestTime;

    private OnItemClickListener<SessionModel> itemClickListener;

    /**
     * Only the exact string "DRONE" selects rank mode; null or any other value selects the
     * numbered mode.
     */
    private String gameMode;

    public DroneSessionAdapter(List<SessionModel> sessions) {
        this.sessions = sessions;
    }

    private void onItemClickHandler(int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, position, sessions.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return sessions == null ? 0 : sessions.size();
    }

    @Override
    public int getItemViewType(int position) {
        // equals is called on the constant, so a null status falls through to type 2.
        if ("1".equals(sessions.get(position).getSportsStatus())) {
            return 1;
        }

        return 2;
    }

    public void setBestTime(Long bestTime) {
        this.bestTime = bestTime;
    }

    public void setOnItemClickListener(OnItemClickListener<SessionModel> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setGameMode(String gameMode) {
        this.gameMode = gameMode;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bind(position, sessions.get(position));
        } else if (holder instanceof GamingViewHolder) {
            ((GamingViewHolder) holder).bind(sessions.get(position));
        }

        // Set for both holder types and replaced on each bind, so a recycled row reports its
        // current position.
        holder.itemView.setOnClickListener(view -> onItemClickHandler(position, view));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new GamingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drone_gaming, parent, false));
        }

        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drone_session, parent, false));
    }

    /**
     * In-progress row showing avatar, name and total time, with no rank.
     */
    class GamingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        ImageView ivHead;

        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.tv_timing)
        TextView tvTiming;

        public GamingViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public void bind(SessionModel session) {
            if (session == null) {
                return;
            }

            // 头像显示
            if (!TextUtils.isEmpty(session.getHeadImgUrl())) {
                // The corner radius is 39 dp converted to pixels for the screen density.
                GlideUtil.loadRoundedCorners(itemView.getContext(), session.getHeadImgUrl(), this.ivHead, Utils.dpToPx(itemView.getContext(), 39.0F));
            } else {
                // A null or empty URL falls back to the default head image, which also replaces a
                // picture left from a previous row.
                this.ivHead.setImageResource(R.drawable.icon_default_head);
            }

            this.tvName.setText(session.getNickName());

            // A null total time is shown as 0.
            this.tvTiming.setText(Utils.formatTime(session.getTotalTime() == null ? 0 : session.getTotalTime()));
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_rank)
        TextView tvRank;

        @BindView(R.id.iv_head)
        ImageView ivHead;

        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.tv_timing)
        TextView tvTiming;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        /**
         * position matters only outside DRONE mode, where position + 1 goes into the game_d format
         * string, so the first row gets 1.
         */
        public void bind(int position, SessionModel session) {
            if (session == null) {
                return;
            }

            // 头像显示
            if (!TextUtils.isEmpty(session.getHeadImgUrl())) {
                GlideUtil.loadRoundedCorners(itemView.getContext(), session.getHeadImgUrl(), this.ivHead, Utils.dpToPx(itemView.getContext(), 39.0F));
            } else {
                this.ivHead.setImageResource(R.drawable.icon_default_head);
            }

            this.tvName.setText(session.getNickName());

            this.tvTiming.setText(Utils.formatTime(session.getTotalTime() == null ? 0 : session.getTotalTime()));

            if ("DRONE".equals(gameMode)) { // 排名模式
                this.tvRank.setText("No." + session.getRankNo());
                Drawable drawable = null;

                // Ranks 1 to 3 get a medal drawn above the text and a matching text color; any
                // other rank gets no icon and white text.
                switch (session.getRankNo()) {
                    case 1:
                        drawable = ContextCompat.getDrawable(tvRank.getContext(), R.drawable.ic_gold);
                        // setCompoundDrawables draws with the drawable's own bounds, so they are
                        // set to its intrinsic size first; with empty bounds the icon would not
                        // show.
                        drawable.setBounds(0,0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        this.tvRank.setCompoundDrawables(null, drawable,null,null);
                        this.tvRank.setTextColor(tvRank.getContext().getColor(R.color.text_gold));
                        break;
                    case 2:
                        drawable = ContextCompat.getDrawable(tvRank.getContext(), R.drawable.ic_silver);
                        drawable.setBounds(0,0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        this.tvRank.setCompoundDrawables(null, drawable,null,null);
                        this.tvRank.setTextColor(tvRank.getContext().getColor(R.color.text_silver));
                        break;
                    case 3:
                        drawable = ContextCompat.getDrawable(tvRank.getContext(), R.drawable.ic_bronze);
                        drawable.setBounds(0,0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        this.tvRank.setCompoundDrawables(null, drawable,null,null);
                        this.tvRank.setTextColor(tvRank.getContext().getColor(R.color.text_bronze));
                        break;
                    default:
                        // Clearing the icon and color matters because a reused holder may still
                        // carry a medal from a top-three row.
                        this.tvRank.setCompoundDrawables(null, null,null,null);
                        this.tvRank.setTextColor(tvRank.getContext().getColor(R.color.white));
                        break;
                }
            } else {
                this.tvRank.setText(tvRank.getContext().getString(R.string.game_d, position + 1));

                // Long.equals compares values, so every session whose total equals the best gets
                // the gold icon, ties included; a null session total never matches.
                if (bestTime.equals(session.getTotalTime())) {
                    Drawable drawable = ContextCompat.getDrawable(tvRank.getContext(), R.drawable.ic_gold);
                    drawable.setBounds(0,0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    this.tvRank.setCompoundDrawables(null, drawable,null,null);
                } else {
                    // Removes any gold icon left on a reused holder.
                    this.tvRank.setCompoundDrawables(null, null,null,null);
                }
            }
        }
    }
}
