/*
 * Opens the Matisse picker with the same settings from either an Activity or a Fragment, and the
 * selection is returned to that host's result callback under requestCode. The picker accepts
 * images only, numbers the picked items up to maxPickItemCount, turns off original-size selection
 * and offers camera capture.
 */
package com.galvovex.game.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import androidx.fragment.app.Fragment;

import com.galvovex.game.R;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

public class MatisseUtil {
    /**
     * thumbnailScale 0.85 decodes grid thumbnails at 85% of the cell size; in CaptureStrategy the
     * true flag stores captured photos in public storage, and the authority string is used to
     * build content URIs for them.
     */
    public static void openPickerFromActivity(Activity activity, int maxPickItemCount, int requestCode) {
        Matisse.from(activity)
                .choose(MimeType.ofImage())
                .countable(true)
                .theme(R.style.Matisse_Dracula)
                .originalEnable(false)
                .maxSelectable(maxPickItemCount)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.galvovex.game.fileprovider"))
                .forResult(requestCode);
    }

    /**
     * The options mirror openPickerFromActivity, so a change made to one must also be made here
     * for both entry points to behave the same.
     */
    public static void openPickerFromFragment(Fragment fragment, int maxPickItemCount, int requestCode) {
        Matisse.from(fragment)
                .choose(MimeType.ofImage())
                .countable(true)
                .theme(R.style.Matisse_Dracula)
                .originalEnable(false)
                .maxSelectable(maxPickItemCount)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.galvovex.game.fileprovider"))
                .forResult(requestCode);
    }
}
