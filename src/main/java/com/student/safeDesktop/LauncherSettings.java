/*
 * Keeps, in the nested Favorites class, the content URI of the phone launcher's favorites table,
 * so queries against it share one constant.
 */
package com.student.safeDesktop;

import android.net.Uri;

/**
 * Where the desktop's items are kept.
 */
public class LauncherSettings {

    public static final class Favorites {
        /**
         * The favorites table of the phone's launcher, the one LauncherUtil.hasShortcut reads.
         */
        public static final Uri CONTENT_URI_SHORTCUT =
                Uri.parse("content://com.huawei.android.launcher.settings/favorites");
    }
}
