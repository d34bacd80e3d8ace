package com.student.safeDesktop.Base;

import android.app.Application;
import android.content.Context;

import com.orhanobut.hawk.Hawk;

/**
 * The application: keeps the process-wide context and the stores the rest of the app reads.
 */
public class BaseApplicationLike extends Application {

    public static boolean isDebug = false;

    /** Cleared before the accessibility plan is fetched; set once the service has read it. */
    public static boolean isAccessibility = false;

    private static BaseApplicationLike instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Hawk.init(this).build();
    }

    public static BaseApplicationLike getInstance() {
        return instance;
    }

    public static Context getInstanceContext() {
        return instance.getApplicationContext();
    }
}
