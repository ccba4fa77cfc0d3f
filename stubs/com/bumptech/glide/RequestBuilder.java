// Stand-in for Glide 4's RequestBuilder: loads a resource id or a local file/Uri at once; a remote URL is fetched and decoded off the main thread and set on the main thread.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.target.Target;

import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Consumer;

public class RequestBuilder<TranscodeType> extends BaseRequestOptions<RequestBuilder<TranscodeType>> {
    /** Each view's latest request: an older remote answer that comes later doesn't replace its picture. */
    private static final Map<ImageView, RequestBuilder<?>> latest = new WeakHashMap<>();
    private final Context context;
    private Object model;

    RequestBuilder(Context context) {
        this.context = context;
    }

    RequestBuilder<TranscodeType> model(Object model) {
        this.model = model;
        return this;
    }

    public RequestBuilder<TranscodeType> load(String string) {
        return model(string);
    }

    /**
     * Glide throws unless this is called on the main thread, and this stub has no such check.
     */
    public void into(ImageView view) {
        latest.put(view, this);
        if (model instanceof Integer) {
            view.setImageResource((Integer) model);
        } else if (isUri()) {
            // The override size is not applied on this path, unlike Glide, which resizes every
            // model.
            view.setImageURI(Uri.parse((String) model));
        } else if (isRemote()) {
            fetch(bitmap -> {
                if (latest.get(view) == this) {
                    view.setImageBitmap(bitmap);
                }
            });
        } else {
            Bitmap bitmap = sized(decode());
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <Y extends Target<TranscodeType>> Y into(Y target) {
        if (isRemote()) {
            fetch(bitmap -> target.onResourceReady((TranscodeType) bitmap, null));
            return target;
        }
        Bitmap bitmap = sized(decode());
        if (bitmap != null) {
            target.onResourceReady((TranscodeType) bitmap, null);
        }
        return target;
    }

    private boolean isUri() {
        return model instanceof String && (((String) model).startsWith("content:") || ((String) model).startsWith("file:"));
    }

    private boolean isRemote() {
        return model instanceof String && ((String) model).startsWith("http");
    }

    /** Fetches and decodes the remote picture on an io thread and hands it on on the main thread; a failed load shows nothing. */
    private void fetch(Consumer<Bitmap> done) {
        Handler main = new Handler(Looper.getMainLooper());
        Schedulers.io().scheduleDirect(() -> {
            try (InputStream in = new URL((String) model).openStream()) {
                Bitmap bitmap = sized(BitmapFactory.decodeStream(in));
                if (bitmap != null) {
                    main.post(() -> done.accept(bitmap));
                }
            } catch (Exception e) {
                // Not found or unreachable: the view keeps what it shows, as Glide does without an error drawable.
            }
        });
    }

    /** The picture at the size asked for with override(), if any. */
    private Bitmap sized(Bitmap bitmap) {
        return bitmap == null || getOverrideWidth() <= 0 ? bitmap : Bitmap.createScaledBitmap(bitmap, getOverrideWidth(), getOverrideHeight(), true);
    }

    private Bitmap decode() {
        if (model instanceof Integer) {
            return BitmapFactory.decodeResource(context.getResources(), (Integer) model);
        }
        if (!(model instanceof String)) {
            return null;
        }
        try {
            return isUri() ? BitmapFactory.decodeStream(context.getContentResolver().openInputStream(Uri.parse((String) model)))
                    : BitmapFactory.decodeFile((String) model);
        } catch (Exception e) {
            return null;
        }
    }
}
