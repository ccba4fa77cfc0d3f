/*
 * Lists a fixed array of mode strings in a popup, one text row each. When a row is clicked, the
 * optional listener gets the row view, its position and that mode string. A null array shows no
 * rows.
 */
package com.galvovex.game.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.game.R;
import com.galvovex.game.widget.OnItemClickListener;

public class ModePopupAdapter extends RecyclerView.Adapter<ModePopupAdapter.InnerViewHolder> {
    private Context context;
    private String[] modes;
    private OnItemClickListener<String> itemClickListener;

    public ModePopupAdapter(Context context, String[] modes) {
        this.context = context;
        this.modes = modes;
    }

    /**
     * The listener receives holder.itemView and the mode at the captured position. The clicked
     * view argument is not used. If no listener is set, nothing happens.
     */
    private void dispatchItemClick(InnerViewHolder holder,int position ,View view){
        if(itemClickListener!=null)
            itemClickListener.onItemClick(holder.itemView,position,modes[position]);
    }

    @Override
    public void onBindViewHolder(@NonNull InnerViewHolder holder, int position) {
        holder.tvName.setText(modes[position]);
        // The position is captured at bind time, so the listener reads modes at the position from
        // the last bind.
        holder.itemView.setOnClickListener(v->dispatchItemClick(holder,position,v));
    }

    @Override
    public int getItemCount() {
        // A null array counts as zero rows, so onBindViewHolder never indexes into it.
        return modes==null ?0:modes.length;
    }

    @NonNull
    @Override
    public InnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The item layout is popup_item_place. The holder binds its tv_place_name view as tvName.
        return new InnerViewHolder(LayoutInflater.from(context).inflate(R.layout.popup_item_place,parent,false));
    }

    class InnerViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_place_name)
        TextView tvName;

        public InnerViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * The listener can be set or replaced at any time. Each click reads the current field.
     */
    public void setItemClickListener(OnItemClickListener<String> itemClickListener){
        this.itemClickListener = itemClickListener;
    }

}
