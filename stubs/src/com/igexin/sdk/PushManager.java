package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stands for getui's push SDK entry point (com.igexin.sdk.PushManager). The push server is out of
 * reach, so this stand-in gives the device its client id itself: one id per install, kept in the
 * SDK's own preferences, handed to the app's registered intent service as the real SDK does.
 */
public class PushManager {

    static final String EXTRA_CLIENT_ID = "clientid";

    private static final PushManager INSTANCE = new PushManager();

    private static Context context;
    private String clientId;
    private Class<? extends GTIntentService> intentService;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** The context the SDK works with once initialised. */
    public static Context getContext() {
        return context;
    }

    public void initialize(Context ctx) {
        context = ctx.getApplicationContext();
        SharedPreferences sp = context.getSharedPreferences("getui_sdk", Context.MODE_PRIVATE);
        clientId = sp.getString("cid", null);
        if (clientId == null) {
            // The id is made locally from a random UUID with its dashes removed; the SDK instead
            // receives it from getui's servers after registering.
            clientId = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("cid", clientId).apply();
        }
        deliverClientId();
    }

    public void registerPushIntentService(Context ctx, Class<? extends GTIntentService> service) {
        intentService = service;
        deliverClientId();
    }

    private void deliverClientId() {
        if (clientId == null || intentService == null) {
            return;
        }
        context.startService(new Intent(context, intentService).putExtra(EXTRA_CLIENT_ID, clientId));
    }
}
