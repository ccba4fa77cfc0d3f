// Stand-in for UCrop 2.2.x (com.yalantis.ucrop): crops through Android's own "com.android.camera.action.CROP" intent into the output Uri.
package com.yalantis.ucrop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

public class UCrop {
    private final Intent cropIntent = new Intent("com.android.camera.action.CROP");

    private UCrop(Uri source, Uri destination) {
        cropIntent.setDataAndType(source, "image/*")
                .putExtra("crop", "true")
                .putExtra("return-data", false)
                .putExtra(MediaStore.EXTRA_OUTPUT, destination)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        cropIntent.putExtras(options.bundle);
        return this;
    }

    public Intent getIntent(Context context) {
        return new Intent(cropIntent);
    }

    public static Uri getOutput(Intent intent) {
        Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class);
        return output != null ? output : intent.getData();
    }

    public static class Options {
        private final Bundle bundle = new Bundle();

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            bundle.putString("outputFormat", format.name());
        }

        /**
         * Ignored here, as are the two setters below. UCrop applies quality, hidden controls and
         * free-style cropping in its own crop screen.
         */
        public void setCompressionQuality(int compressQuality) {
        }

        public void setHideBottomControls(boolean hide) {
        }

        public void setFreeStyleCropEnabled(boolean enabled) {
        }
    }
}
