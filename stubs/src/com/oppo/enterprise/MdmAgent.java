/*
 * Stand-in for the phone maker's SDK (OPPO customized, com.oppo.enterprise), i.e. the device
 * itself: called members only, it keeps what it is told.
 */
package com.oppo.enterprise;

import android.content.Context;

import com.oppo.enterprise.interfaces.IApplicationManager;
import com.oppo.enterprise.interfaces.IBrowserManager;
import com.oppo.enterprise.interfaces.IContactsManager;
import com.oppo.enterprise.interfaces.IDeviceManager;
import com.oppo.enterprise.interfaces.INetworkManager;
import com.oppo.enterprise.interfaces.IPackageManager;
import com.oppo.enterprise.interfaces.IPhoneManager;
import com.oppo.enterprise.interfaces.IRecordManager;
import com.oppo.enterprise.interfaces.IRestrictionManager;

/** The device's one agent, handing out its one manager of each kind. */
public class MdmAgent {
    private static MdmAgent instance;

    private final IApplicationManager applicationManager = new IApplicationManager();
    private final IBrowserManager browserManager = new IBrowserManager();
    private final IContactsManager contactsManager = new IContactsManager();
    private final IDeviceManager deviceManager = new IDeviceManager();
    private final INetworkManager networkManager = new INetworkManager();
    private final IPhoneManager phoneManager = new IPhoneManager();
    private final IRecordManager recordManager = new IRecordManager();
    private final IPackageManager packageManager = new IPackageManager();
    private final IRestrictionManager restrictionManager = new IRestrictionManager();

    public static synchronized MdmAgent getInstance(Context context) {
        if (instance == null) {
            instance = new MdmAgent();
        }
        return instance;
    }

    public IApplicationManager getApplicationManager() { return applicationManager; }

    public IBrowserManager getBrowserManager() { return browserManager; }

    public IContactsManager getContactsManager() { return contactsManager; }

    public IDeviceManager getDeviceManager() { return deviceManager; }

    public INetworkManager getNetworkManager() { return networkManager; }

    public IPhoneManager getPhoneManager() { return phoneManager; }

    public IRecordManager getRecordManager() { return recordManager; }

    public IPackageManager getPackageManager() { return packageManager; }

    public IRestrictionManager getRestrictionManager() { return restrictionManager; }
}
