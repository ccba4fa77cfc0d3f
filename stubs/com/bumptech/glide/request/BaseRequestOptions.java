// Stand-in for Glide 4's BaseRequestOptions: the option setters the app chains (display options are not applied).
package com.bumptech.glide.request;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

@SuppressWarnings("unchecked")
public abstract class BaseRequestOptions<T extends BaseRequestOptions<T>> {

    public T apply(BaseRequestOptions<?> o) {
        return (T) this;
    }

    public T centerCrop() {
        return (T) this;
    }

    public T diskCacheStrategy(DiskCacheStrategy strategy) {
        return (T) this;
    }

    public T skipMemoryCache(boolean skip) {
        return (T) this;
    }

    public T override(int width, int height) {
        return (T) this;
    }
}
