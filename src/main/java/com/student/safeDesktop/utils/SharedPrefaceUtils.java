package com.student.safeDesktop.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.student.safeDesktop.Base.BaseApplicationLike;

/**
 * Plain key/value settings in one SharedPreferences file; the forms without a Context use the
 * application context.
 */
public class SharedPrefaceUtils {
    private static final String SP_NAME = "safeDesktop";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void saveBoolean(String key, boolean value) {
        getSp(BaseApplicationLike.getInstanceContext()).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return getBoolean(BaseApplicationLike.getInstanceContext(), key);
    }

    public static boolean getBoolean(Context context, String key) {
        return getSp(context).getBoolean(key, false);
    }

    public static void saveString(String key, String value) {
        getSp(BaseApplicationLike.getInstanceContext()).edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        return getString(BaseApplicationLike.getInstanceContext(), key);
    }

    public static String getString(Context context, String key) {
        return getSp(context).getString(key, "");
    }
}
