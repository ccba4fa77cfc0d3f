// Stand-in for Google Material Components (material 1.x): BaseTransientBottomBar, shows its bar at the bottom of the parent and dismisses it after the duration.
package com.google.android.material.snackbar;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTransientBottomBar<B extends BaseTransientBottomBar<B>> {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    private final ViewGroup parent;
    private final View view;
    private final int duration;
    private final List<BaseCallback<B>> callbacks = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    protected BaseTransientBottomBar(ViewGroup parent, View view, int duration) {
        this.parent = parent;
        this.view = view;
        this.duration = duration;
    }

    @SuppressWarnings("unchecked")
    public B addCallback(BaseCallback<B> callback) {
        callbacks.add(callback);
        return (B) this;
    }

    @SuppressWarnings("unchecked")
    public void show() {
        if (view.getParent() != null) {
            return;
        }
        // Each bar is added at once, even while another is showing; Material queues bars through
        // one manager, and a new one dismisses the current one with DISMISS_EVENT_CONSECUTIVE.
        parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        for (BaseCallback<B> callback : new ArrayList<>(callbacks)) {
            // onShown is called right away here, while Material calls it after the show animation
            // ends.
            callback.onShown((B) this);
        }
        if (duration != LENGTH_INDEFINITE) {
            handler.postDelayed(() -> dispatchDismiss(BaseCallback.DISMISS_EVENT_TIMEOUT),
                    duration == LENGTH_SHORT ? 1500 : duration == LENGTH_LONG ? 2750 : duration);
        }
    }

    @SuppressWarnings("unchecked")
    void dispatchDismiss(int event) {
        if (view.getParent() == null) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        parent.removeView(view);
        for (BaseCallback<B> callback : new ArrayList<>(callbacks)) {
            callback.onDismissed((B) this, event);
        }
    }

    public abstract static class BaseCallback<B> {
        public static final int DISMISS_EVENT_ACTION = 1;
        public static final int DISMISS_EVENT_TIMEOUT = 2;

        public void onDismissed(B transientBottomBar, int event) {
        }

        public void onShown(B transientBottomBar) {
        }
    }
}
