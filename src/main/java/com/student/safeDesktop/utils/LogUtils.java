/*
 * Wraps android.util.Log with static helpers for each level. Most of them replace a null message
 * with the text null through checkMsg. The info overload that takes a throwable and the
 * two-argument error method instead split long messages across several log calls.
 */
package com.student.safeDesktop.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.student.safeDesktop.Base.BaseApplicationLike;

public class LogUtils {
    private static final boolean DEBUG = true;
    private static boolean getDebug() {
        try {
            return BaseApplicationLike.isDebug ;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    public static void e(String tag,Object obj) {
        Log.v(tag, new Gson().toJson(obj));
    }

    public static void v( String tag,  String msg) {
        Log.v(tag, checkMsg(msg));
    }

    public static void v( String tag,  String msg,  Throwable tr) {
        Log.v(tag, checkMsg(msg), tr);
    }

    public static void d( String tag,  String msg) {
        Log.d(tag, checkMsg(msg));
    }

    public static void d( String tag,  String msg,  Throwable tr) {
        Log.d(tag, checkMsg(msg), tr);
    }

    public static void i( String tag,  String msg) {
        Log.i(tag, checkMsg(msg));
    }

    public static void i( String tag,  String msg,  Throwable tr) {
        // Chunks are sized so tag plus text stays within 2001 characters: with tag Main, a
        // 5000-character msg logs 1997, 1997, then 1006 characters, and only that last call
        // carries tr. msg is not passed through checkMsg here.
        int lineLength =2001 - tag.length();

        while (msg.length() > lineLength) {
            Log.i(tag, msg.substring(0, lineLength));
            msg = msg.substring(lineLength);
        }

        Log.i(tag, msg, tr);
    }

    public static void w( String tag,  String msg) {
        Log.w(tag, checkMsg(msg));
    }

    public static void w( String tag,  String msg,  Throwable tr) {
        Log.w(tag, checkMsg(msg), tr);
    }

    public static void w( String tag,  Throwable tr) {
        Log.w(tag, tr);
    }
    public static void e( String tag,  String msg) {
        // A null or empty tag or message is dropped silently. Longer messages go out in
        // 3072-character pieces, e.g. 7000 characters become 3072, 3072 and 856.
        if (tag != null && tag.length() != 0 && msg != null && msg.length() != 0)
            if (msg.length() <= 3072) {
                Log.e(tag, msg);
            } else {
                while (msg.length() > 3072) {
                    String newString = msg.substring(0, 3072);
                    msg = msg.substring(3072);
                    Log.e(tag, newString);
                }
                Log.e(tag, msg);
            }
    }
    public static void e( String tag,  String msg,  Throwable tr ) {
        Log.e(tag, checkMsg(msg), tr);
    }

    /**
     * Most overloads call this so that a null message is logged as the text null.
     */
    private static  String checkMsg( String msg) {
        if (msg == null) {
            msg = "null";
        }
        return msg;
    }
}
