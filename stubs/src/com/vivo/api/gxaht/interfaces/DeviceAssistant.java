/*
 * Stand-in for the phone maker's SDK (vivo customized, com.vivo.api.gxaht), i.e. the device
 * itself: called members only, it keeps what it is told.
 */
package com.vivo.api.gxaht.interfaces;

public class DeviceAssistant {
    /** Recent-task clean-ups asked for, and whether the last one included built-in apps. */
    public static int recentTaskClears;
    public static boolean lastClearEmbedded;

    public void clearRecentRask(boolean clearEmbedded) {
        recentTaskClears++;
        lastClearEmbedded = clearEmbedded;
    }
}
