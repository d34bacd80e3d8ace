/*
 * Collects permission name strings as constants in a nested class, so code can refer to each by
 * field name instead of repeating the literal text. Some use this app's package prefix; others are
 * Android system names or names under other packages.
 */
package com.student.safeDesktop.client;

public final class Manifest {
  public static final class permission {
    /**
     * These are static final String constants, so uses in other classes are inlined at compile
     * time, and editing a value needs those classes rebuilt before they see it.
     */
    public static final String ACS_SERVICE="com.nearme.themespace.permission.ACS_SERVICE";
    public static final String C2D_MESSAGE="com.student.safeDesktop.client.permission.C2D_MESSAGE";
    public static final String MASTER_CLEAR="android.permission.MASTER_CLEAR";
    public static final String MESSAGE="com.student.safeDesktop.client.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE="com.student.safeDesktop.client.permission.MIPUSH_RECEIVE";
    public static final String MODIFY_PHONE_STATE="android.permission.MODIFY_PHONE_STATE";
    public static final String PROCESS_PUSH_MSG="com.student.safeDesktop.client.permission.PROCESS_PUSH_MSG";
    public static final String PROVIDER="com.student.safeDesktop.client.permission.PROVIDER";
    public static final String PUSH_PROVIDER="com.student.safeDesktop.client.permission.PUSH_PROVIDER";
    public static final String PUSH_WRITE_PROVIDER="com.student.safeDesktop.client.permission.PUSH_WRITE_PROVIDER";
    public static final String READ_SETTINGS="com.student.safeDesktop.permission.READ_SETTINGS";
    public static final String RECIEVE_MCS_MESSAGE="com.nearme.themespace.permission.RECIEVE_MCS_MESSAGE";
    public static final String WRITE_SETTINGS="com.student.safeDesktop.permission.WRITE_SETTINGS";
    /**
     * 个推
     */
    public static final String client="getui.permission.GetuiService.com.student.safeDesktop.client";
  }
}
