package com.igexin.b.a.c;

import android.util.Log;

/** Stands for getui's internal logger. */
public class b {

    public static void a(String msg) {
        Log.d("GetuiSdk", msg);
    }
}
