/*
 * Lists match records in a RecyclerView, one row per record, or a single placeholder row when the
 * list is null or empty. getItemCount and getItemViewType make the same null-or-empty test, so the
 * placeholder count of 1 always comes with view type 1. onCreateViewHolder inflates the empty
 * layout for that type. onBindViewHolder fills a record row with room size, place, settle time,
 * signed points and a win or lose look. Tapping a record row starts SportsViewActivity for its
 * room and session.
 */
package com.galvovex.game.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.game.R;
import com.galvovex.game.model.MySportsModel;
import com.galvovex.game.ui.sports.SportsViewActivity;

import java.util.List;

public class MySportsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied, so the caller's later changes show only after the adapter is
     * notified.
     */
    private List<MySportsModel.RecordListBean> records;

    public MySportsAdapter(Context context, List<MySportsModel.RecordListBean> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getViewType returns type 1 only when there are no records. Every other type gets a
        // record row.
        if (viewType == 1) {
            return new EmptyViewHolder(LayoutInflater.from(context).inflate(R.layout.view_empty, parent, false));
        }
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_sports, parent, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_flag)
        TextView tvFlag;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_place_name)
        TextView tvPlaceName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_points)
        TextView tvPoints;
        @BindView(R.id.iv_more)
        ImageView ivMore;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through MySportsAdapter$ViewHolder_ViewBinding. They stay
            // null until this runs.
            ButterKnife.bind(this,itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any other holder is the lone EmptyViewHolder from an empty list, so position is never
        // used to index records in that branch.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            MySportsModel.RecordListBean bean = records.get(position);

            int roomNum = bean.getRoomNum();
            // Rooms of 3 or 5 show the people_vs label with the size in both format slots, e.g. 5
            // and 5. Any other size shows the custom label.
            if (roomNum == 3 || roomNum == 5) {
                viewHolder.tvNum.setText(context.getString(R.string.people_vs, roomNum, roomNum));
            } else {
                viewHolder.tvNum.setText(context.getString(R.string.custom));
            }
            viewHolder.tvPlaceName.setText(bean.getPlaceName());
            // Formats the settle time as year-month-day with 24-hour hours and minutes.
            viewHolder.tvTime.setText(DateFormat.format("yyyy-MM-dd HH:mm", bean.getSettleTime()));
            // Zero and positive points get an explicit plus sign, so 5 shows as +5 and 0 as +0.
            // Negatives already carry their minus, so -3 shows as -3.
            if (bean.getPoints() >= 0) {
                viewHolder.tvPoints.setText("+" + bean.getPoints());
            } else {
                viewHolder.tvPoints.setText(String.valueOf(bean.getPoints()));
            }

            // 1:胜
            if ("1".equals(bean.getIsWin())) {
                viewHolder.tvFlag.setText(context.getString(R.string.factory));
                // Both branches set the label and the background, so a recycled row never keeps
                // the previous record's look.
                viewHolder.itemView.setBackgroundResource(R.drawable.bg_my_win);
            } else {
                // Any isWin other than "1", including null, takes the defeat label and the lose
                // background.
                viewHolder.tvFlag.setText(context.getString(R.string.defeat));
                viewHolder.itemView.setBackgroundResource(R.drawable.bg_my_lose);
            }

            // The listener captures this bean, so rebinding the holder to another record replaces
            // it.
            viewHolder.itemView.setOnClickListener(view -> openSportsView(bean, view));
        } else {
            EmptyViewHolder viewHolder = (EmptyViewHolder) holder;
            viewHolder.showEmpty(R.drawable.ic_empty_light, R.string.no_sports);
        }
    }

    private void openSportsView(MySportsModel.RecordListBean bean, View v) {
        // The detail screen gets only the room id and the session id of the record.
        Intent intent = SportsViewActivity.createIntent(context, bean.getRoomId(), bean.getSessionId());
        context.startActivity(intent);
    }

    @Override
    public int getItemViewType(int position) {
        // Must match getItemCount: both treat null and empty as one placeholder row.
        if (records == null || records.isEmpty()) {
            return 1;
        }
        return 2;
    }

    @Override
    public int getItemCount() {
        if (records == null || records.isEmpty()) {
            return 1;
        }
        return records.size();
    }
}
