// Stand-in for Glide 4's BaseRequestOptions: the option setters the app chains; a size override resizes the picture, display options are not applied.
package com.bumptech.glide.request;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

@SuppressWarnings("unchecked")
public abstract class BaseRequestOptions<T extends BaseRequestOptions<T>> {
    private int overrideWidth = -1, overrideHeight = -1;

    public T apply(BaseRequestOptions<?> o) {
        // Only the override size is copied, while Glide's apply merges every option set on the
        // argument.
        return o.overrideWidth > 0 ? override(o.overrideWidth, o.overrideHeight) : (T) this;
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
        overrideWidth = width;
        overrideHeight = height;
        return (T) this;
    }

    public final int getOverrideWidth() {
        return overrideWidth;
    }

    public final int getOverrideHeight() {
        return overrideHeight;
    }
}
