/*
 * Makes IconProvider objects: newInstance ignores the context and returns a new, empty instance.
 */
package com.student.safeDesktop;

import android.content.Context;

/**
 * Gives the icons the desktop shows; one is made per screen that shows app icons.
 */
public class IconProvider {

    public static IconProvider newInstance(Context context) {
        return new IconProvider();
    }
}
