// Stand-in for youth Banner 2.1.x (com.youth.banner): OnBannerListener.
package com.youth.banner.listener;

public interface OnBannerListener<T> {
    void OnBannerClick(T data, int position);
}
