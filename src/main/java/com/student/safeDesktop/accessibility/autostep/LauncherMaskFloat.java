/*
 * create builds the mask view once, after which show and gone only toggle it. The view is added to
 * the window manager on the first show; later calls change only its visibility, and the view is
 * never removed. create must run first, or show and gone do nothing.
 */
package com.student.safeDesktop.accessibility.autostep;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;

import com.student.safeDesktop.client.R;

/**
 * A full-screen mask the accessibility service lays over a launcher the student must not use,
 * until this app's Launcher is in front again. It takes every touch. Made with the service as its
 * context, it is an accessibility overlay and needs no overlay permission.
 */
public class LauncherMaskFloat {

    private final Context context;
    private final WindowManager windowManager;
    private View maskView;
    private WindowManager.LayoutParams layoutParams;

    public LauncherMaskFloat(Context context) {
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public void create() {
        maskView = new View(context);
        maskView.setBackgroundColor(ContextCompat.getColor(context, R.color.launcher_mask));
        // Being clickable makes the mask consume touches instead of letting them reach the window
        // beneath it.
        maskView.setClickable(true);
        layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1
                        ? WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY
                        : WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.OPAQUE);
    }

    public void show() {
        if (maskView == null) return;
        // This check stops the same view from being added twice, which the window manager would
        // reject.
        if (maskView.getParent() == null) {
            windowManager.addView(maskView, layoutParams);
        }
        maskView.setVisibility(View.VISIBLE);
    }

    public void gone() {
        if (maskView == null) return;
        // GONE keeps the view attached, so the next show only has to flip its visibility.
        maskView.setVisibility(View.GONE);
    }
}
