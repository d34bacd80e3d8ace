package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTTransmitMessage;

/**
 * Stands for getui's GTIntentService: the app subclasses it to receive the SDK's callbacks. Only
 * the client id and pass-through message callbacks are used by the app. A pass-through message
 * reaches the service as the SDK delivers it: an intent with the message id and the payload.
 */
public abstract class GTIntentService extends Service {

    static final String EXTRA_MESSAGE_ID = "messageid";
    static final String EXTRA_PAYLOAD = "payload";

    /**
     * Only two callbacks are declared here; the SDK's class also declares online-state,
     * command-result and notification callbacks for subclasses.
     */
    public abstract void onReceiveClientId(android.content.Context context, String clientid);

    public abstract void onReceiveMessageData(android.content.Context context, GTTransmitMessage msg);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra(PushManager.EXTRA_CLIENT_ID)) {
            onReceiveClientId(this, intent.getStringExtra(PushManager.EXTRA_CLIENT_ID));
        }
        if (intent != null && intent.hasExtra(EXTRA_PAYLOAD)) {
            onReceiveMessageData(this, new GTTransmitMessage(intent.getStringExtra(EXTRA_MESSAGE_ID),
                    intent.getByteArrayExtra(EXTRA_PAYLOAD)));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
