/*
 * Handles Umeng push messages, where the JSON in the intent's "body" extra is either shown as a
 * notification or passed on as a custom action. A payload whose display_type is "notification"
 * shows its title and ticker through Notify. Any other payload has its "custom" string parsed as
 * JSON and dispatched through PushUtils, tagged with the source "umeng". Any parse or dispatch
 * failure is printed and the message is dropped.
 */
package com.student.safeDesktop.push.umeng;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.student.safeDesktop.push.Notify;
import com.student.safeDesktop.push.PushUtils;
import com.student.safeDesktop.utils.LogUtil;
import com.student.safeDesktop.utils.LogUtils;
import com.umeng.message.UmengMessageService;

import org.json.JSONObject;

public class UmengNotificationService extends UmengMessageService {
    private final String TAG = getClass().getSimpleName();

    @Override
    public void onMessage(Context context, Intent intent) {
        try {
            String message = intent.getStringExtra("body");
            LogUtils.e(TAG, "message:" + message);
            JSONObject body = new JSONObject(message);
            if (("notification").equals(body.optString("display_type"))) {
                JSONObject notification = body.getJSONObject("body");
                if (notification != null) {
                    String title = notification.optString("title");
                    String content = notification.optString("ticker");
                    // Both title and ticker must be non-empty; otherwise nothing is shown.
                    if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) {
                        Notify notify = new Notify(context);
                        notify.setNotification(title, content);
                    }
                }
            } else {
                PushUtils pushUtils = new PushUtils(context);
                JSONObject innerBody = body.optJSONObject("body");
                // custom is itself a JSON string inside the inner body, so it is parsed a second
                // time.
                JSONObject custom = new JSONObject(innerBody.optString("custom"));
                String actionName = custom.optString("ActionName");
                LogUtil.i(TAG, "onReceiveMessageData actionName-> " + actionName);
                pushUtils.dispatcherActionThread(custom, "umeng");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
