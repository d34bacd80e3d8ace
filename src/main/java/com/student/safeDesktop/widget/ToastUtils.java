package com.student.safeDesktop.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Short messages: showToast at the bottom, showDialogToast in the middle of the screen for longer.
 */
public class ToastUtils {

    public static void showToast(Context context, String msg) {
        if (context == null) return;
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showDialogToast(Context context, String msg) {
        if (context == null) return;
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
