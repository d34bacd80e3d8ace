/*
 * Keeps a process-wide stack of activities, which MyBaseActivity fills as each one is created;
 * finishAllActivity closes them all and empties the stack. The stack and the single AppManager are
 * both made on first use.
 */
package com.student.safeDesktop.Base;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the activities of the binding flow and the setting screens, so they can all be closed at
 * once when the launcher takes over.
 */
public class AppManager {

    private static Stack<Activity> activityStack;
    private static AppManager instance;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }

    public void finishAllActivity() {
        if (activityStack == null) {
            return;
        }
        for (Activity activity : activityStack) {
            // Activities already closing are skipped. The stack holds every activity added since
            // the last clear, including ones that have since closed themselves.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
