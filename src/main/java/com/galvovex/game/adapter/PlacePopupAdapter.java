/*
 * Shows place names in a RecyclerView and reports taps to an optional listener. The listener gets
 * the row view, its position and the PlaceModel at that position. A null list yields zero rows. No
 * click reaches the outside until setOnItemClickListener has been given a listener.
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
import com.galvovex.game.model.PlaceModel;
import com.galvovex.game.widget.OnItemClickListener;

import java.util.List;

public class PlacePopupAdapter extends RecyclerView.Adapter<PlacePopupAdapter.InnerViewHolder> {

    private Context context;
    private List<PlaceModel> places;

    public PlacePopupAdapter(Context context, List<PlaceModel> places) {
        this.context = context;
        this.places = places;
    }

    @Override
    public PlacePopupAdapter.InnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InnerViewHolder(LayoutInflater.from(context).inflate(R.layout.popup_item_place, parent, false));
    }

    @Override
    public void onBindViewHolder(PlacePopupAdapter.InnerViewHolder holder, int position) {
        holder.tvName.setText(places.get(position).getPlaceName());
        // The position is fixed at bind time, so the adapter must be notified of changes to places
        // to keep taps aligned with the list.
        holder.itemView.setOnClickListener(v -> dispatchItemClick(holder, position, v));
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than failing.
        return places == null ? 0 : places.size();
    }

    class InnerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_place_name)
        TextView tvName;

        public InnerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private OnItemClickListener<PlaceModel> itemClickListener;

    private void dispatchItemClick(InnerViewHolder holder, int position, View v) {
        // Taps before a listener is set are dropped. The holder's itemView is passed, which is the
        // same view as v, since the listener sits on itemView.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(holder.itemView, position, places.get(position));
        }
    }

    public void setOnItemClickListener(OnItemClickListener<PlaceModel> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
