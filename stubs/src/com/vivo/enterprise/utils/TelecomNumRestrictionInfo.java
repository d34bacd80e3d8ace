/*
 * Stand-in for the phone maker's SDK (vivo enterprise, com.vivo.enterprise), i.e. the device
 * itself: called members only, it keeps what it is told.
 */
package com.vivo.enterprise.utils;

/** One number on a call list: the SIM it applies to, the direction mask and the number. */
public class TelecomNumRestrictionInfo {
    public int simID;
    public int inAndOut;
    public String num;
}
