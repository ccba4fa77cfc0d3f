// Stand-in for youth Banner 2.1.x (com.youth.banner): BannerAdapter, a RecyclerView adapter over a data list that binds through onBindView and reports page clicks.
package com.youth.banner.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BannerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<T> mDatas = new ArrayList<>();
    private OnBannerListener<T> listener;

    public BannerAdapter(List<T> datas) {
        if (datas != null) {
            mDatas = datas;
        }
    }

    public abstract VH onCreateHolder(ViewGroup parent, int viewType);

    public abstract void onBindView(VH holder, T data, int position, int size);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        T data = mDatas.get(position);
        onBindView(holder, data, position, mDatas.size());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.OnBannerClick(data, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Just the data size here. Banner's adapter adds two extra pages for its loop when there
        // is more than one item.
        return mDatas.size();
    }

    public BannerAdapter<T, VH> setOnBannerListener(OnBannerListener<T> listener) {
        this.listener = listener;
        return this;
    }
}
