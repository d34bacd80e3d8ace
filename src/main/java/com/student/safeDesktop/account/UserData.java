/*
 * Wipes the stored binding, meaning the Hawk keys and the device id file; Hawk must already be
 * initialized before Clear runs.
 */
package com.student.safeDesktop.account;

import android.content.Context;

import com.orhanobut.hawk.Hawk;
import com.student.safeDesktop.utils.constant;

import java.io.File;

/**
 * The student account this phone is bound to.
 */
public class UserData {

    /**
     * Forgets the binding: the keys the bind and login flows write, and the device id file, so the
     * next registration asks the server for a new device id.
     */
    public static void Clear(Context context) {
        Hawk.delete("IsBinding");
        Hawk.delete("userId");
        Hawk.delete("UserState");
        Hawk.delete("Token");
        Hawk.delete("deviceID");
        Hawk.delete("studentId");
        Hawk.delete("PushInterval");
        File file = new File(constant.deviceIDpath);
        // A missing file is not an error, and the result of delete is not checked.
        if (file.exists()) {
            file.delete();
        }
    }
}
