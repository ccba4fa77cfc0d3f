/*
 * Reads the app's own package metadata.
 */
package com.galvovex.game.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用包信息
 */
public class PackageUtils {

    /**
     * The app's versionName, e.g. 1.2.0, or "" when the package can't be read.
     */
    public static String getVersionName(Context context) {
        try {
            // Flags of 0 request only the basic PackageInfo, which already includes versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
