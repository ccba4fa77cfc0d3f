/*
 * Shows ViewPagerModel items as images in the banner library's BannerAdapter. Each page inflates
 * item_banner and, through GlideUtil, loads either a server image by URL or a bundled resource
 * into its ImageView.
 */
package com.galvovex.game.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.game.R;
import com.galvovex.game.model.ViewPagerModel;
import com.galvovex.game.service.RetrofitHelper;
import com.galvovex.game.utils.GlideUtil;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerPagerAdapter extends BannerAdapter<ViewPagerModel, BannerPagerAdapter.ViewHolder> {
    /**
     * Chooses the image source: 0, the field's default, loads by URL and 1 loads by resource id;
     * no other value loads anything.
     */
    private int imageType;

    public BannerPagerAdapter(List<ViewPagerModel> datas) {
        super(datas);
    }

    //actual banner binding data.
    @Override
    public void onBindView(BannerPagerAdapter.ViewHolder holder, ViewPagerModel data, int position, int size) {
        if (this.imageType == 0) {
            // The model's image URL is appended straight after "/admin" on the service base URL,
            // so it needs its own leading slash.
            GlideUtil.loadBitmap(holder.imageView.getContext(), RetrofitHelper.baseUrl() + "/admin" + data.getImageUrl(), holder.imageView);
        }else if(this.imageType == 1){
            GlideUtil.loadResource(holder.imageView.getContext(), data.getImageResource(), holder.imageView);
        }
    }

    //create banner view holder.
    @Override
    public BannerPagerAdapter.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner, parent, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_view)
        ImageView imageView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
