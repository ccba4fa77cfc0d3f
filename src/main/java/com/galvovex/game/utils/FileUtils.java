/*
 * Persists Java-serialized objects in the app's private files directory, using the tag argument as
 * the file name. writeObjectToFile and readObjectFromFile work as a pair: an object written under
 * a tag is read back under the same tag, and deleteFile removes that file. Failures are logged and
 * reported as false or null rather than thrown.
 */
package com.galvovex.game.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class FileUtils {
    private static final String TAG = FileUtils.class.getSimpleName();

    /**
     * Returns true whenever the file is absent afterwards, including when it never existed, and
     * false only when delete itself fails.
     */
    public static boolean deleteFile(Context context, String tag) {
        File dir = context.getFilesDir();
        File file = new File(dir, tag);
        if (file.exists()) {
            return file.delete();
        } else {
            return true;
        }
    }

    public static Object readObjectFromFile(Context context, String tag) {
        File dir = context.getFilesDir();
        File file = new File(dir, tag);
        // A missing file returns null without logging, and a read or class failure also returns
        // null after a warning, so callers cannot tell these cases from a stored null.
        if (!file.exists()) {
            return null;
        }
        Object object = null;
        try (
                FileInputStream fis = new FileInputStream(file);
                ObjectInputStream ois = new ObjectInputStream(fis)
        ) {
            object = ois.readObject();
        } catch (IOException | ClassNotFoundException ie) {
            Log.w(TAG, "read object error : " + ie.toString());
        }
        return object;
    }

    public static boolean writeObjectToFile(Context context, String tag, Object obj) {
        File dir = context.getFilesDir();
        File file = new File(dir, tag);
        boolean ret = false;
        // Opening the FileOutputStream already creates or truncates the file, so a failed write
        // can leave it empty or partial; ret becomes true only after flush succeeds.
        try (
                FileOutputStream fos = new FileOutputStream(file);
                ObjectOutputStream oos = new ObjectOutputStream(fos);
        ) {
            if (!file.exists()) file.createNewFile();
            oos.writeObject(obj);
            oos.flush();
            ret = true;
        } catch (IOException e) {
            Log.e(TAG, "writeAsObject: ", e);
        }
        return ret;
    }
}
