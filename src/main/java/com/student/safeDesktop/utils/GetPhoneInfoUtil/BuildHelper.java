package com.student.safeDesktop.utils.GetPhoneInfoUtil;

import android.os.Build;

/**
 * What the phone says about itself.
 */
public class BuildHelper {

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }
}
