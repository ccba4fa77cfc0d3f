// Stand-in for Glide 4's RequestBuilder: loads a resource id or a local file/Uri at once; a remote URL loads nothing.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.target.Target;

public class RequestBuilder<TranscodeType> extends BaseRequestOptions<RequestBuilder<TranscodeType>> {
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

    public void into(ImageView view) {
        if (model instanceof Integer) {
            view.setImageResource((Integer) model);
        } else if (isUri()) {
            view.setImageURI(Uri.parse((String) model));
        } else {
            Bitmap bitmap = decode();
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <Y extends Target<TranscodeType>> Y into(Y target) {
        Bitmap bitmap = decode();
        if (bitmap != null) {
            target.onResourceReady((TranscodeType) bitmap, null);
        }
        return target;
    }

    private boolean isUri() {
        return model instanceof String && (((String) model).startsWith("content:") || ((String) model).startsWith("file:"));
    }

    private Bitmap decode() {
        if (model instanceof Integer) {
            return BitmapFactory.decodeResource(context.getResources(), (Integer) model);
        }
        if (!(model instanceof String) || ((String) model).startsWith("http")) {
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
