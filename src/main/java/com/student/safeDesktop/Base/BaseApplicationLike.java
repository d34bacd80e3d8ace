/*
 * Starts the app's process-wide services once, in onCreate: it keeps itself as the static
 * instance, opens Hawk and the database session, and registers the network and broadcast
 * receivers. Other code reaches the context, the DaoSession and the settings toggle through static
 * getters, which hold valid values only after onCreate.
 */
package com.student.safeDesktop.Base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.igexin.sdk.PushManager;
import com.orhanobut.hawk.Hawk;
import com.student.safeDesktop.db.bean.DaoMaster;
import com.student.safeDesktop.db.bean.DaoSession;
import com.student.safeDesktop.http.network.NetStateChangeReceiver;
import com.student.safeDesktop.push.getui.GetuiIntentService;
import com.student.safeDesktop.receiver.AppInstallReceiver;
import com.student.safeDesktop.receiver.InternetStaticBroadCastReceiver;
import com.student.safeDesktop.utils.NoLocaleSqliteContext;

/**
 * The application: keeps the process-wide context and the stores the rest of the app reads.
 */
public class BaseApplicationLike extends Application {

    public static boolean isDebug = false;

    /** Cleared before the accessibility plan is fetched; set once the service has read it. */
    public static boolean isAccessibility = false;

    private static BaseApplicationLike instance;

    /**
     * Null until setupDatabase runs in onCreate.
     */
    private static DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getInstance and getInstanceContext work for everything started below.
        instance = this;
        // Hawk must be open before any code reads or writes it, so it comes before the receivers.
        Hawk.init(this).build();
        setupDatabase();
        NetStateChangeReceiver.registerReceiver(this);
        registerReceivers();
    }

    /** Receivers whose broadcasts Android delivers only to receivers registered at run time. */
    @SuppressWarnings("deprecation")
    private void registerReceivers() {
        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packageFilter.addDataScheme("package");
        registerReceiver(new AppInstallReceiver(), packageFilter);
        registerReceiver(new InternetStaticBroadCastReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Opens the app's one database; every DAO helper works through the session made here. */
    private void setupDatabase() {
        // greenDAO's DevOpenHelper drops and recreates all tables when the schema version rises,
        // so kept rows do not survive a schema upgrade.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(new NoLocaleSqliteContext(this), "safeDesktop.db", null);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static DaoSession getDaoInstant() {
        return daoSession;
    }

    /** The hidden switch (six long presses) that closes or opens the system settings features. */
    private boolean setting = false;

    /**
     * Flips the switch; it lives only in this object, so it is false again in each new process.
     */
    public void setSetting() {
        setting = !setting;
    }

    public boolean isSetting() {
        return setting;
    }

    public static BaseApplicationLike getInstance() {
        return instance;
    }

    /** Starts the getui push SDK; its client id reaches GetuiIntentService, which keeps it. */
    public void initPushService() {
        PushManager.getInstance().initialize(this);
        PushManager.getInstance().registerPushIntentService(this, GetuiIntentService.class);
    }

    /**
     * Throws a NullPointerException if called before onCreate has set instance.
     */
    public static Context getInstanceContext() {
        return instance.getApplicationContext();
    }
}
