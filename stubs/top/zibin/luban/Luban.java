// Stand-in for Luban 1.1 (top.zibin.luban): compresses each image (BitmapFactory inSampleSize, JPEG) into the target dir on the calling thread; files the filter rejects or at most ignoreBy KB are handed back as they are.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<Object> sources = new ArrayList<>();
        private int ignoreBy = 100;
        private String targetDir;
        private CompressionPredicate predicate;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public <T> Builder load(List<T> list) {
            sources.addAll(list);
            return this;
        }

        public Builder ignoreBy(int size) {
            ignoreBy = size;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            // With an empty list nothing is called, while Luban reports an error through onError;
            // a null listener throws here, while Luban skips the callbacks.
            for (Object source : sources) {
                listener.onStart();
                try {
                    listener.onSuccess(compress(source));
                } catch (Exception e) {
                    listener.onError(e);
                }
            }
        }

        private File compress(Object source) throws IOException {
            Uri uri = source instanceof Uri ? (Uri) source : Uri.fromFile(new File(source.toString()));
            File original = new File(String.valueOf(uri.getPath()));
            boolean isFile = "file".equals(uri.getScheme());
            if (predicate != null && !predicate.apply(uri.getPath())
                    || isFile && original.length() <= ignoreBy * 1024L) {
                return original;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = 1;
            // This halving to a power of two differs from Luban's own sample-size rule.
            while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= 1280) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                throw new IOException("cannot decode " + uri);
            }
            File dir = targetDir != null ? new File(targetDir) : context.getCacheDir();
            dir.mkdirs();
            File file = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // The bitmap is written as decoded with no rotation, while Luban turns JPEG images
                // by their EXIF orientation first.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
            }
            bitmap.recycle();
            return file;
        }
    }
}
