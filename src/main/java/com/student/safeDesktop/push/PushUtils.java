/*
 * Takes a custom push message as JSON and acts on it once for each message id per action.
 * dispatcherActionThread moves the work off the caller's thread. dispatcherAction first drops
 * messages with no action. Under one process-wide lock, it compares the message with the cached
 * last message for that action and then stores the new one. It then posts the message as a sticky
 * PushServiceEvent for MDMService. A "SilentInstallation" action also stores the app row and
 * starts its download.
 */
package com.student.safeDesktop.push;

import android.content.Context;
import android.text.TextUtils;

import com.student.safeDesktop.db.bean.PushMessageCahelEntity;
import com.student.safeDesktop.db.bean.SilentInstallationEntity;
import com.student.safeDesktop.db.dao.PushMessageCahelEntityDaoCst;
import com.student.safeDesktop.db.dao.SilentInstallationEntityDaoCst;
import com.student.safeDesktop.eventbus.PushServiceEvent;
import com.student.safeDesktop.service.DownloadApkHelper;
import com.student.safeDesktop.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.Collections;

/**
 * 推送消息分发: a custom push message (JSON with "ActionName" and "MsgId") from either push channel
 * goes to MDMService, which fetches what the action names (PushServiceEvent).
 */
public class PushUtils {
    private static final String TAG = "PushUtils";
    /**
     * The lock is static, so all instances share it. When both channels deliver the same message
     * on separate threads, the check and the write of the cache happen one thread at a time.
     */
    private static final Object LOCK = new Object();
    private Context mContext;

    public PushUtils(Context context) {
        // The application context is kept instead of the caller's, because the download started on
        // the worker thread uses it after the caller has returned.
        mContext = context.getApplicationContext();
    }

    /**
     * Each call starts its own thread, so the database and download work never runs on the
     * caller's thread.
     */
    public void dispatcherActionThread(final JSONObject custom, final String pushType) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                dispatcherAction(custom, pushType);
            }
        }).start();
    }

    private void dispatcherAction(JSONObject custom, String pushType) {
        // optString returns "" for a missing key. A message without ActionName therefore stops
        // below, and a message without MsgId is never treated as a duplicate.
        String actionName = custom.optString("ActionName");
        String msgId = custom.optString("MsgId");
        LogUtils.i(TAG, pushType + " actionName:" + actionName + " msgId:" + msgId);
        if (TextUtils.isEmpty(actionName)) {
            return;
        }
        synchronized (LOCK) {
            // The last message of each action is kept: the same message arriving again through
            // the other channel is not handled twice.
            PushMessageCahelEntity cached = PushMessageCahelEntityDaoCst.queryEntity(actionName);
            // Only a message whose non-empty MsgId matches the stored one for this action is
            // skipped. For example, if the cache holds MsgId "7", a new "7" returns here, while a
            // new "8" replaces the cache and goes on.
            if (cached == null) {
                cached = new PushMessageCahelEntity();
                cached.setActionName(actionName);
            } else if (!TextUtils.isEmpty(msgId) && msgId.equals(getMsgId(cached.getMessage()))) {
                LogUtils.i(TAG, "already handled:" + msgId);
                return;
            }
            // The new message is written while the lock is still held, so a second thread carrying
            // the same id finds it and stops.
            cached.setMessage(custom.toString());
            PushMessageCahelEntityDaoCst.insertOrReplace(cached);
        }
        // The event is sticky, so MDMService receives it even if it registers with EventBus later.
        // MDMService removes the event once it is delivered.
        EventBus.getDefault().postSticky(new PushServiceEvent(custom.toString()));
        if ("SilentInstallation".equals(actionName)) {
            // 静默安装: the pushed app is queued (its row id numbers the download notification) and fetched.
            SilentInstallationEntity entity = new SilentInstallationEntity(null, custom.optString("AppName"),
                    custom.optString("PkgName"), custom.optString("Url"));
            SilentInstallationEntityDaoCst.insertEntity(Collections.singletonList(entity));
            new DownloadApkHelper(mContext).download(entity);
        }
    }

    /**
     * Reads MsgId from the stored message text. Text that can't be parsed gives "", which never
     * equals a non-empty msgId, so the new message is handled.
     */
    private String getMsgId(String message) {
        try {
            return new JSONObject(message).optString("MsgId");
        } catch (Exception e) {
            return "";
        }
    }
}
