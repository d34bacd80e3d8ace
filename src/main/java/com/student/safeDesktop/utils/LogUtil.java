/*
 * Forwards any object to Android's info log, using String.valueOf so null prints as the text null.
 */
package com.student.safeDesktop.utils;

import android.util.Log;

public class LogUtil {
    private static final boolean DEBUG = true;
    public static void i(String tag, Object obj){
        Log.i(tag, String.valueOf(obj));
    }

    private static boolean getDebug() {
        return false;
    }
}
