/*
 * Reads and writes the app's settings and signed-in user profile in one private SharedPreferences
 * file named by NAME. Each value has a static getter and setter pair that opens the file through
 * the given Context and uses one fixed key. Getters return a fixed or caller-given default when
 * the key is absent, and every setter except setTeamId saves with apply().
 */
package com.galvovex.game;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceHelper {

    /**
     * Changing this name or any key below makes previously saved values unreadable, since lookups
     * go by the exact file name and key string.
     */
    private static final String NAME = "founder_shared";
    /**
     * Keys are matched as whole strings; the differing prefixes only keep them apart.
     */
    private static final String KEY_IS_FIRST = "com.galvovex.bluetooth.KEY_IS_FIRST";
    private static final String KEY_PRIVACY_AGREE = "com.galvovex.bluetooth.KEY_PRIVACY_AGREE";
    private static final String KEY_LOCATION_IGNORE = "com.galvovex.bluetooth.light.KEY_LOCATION_IGNORE";
    private static final String KEY_STORAGE_IGNORE = "com.galvovex.game.KEY_STORAGE_IGNORE";
    private static final String KEY_LOGIN_TOKEN = "com.galvovex.bluetooth.KEY_LOGIN_TOKEN";
    private static final String KEY_PHONE_NUM = "com.galvovex.bluetooth.KEY_PHONE_NUM";
    private static final String KEY_USER_ID = "com.galvovex.bluetooth.KEY_USER_ID";
    private static final String KEY_NICK_NAME = "com.galvovex.bluetooth.KEY_NICK_NAME";
    private static final String KEY_USER_LEVEL = "com.galvovex.bluetooth.KEY_USER_LEVEL";
    private static final String KEY_HEAD_IMAGE_URL = "com.galvovex.bluetooth.KEY_HEAD_IMAGE_URL";
    private static final String KEY_OPEN_ID = "com.galvovex.bluetooth.KEY_OPEN_ID";
    /**
     * Unlike every other key, this one is a bare name; it is read and written with getLong and
     * putLong.
     */
    private static final String KEY_TEAM_ID = "teamId";
    private static final String KEY_TEAM_NAME = "com.galvovex.bluetooth.KEY_TEAM_NAME";
    private static final String KEY_TEAM_HEAD = "com.galvovex.bluetooth.KEY_TEAM_HEAD";

    /**
     * Defaults to true, so a fresh install or cleared data reads as a first launch until
     * setFirst(context, false) is saved.
     */
    public static boolean isFirst(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        return preferences.getBoolean(KEY_IS_FIRST, true);
    }

    /**
     * apply() updates the in-memory copy at once and writes to disk in the background, so a
     * following isFirst already sees the new value.
     */
    public static void setFirst(Context context, boolean isFirst) {
        SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        preferences.edit().putBoolean(KEY_IS_FIRST, isFirst).apply();
    }

    /**
     * Defaults to false, so without a stored agreement the privacy consent counts as not given.
     */
    public static boolean isPrivacyAgree(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        return preferences.getBoolean(KEY_PRIVACY_AGREE, false);
    }

    public static void setPrivacyAgree(Context context, boolean isAgree) {
        SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        preferences.edit().putBoolean(KEY_PRIVACY_AGREE, isAgree).apply();
    }

    /**
     * This and isStorageIgnore default to false until their setter stores true.
     */
    public static boolean isLocationIgnore(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        return preferences.getBoolean(KEY_LOCATION_IGNORE, false);
    }

    public static void setLocationIgnore(Context context, boolean isIgnore) {
        SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        preferences.edit().putBoolean(KEY_LOCATION_IGNORE, isIgnore).apply();
    }

    public static boolean isStorageIgnore(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        return preferences.getBoolean(KEY_STORAGE_IGNORE, false);
    }

    public static void setStorageIgnore(Context context, boolean isIgnore) {
        SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        preferences.edit().putBoolean(KEY_STORAGE_IGNORE, isIgnore).apply();
    }

    /**
     * @Description: 用户登录凭证
     */
    public static String getLoginToken(Context context, String defaultValue) {
        // Returns defaultValue when no token is saved; a value stored under this key as another
        // type makes getString throw ClassCastException.
        SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        return preferences.getString(KEY_LOGIN_TOKEN, defaultValue);
    }

    /**
     * @Description: 用户登录凭证
     */
    public static void setLoginToken(Context context, String loginToken) {
        SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // Passing null removes the key, so the next getLoginToken returns the caller's default.
        preferences.edit().putString(KEY_LOGIN_TOKEN, loginToken).apply();
    }

    /**
     * @Description: 用户手机号
     */
    public static String getPhoneNum(Context context, String defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // Stored as a string, so leading zeros or a plus sign are kept exactly as given.
        return preferences.getString(KEY_PHONE_NUM, defaultValue);
    }

    /**
     * @Description: 用户手机号
     */
    public static void setPhoneNum(Context context, String phoneNum) {
        SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        preferences.edit().putString(KEY_PHONE_NUM, phoneNum).apply();
    }

    /**
     * @Description: 用户Id
     */
    public static long getUserId(Context context, long defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // The caller chooses the value returned when no id is stored.
        return preferences.getLong(KEY_USER_ID, defaultValue);
    }

    /**
     * @Description: 用户Id
     */
    public static void setUserId(Context context, long userId) {
        SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // Saved with putLong, so it must be read back with getLong; reading it as a string or int
        // throws ClassCastException.
        preferences.edit().putLong(KEY_USER_ID, userId).apply();
    }


    /**
     * @Description: 用户昵称
     */
    public static String getNickName(Context context, String defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        return preferences.getString(KEY_NICK_NAME, defaultValue);
    }

    /**
     * @Description: 用户昵称
     */
    public static void setNickName(Context context, String nickName) {
        SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        preferences.edit().putString(KEY_NICK_NAME, nickName).apply();
    }

    /**
     * @Description: 用户等级
     */
    public static String getUserLevel(Context context, String defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // The level is kept as a string, not a number, and is returned exactly as setUserLevel
        // stored it.
        return preferences.getString(KEY_USER_LEVEL, defaultValue);
    }

    /**
     * @Description: 用户等级
     */
    public static void setUserLevel(Context context, String userLevel) {
        SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        preferences.edit().putString(KEY_USER_LEVEL, userLevel).apply();
    }

    /**
     * @Description: 用户头像URL
     */
    public static String getHeadImageUrl(Context context, String defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // Only the URL text is stored here, not the image data.
        return preferences.getString(KEY_HEAD_IMAGE_URL, defaultValue);
    }

    /**
     * @Description: 用户头像URL
     */
    public static void setHeadImageUrl(Context context, String imageUrl) {
        SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        preferences.edit().putString(KEY_HEAD_IMAGE_URL, imageUrl).apply();
    }

    /**
     * @Description: 用户openId
     */
    public static String getOpenId(Context context, String defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // Like the other string getters, this returns the caller's default when nothing is stored.
        return preferences.getString(KEY_OPEN_ID, defaultValue);
    }

    /**
     * @Description: 用户openId
     */
    public static void setOpenId(Context context, String openId) {
        SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        preferences.edit().putString(KEY_OPEN_ID, openId).apply();
    }

    /**
     * @Description: 用户teamID
     */
    public static long getTeamId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // Unlike the other getters, this one has a fixed default of 0, returned when no team id is
        // stored.
        return preferences.getLong(KEY_TEAM_ID, 0);
    }

    /**
     * @Description: 用户teamID
     */
    public static void setTeamId(Context context, long teamId) {
        SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // commit() writes to disk synchronously on the calling thread and returns whether it
        // succeeded; that result is ignored here.
        preferences.edit().putLong(KEY_TEAM_ID, teamId).commit();
    }

    /**
     * @Description: 用户队伍名称
     */
    public static String getTeamName(Context context, String defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        return preferences.getString(KEY_TEAM_NAME, defaultValue);
    }

    /**
     * @Description: 用户队伍名称
     */
    public static void setTeamName(Context context, String teamName) {
        SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        preferences.edit().putString(KEY_TEAM_NAME, teamName).apply();
    }

    /**
     * @Description: 用户队伍头像（队标路径）
     */
    public static String getTeamHead(Context context, String defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // A stored empty string is returned as it is; only a missing key falls back to the
        // default.
        return preferences.getString(KEY_TEAM_HEAD, defaultValue);
    }

    /**
     * @Description: 用户队伍头像（队标路径）
     */
    public static void setTeamHead(Context context, String teamHead) {
        SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // As with the other string setters, a null teamHead removes the key.
        preferences.edit().putString(KEY_TEAM_HEAD, teamHead).apply();
    }
}
