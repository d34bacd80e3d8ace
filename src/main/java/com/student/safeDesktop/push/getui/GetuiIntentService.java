/*
 * Receives callbacks from the Getui push SDK. The client id it is given is stored under Hawk
 * "clientId"; BindQRCodeActivity needs that value before it will register a device. Each
 * pass-through payload is decoded as UTF-8 JSON and dispatched on a new thread through PushUtils,
 * tagged "getui".
 */
package com.student.safeDesktop.push.getui;

import android.content.Context;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;
import com.orhanobut.hawk.Hawk;
import com.student.safeDesktop.push.PushUtils;
import com.student.safeDesktop.utils.LogUtils;

import org.json.JSONObject;

/**
 * Receives the getui SDK's callbacks: the client id it is given is kept under Hawk "clientId" for
 * device registration; its pass-through messages go to the same dispatcher as Umeng's.
 */
public class GetuiIntentService extends GTIntentService {
    private final String TAG = getClass().getSimpleName();

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        LogUtils.i(TAG, "clientid:" + clientid);
        Hawk.put("clientId", clientid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        try {
            String data = new String(msg.getPayload(), "UTF-8");
            LogUtils.i(TAG, "onReceiveMessageData:" + data);
            // A payload that isn't valid JSON throws here. The exception is only printed, and
            // nothing is dispatched.
            new PushUtils(context).dispatcherActionThread(new JSONObject(data), "getui");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
