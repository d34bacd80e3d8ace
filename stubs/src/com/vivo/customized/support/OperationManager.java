/*
 * Stand-in for the phone maker's SDK (vivo customized, com.vivo.customized.support), i.e. the
 * device itself: called members only, it keeps what it is told.
 */
package com.vivo.customized.support;

import android.content.ComponentName;

import java.util.ArrayList;
import java.util.List;

/** Switch states: 0 forbids a feature, 1 allows it (the device starts with all allowed). */
public class OperationManager {
    public int safeModeState = 1;
    private int backKeyEventState = 1;
    private int homeKeyEventState = 1;
    private int menuKeyEventState = 1;
    private int statusBarState = 1;
    /** Admin components active through this manager. */
    public final List<ComponentName> activeAdmins = new ArrayList<>();
    /** Default launcher and browser last set, each with the enable value given. */
    public ComponentName defaultLauncher;
    public int defaultLauncherEnable;
    public ComponentName defaultBrowser;
    public int defaultBrowserEnable;
    /** Packages whose data was cleared, process lists killed, in order. */
    public final List<String> clearedData = new ArrayList<>();
    public final List<String> killedProcesses = new ArrayList<>();
    public int endedCalls;
    public int screenCaptures;
    public int reboots;
    public int shutdowns;

    public void setSafeModeState(int state) { safeModeState = state; }

    public void clearAppData(String packageName) { clearedData.add(packageName); }

    /**
     * This stub only counts the call and ends no phone call.
     */
    public void endCall() { endedCalls++; }

    public void captureScreen() { screenCaptures++; }

    public void setBackKeyEventState(int state) { backKeyEventState = state; }

    public int getBackKeyEventState() { return backKeyEventState; }

    public void setHomeKeyEventState(int state) { homeKeyEventState = state; }

    public int getHomeKeyEventState() { return homeKeyEventState; }

    public void setMenuKeyEventState(int state) { menuKeyEventState = state; }

    public int getMenuKeyEventState() { return menuKeyEventState; }

    public void setStatusBarState(int state) { statusBarState = state; }

    public int getStatusBarState() { return statusBarState; }

    public void setDevicePolicyManager(ComponentName admin, boolean active) {
        activeAdmins.remove(admin);
        if (active) {
            activeAdmins.add(admin);
        }
    }

    public boolean isDevicePolicyManagerEnable(ComponentName admin) { return activeAdmins.contains(admin); }

    /** processes: package names, each followed by a comma. */
    public void killProcess(String processes) { killedProcesses.add(processes); }

    public void setDefaultLauncher(ComponentName launcher, int enable) {
        defaultLauncher = launcher;
        defaultLauncherEnable = enable;
    }

    public void setDefaultBrowser(ComponentName browser, int enable) {
        defaultBrowser = browser;
        defaultBrowserEnable = enable;
    }

    public void reBoot() { reboots++; }

    public void shutDown() { shutdowns++; }
}
