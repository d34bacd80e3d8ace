/*
 * Stand-in for the phone maker's SDK (OPPO customized, com.oppo.enterprise), i.e. the device
 * itself: called members only, it keeps what it is told.
 */
package com.oppo.enterprise.interfaces;

public class IRestrictionManager {
    public boolean statusBarExpandPanelDisabled;
    public boolean usbDataDisabled;
    public boolean developerOptionsDisabled;
    public boolean safeModeDisabled;
    public boolean restoreFactoryDisabled;
    public boolean smsDisabled;

    public void setStatusBarExpandPanelDisabled(boolean disabled) { statusBarExpandPanelDisabled = disabled; }

    public void setUSBDataDisabled(boolean disabled) { usbDataDisabled = disabled; }

    public void setDeveloperOptionsDisabled(boolean disabled) { developerOptionsDisabled = disabled; }

    public void setSafeModeDisabled(boolean disabled) { safeModeDisabled = disabled; }

    public void setRestoreFactoryDisabled(boolean disabled) { restoreFactoryDisabled = disabled; }

    public void setSMSDisabled(boolean disabled) { smsDisabled = disabled; }
}
