// Stand-in for youth Banner 2.1.x (com.youth.banner): Banner, creates and binds a page for each adapter item and shows the first, with its indicator on top (no swipe or auto loop).
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.Indicator;
import com.youth.banner.listener.OnPageChangeListener;

public class Banner extends FrameLayout {
    private final FrameLayout pages;
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        // Only a full notifyDataSetChanged rebuilds the pages. Item-range notifications fall to
        // AdapterDataObserver's empty defaults and change nothing, unlike Banner, whose ViewPager2
        // follows them.
        @Override
        public void onChanged() {
            bindPages();
        }
    };
    private BannerAdapter adapter;
    private Indicator indicator;
    private int indicatorGravity = Gravity.CENTER_HORIZONTAL;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new FrameLayout(context);
        addView(pages, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public Banner setAdapter(BannerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerAdapterDataObserver(observer);
        bindPages();
        return this;
    }

    @SuppressWarnings("unchecked")
    private void bindPages() {
        pages.removeAllViews();
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(pages, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            holder.itemView.setVisibility(i == 0 ? VISIBLE : GONE);
            pages.addView(holder.itemView);
        }
        if (indicator != null) {
            indicator.onPageChanged(count, 0);
        }
    }

    public Banner setIndicator(Indicator indicator) {
        if (this.indicator != null) {
            removeView(this.indicator.getIndicatorView());
        }
        this.indicator = indicator;
        addView(indicator.getIndicatorView(), new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | indicatorGravity));
        if (adapter != null) {
            indicator.onPageChanged(adapter.getItemCount(), 0);
        }
        return this;
    }

    public Banner setIndicatorGravity(int gravity) {
        indicatorGravity = gravity == IndicatorConfig.Direction.LEFT ? Gravity.START
                : gravity == IndicatorConfig.Direction.RIGHT ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        if (indicator != null) {
            View view = indicator.getIndicatorView();
            ((LayoutParams) view.getLayoutParams()).gravity = Gravity.BOTTOM | indicatorGravity;
            view.requestLayout();
        }
        return this;
    }

    /**
     * The listener is dropped and never hears of a page change, which Banner would report.
     */
    public Banner addOnPageChangeListener(OnPageChangeListener listener) {
        return this;
    }

    public Banner setPageTransformer(ViewPager2.PageTransformer transformer) {
        return this;
    }

    public void destroy() {
    }
}
