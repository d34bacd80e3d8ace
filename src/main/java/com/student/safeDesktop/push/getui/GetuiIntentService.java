package com.student.safeDesktop.push.getui;

import android.content.Context;

import com.igexin.sdk.GTIntentService;
import com.orhanobut.hawk.Hawk;
import com.student.safeDesktop.utils.LogUtils;

/**
 * Receives the getui SDK's callbacks: the client id it is given is kept under Hawk "clientId" for
 * device registration.
 */
public class GetuiIntentService extends GTIntentService {
    private final String TAG = getClass().getSimpleName();

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        LogUtils.i(TAG, "clientid:" + clientid);
        Hawk.put("clientId", clientid);
    }
}
