package com.student.safeDesktop.utils;

import android.os.Process;

/**
 * The Android user this app runs as.
 */
public class UserUtils {
    /** Each user owns a range of 100000 uids, so the user id is the uid divided by that range. */
    private static final int PER_USER_RANGE = 100000;

    public static int myUserId() {
        return Process.myUid() / PER_USER_RANGE;
    }
}
