/*
 * The device-admin receiver whose ComponentName identifies this app as admin. Both helpers build
 * the same name; the one without arguments takes the application context from BaseApplicationLike,
 * for callers that have no Context.
 */
package com.student.safeDesktop.receiver;

import android.app.admin.DeviceAdminReceiver;
import android.content.ComponentName;
import android.content.Context;

import com.student.safeDesktop.Base.BaseApplicationLike;

/**
 * The device-admin receiver: its component is the admin in every device policy call.
 */
public class MyPolicyReceiver extends DeviceAdminReceiver {

    public static ComponentName getComponentName(Context context) {
        return new ComponentName(context.getApplicationContext(), MyPolicyReceiver.class);
    }

    public static ComponentName getComponentName() {
        return getComponentName(BaseApplicationLike.getInstanceContext());
    }
}
