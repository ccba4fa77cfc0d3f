// Stand-in for BigImageViewPager's ImagePreview (cc.shinichi.library): start() opens the image at the index with Android's ACTION_VIEW.
package cc.shinichi.library;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

public class ImagePreview {
    private static final ImagePreview instance = new ImagePreview();
    private Context context;
    private int index;
    private List<String> imageList;

    public static ImagePreview getInstance() {
        return instance;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview setImageList(List<String> imageList) {
        this.imageList = imageList;
        return this;
    }

    /**
     * These three flags are ignored here, while the library applies them to its preview screen.
     */
    public ImagePreview setShowDownButton(boolean showDownButton) {
        return this;
    }

    public ImagePreview setEnableDragClose(boolean enableDragClose) {
        return this;
    }

    public ImagePreview setShowCloseButton(boolean showCloseButton) {
        return this;
    }

    /**
     * Only the indexed image is opened, in another app, while the library opens its own swipeable
     * preview of the whole list.
     */
    public void start() {
        if (context == null || imageList == null || index < 0 || index >= imageList.size()) {
            return;
        }
        String image = imageList.get(index);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(image.startsWith("/") ? "file://" + image : image));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
