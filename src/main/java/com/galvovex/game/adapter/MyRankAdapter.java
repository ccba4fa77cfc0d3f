/*
 * Lists a player's match records, or one placeholder row when there are none. getItemCount and
 * getItemViewType apply the same emptiness test, so the placeholder never gets a record position.
 * A record row shows place, settle date, signed points and a background for win or loss. Clicking
 * it opens the sports view for that record's room and session.
 */
package com.galvovex.game.adapter;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.game.R;
import com.galvovex.game.model.MySportsModel;
import com.galvovex.game.ui.sports.SportsViewActivity;

import java.util.List;

public class MyRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MySportsModel.RecordListBean> records;

    public MyRankAdapter(List<MySportsModel.RecordListBean> records) {
        this.records = records;
    }

    @Override
    public int getItemCount() {
        // When records is null or empty, one row is reported so the empty placeholder can be
        // displayed.
        return records != null && !records.isEmpty() ? records.size() : 1;
    }

    // 1 is the empty view, 2 a record row
    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type. It is 2 while any records exist, and 1 for the single
        // placeholder row.
        return records != null && !records.isEmpty() ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only record rows are ViewHolder instances, and any other holder is the empty
        // placeholder.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            MySportsModel.RecordListBean recordListBean = records.get(position);
            viewHolder.tvPlaceName.setText(recordListBean.getPlaceName());
            // The settle time is formatted as year/month/day, for example 2024/03/07 style, in the
            // device's time zone.
            viewHolder.tvTime.setText(DateFormat.format("yyyy/MM/dd", recordListBean.getSettleTime()));
            // Points of zero or more get an explicit plus sign. For example, 5 becomes "+5" and 0
            // becomes "+0". Negative values already carry their minus, so -3 stays "-3".
            viewHolder.tvPoints.setText(recordListBean.getPoints() >= 0 ? "+" + recordListBean.getPoints() : String.valueOf(recordListBean.getPoints()));
            // An isWin of "1" selects the victory background. Any other value, including null,
            // selects defeat.
            viewHolder.layoutRank.setBackgroundResource("1".equals(recordListBean.getIsWin())?R.drawable.bg_rank_victory:R.drawable.bg_rank_defeat);
            // The intent is built from the record captured at bind time, using its roomId and
            // sessionId.
            viewHolder.itemView.setOnClickListener(v -> viewHolder.itemView.getContext().
                    startActivity(SportsViewActivity.createIntent(viewHolder.itemView.getContext(), recordListBean.getRoomId(), recordListBean.getSessionId())));
        } else {
            ((EmptyViewHolder) holder).showEmptyWithColor(R.drawable.ic_empty_light, R.string.no_sports, holder.itemView.getResources().getColor(R.color.white, null));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 inflates the placeholder. Any other type inflates a record row, because this
        // adapter only produces types 1 and 2.
        if (viewType == 1) {
            return new EmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_empty, parent, false));
        } else {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_rank, parent, false));
        }
    }

    /**
     * Holds the place, time, points and background views of one record row. The views are bound by
     * ButterKnife when the holder is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_place_name)
        TextView tvPlaceName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_points)
        TextView tvPoints;
        @BindView(R.id.layout_rank)
        LinearLayout layoutRank;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
