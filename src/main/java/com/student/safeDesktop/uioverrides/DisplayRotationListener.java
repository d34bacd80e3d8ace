/*
 * Runs the supplied callback on every orientation sensor update and ignores the reported angle.
 * Enabling and disabling the listener is left to the caller.
 */
package com.student.safeDesktop.uioverrides;

import android.content.Context;
import android.view.OrientationEventListener;

public class DisplayRotationListener extends OrientationEventListener {

    private final Runnable mCallback;

    public DisplayRotationListener(Context context, Runnable callback) {
        super(context);
        mCallback = callback;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        mCallback.run();
    }
}
