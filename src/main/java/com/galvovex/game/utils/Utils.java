/*
 * Holds stateless helpers: PNG encoding of bitmaps, dp-to-pixel and screen size lookups, login
 * token and input checks, a ray-casting point-in-polygon test, stopwatch time formatting and
 * colon-separated hex output. The static initializer calls FounderApplication.getInstance(), so
 * the first use of any member needs the application instance to exist.
 */
package com.galvovex.game.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.galvovex.game.FounderApplication;
import com.galvovex.game.SharedPreferenceHelper;

import java.io.ByteArrayOutputStream;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

    static {
        Utils.dpToPx(FounderApplication.getInstance().getApplicationContext(), 2);
        Utils.dpToPx(FounderApplication.getInstance().getApplicationContext(), 8);
        Utils.dpToPx(FounderApplication.getInstance().getApplicationContext(), 10);
    }

    public static byte[] bitmapToPngBytes(Bitmap img, boolean toRecycle) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect; when toRecycle is true the
        // caller must not touch img afterwards, because the encoded bytes are already in baos.
        img.compress(Bitmap.CompressFormat.PNG, 100, baos);
        if (toRecycle)
            img.recycle();

        byte[] bytes = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }

    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel, e.g. 10 dp
        // at density 2.75 gives 27.5 + 0.5, which becomes 28.
        return (int) (dp * scale + 0.5f);
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }

    public static boolean isTokenEmpty(Context context) {
        // The "" default makes a missing token count as empty, as does a stored empty string.
        return TextUtils.isEmpty(SharedPreferenceHelper
                .getLoginToken(context, ""));
    }

    public static boolean isValidPassword(String pw) {
        // Only the length is checked, and a null pw throws NullPointerException.
        return pw.length() >= 6;
    }

    public static boolean isValidPhone(String phone) {

        // The length check keeps every input that is not 11 characters away from the regex, which
        // then needs an allowed three-digit prefix and eight more digits, e.g. "13812345678"
        // matches as 138 plus 12345678.
        if (phone.length() != 11) {
            return false;
        } else {
            Pattern p = Pattern.
                    compile("^((13[0-9])|(14([1]|[5-9]))" +
                            "|(15([0-3]|[5-9]))|(16([2]|[5-7]))" +
                            "|(17([0-3]|[5-8]))|(18[0-9])" +
                            "|(19[1|8-9]))\\d{8}$");
            Matcher m = p.matcher(phone);
            return m.matches();
        }
    }

    public static boolean isPointInPolygon(double x, double y, Point[] points) {
        int npol = points.length;
        if (npol < 3) {
            return false;
        }
        // count edges crossed by a ray from the point; an odd count means inside
        int crossings = 0;
        for (int i = 0; i < npol; i++) {
            double x1 = points[i].getX();
            double y1 = points[i].getY();
            // Wrapping the last vertex back to index 0 tests the closing edge of the polygon.
            int next = (i == npol - 1) ? 0 : i + 1;
            double x2 = points[next].getX();
            double y2 = points[next].getY();
            // The half-open range from the lower to the higher x counts a vertex shared by two
            // edges only once and leaves out vertical edges.
            if (!((x >= x1 && x < x2) || (x >= x2 && x < x1))) {
                continue;
            }
            double dx = x1 - x2;
            // Interpolates the edge's y at x and counts a crossing when it lies below the point;
            // e.g. the edge (0,0)-(4,4) with point (2,3) gives 0 - (-4)(-2)/(-4) = 2, which is
            // less than 3, so it counts.
            if (Math.abs(dx) > 0.0 && y1 - (y1 - y2) * (x1 - x) / dx < y) {
                crossings++;
            }
        }
        return crossings % 2 != 0;
    }

    public static String formatTime(long time) {
        // For 83456 ms this gives 45 hundredths, 23 seconds and 1 minute, formatted as "01:23.45";
        // minutes never roll into hours, so 3600000 ms becomes "60:00.00".
        long hundredths = time % 1000 / 10;
        long second = time % 60000 / 1000;
        long minute = time / 60000;
        return String.format(Locale.getDefault(), "%1$02d:%2$02d.%3$02d", minute, second, hundredths);
    }

    protected static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    public static String bytesToHex(byte[] bytes) {
        if (bytes == null || bytes.length == 0) return "";
        // Each byte takes two hex characters plus a colon except the last one, so n bytes need
        // 3n-1 characters, e.g. {0x0A, 0xFF} becomes "0A:FF".
        char[] chars = new char[bytes.length * 3 - 1];
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF maps negative bytes into 0..255 before the value is split into its
            // high and low nibbles.
            int v = bytes[i] & 0xFF;
            chars[i * 3] = HEX_DIGITS[v >>> 4];
            chars[i * 3 + 1] = HEX_DIGITS[v & 0xF];
            if (i != bytes.length - 1) {
                chars[i * 3 + 2] = ':';
            }
        }
        return new String(chars);
    }


}
