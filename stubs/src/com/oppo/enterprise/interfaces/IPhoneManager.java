/*
 * Stand-in for the phone maker's SDK (OPPO customized, com.oppo.enterprise), i.e. the device
 * itself: called members only, it keeps what it is told.
 */
package com.oppo.enterprise.interfaces;

public class IPhoneManager {
}
