package com.student.safeDesktop.utils.GetPhoneInfoUtil;

import android.text.TextUtils;

public class SystemUtils {

    /**
     * Hides the middle four digits of a mobile number: 13812345678 -> 138****5678. Shorter texts
     * are returned as they are.
     */
    public static String changPhoneNumber(String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
