package com.student.safeDesktop.utils.mobileControlUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;

import com.oppo.enterprise.MdmAgent;
import com.oppo.enterprise.interfaces.IApplicationManager;
import com.oppo.enterprise.interfaces.IContactsManager;
import com.oppo.enterprise.interfaces.IDeviceManager;
import com.oppo.enterprise.interfaces.IPackageManager;
import com.oppo.enterprise.interfaces.IRestrictionManager;
import com.oppo.enterprise.util.CustomizeServiceManager;
import com.student.safeDesktop.receiver.MyPolicyReceiver;
import com.student.safeDesktop.utils.CommonUtil;
import com.student.safeDesktop.utils.SharedPrefaceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

/**
 * OPPO customized phones: OppoCustomizedUtil over the MdmAgent stand-in. MobileControlUtil never
 * picks it as written (isSupportOppoCustomDevice always says no), so the test routes to it.
 */
@RunWith(RobolectricTestRunner.class)
public class OppoCustomizedBackendTest {
    private static final String CLIENT = "com.student.safeDesktop.client";
    private MdmAgent agent;
    private ComponentName admin;
    private MobileControlDelegate delegate;

    @Before
    public void setUp() throws Exception {
        VendorDevice.of("oppo", MdmAgent.class, CustomizeServiceManager.class);
        VendorDevice.adminActive();
        delegate = VendorDevice.renew(OppoCustomizedUtil.class);
        VendorDevice.routeTo(delegate);
        agent = MdmAgent.getInstance(VendorDevice.context());
        admin = MyPolicyReceiver.getComponentName();
    }

    @Test
    public void lockDownAfterBindingAndItsUndoing() {
        delegate.loginSuccess();
        assertEquals(admin, CustomizeServiceManager.deviceOwner);
        assertEquals(Boolean.TRUE, CustomizeServiceManager.settingsRestrictions.get(CLIENT));
        assertTrue(agent.getDeviceManager().gpsOn);
        assertEquals(Collections.singletonList(CLIENT), CustomizeServiceManager.usageStatsAllowed);
        assertEquals(Collections.singletonList(CLIENT), agent.getApplicationManager().getPersistentApp());

        IRestrictionManager restrictions = agent.getRestrictionManager();
        delegate.disableUsbDebug(true);
        delegate.setSMSDisabled(true);
        delegate.disableStatusBarExpand(true);
        delegate.disableUsbTransfer(true);
        delegate.addDisableAppList(Arrays.asList("com.game"));
        delegate.addDisUninstallPackages(Arrays.asList(CLIENT));
        delegate.addCallPhoneWhiteList(Arrays.asList("110"));
        delegate.clearSetting();
        assertFalse(restrictions.developerOptionsDisabled);
        assertFalse(restrictions.smsDisabled);
        assertFalse(restrictions.statusBarExpandPanelDisabled);
        assertFalse(restrictions.usbDataDisabled);
        assertTrue(agent.getApplicationManager().getPersistentApp().isEmpty());
        assertTrue(agent.getApplicationManager().getDisallowedRunningApp().isEmpty());
        assertTrue(agent.getPackageManager().disallowUninstallApps.isEmpty());
        assertTrue(agent.getContactsManager().getMdmNumberList(admin, 1).isEmpty());
        assertTrue(agent.getContactsManager().getMdmNumberList(admin, 2).isEmpty());
    }

    @Test
    public void lockDownStopsWithoutAdminRights() {
        ((DevicePolicyManager) VendorDevice.context().getSystemService(Context.DEVICE_POLICY_SERVICE)).removeActiveAdmin(admin);
        delegate.loginSuccess();
        assertEquals(admin, CustomizeServiceManager.deviceOwner);
        assertFalse(agent.getDeviceManager().gpsOn);
        assertTrue(agent.getApplicationManager().getPersistentApp().isEmpty());
    }

    @Test
    public void blockedAppsReplaceTheListButKeepInstantApps() {
        IApplicationManager apps = agent.getApplicationManager();
        CommonUtil.refreshAppList("1002", Arrays.asList("com.game", "com.nearme.instant.platform"));
        assertEquals(Arrays.asList("com.uc.browser", "com.UCMobile", "com.game", "com.coloros.familyguard"),
                apps.getDisallowedRunningApp());
        CommonUtil.refreshAppList("1001");
        assertEquals(Arrays.asList("com.uc.browser", "com.UCMobile", "com.coloros.familyguard"), apps.getDisallowedRunningApp());
        assertEquals(apps.getDisallowedRunningApp(), MobileControlUtil.getDelegate().getDisableAppList());
    }

    @Test
    public void callWhitelistPolicyAndSms() {
        SharedPrefaceUtils.saveString("GetSafePolicy", "{\"isMemergencyCall\":1,\"emergencyCall\":\"110\"}");
        IContactsManager contacts = agent.getContactsManager();

        CommonUtil.controlPhone("1005");
        assertEquals(Collections.singletonList("110"), contacts.getMdmNumberList(admin, 1));
        assertEquals(Collections.singletonList("110"), contacts.getMdmNumberList(admin, 2));
        assertEquals(2, contacts.blockPattern);
        assertEquals(2, contacts.matchPattern);
        assertTrue(agent.getRestrictionManager().smsDisabled);

        CommonUtil.controlPhone("1001");
        assertTrue(contacts.getMdmNumberList(admin, 1).isEmpty());
        assertTrue(contacts.getMdmNumberList(admin, 2).isEmpty());
        assertEquals(0, contacts.blockPattern);
        assertFalse(agent.getRestrictionManager().smsDisabled);
    }

    @Test
    public void forbidUninstall() {
        MobileControlUtil.getDelegate().addDisUninstallPackages(Arrays.asList("a", "b"));
        assertEquals(Arrays.asList("a", "b"), agent.getPackageManager().disallowUninstallApps);
    }

    @Test
    public void silentInstallSendsTheFileFlagAndPackage() {
        MobileControlUtil.getDelegate().installPackage("/sdcard/anhuitong/Apk/book.apk", "com.book", 2);
        IPackageManager packages = agent.getPackageManager();
        assertEquals(Collections.singletonList(Uri.fromFile(new File("/sdcard/anhuitong/Apk/book.apk"))), packages.installed);
        assertEquals(2, packages.lastInstallFlags);
    }

    @Test
    public void remainingCallsReachTheSdk() {
        IDeviceManager device = agent.getDeviceManager();
        IRestrictionManager restrictions = agent.getRestrictionManager();
        delegate.disableBackButton(true);
        delegate.disableHomeButton(true);
        delegate.disableModifyTime(true);
        delegate.disableSafeMode(true);
        delegate.disableRestoreFactory(true);
        delegate.turnOnGps(true, false);
        assertTrue(device.backButtonDisabled);
        assertTrue(device.homeButtonDisabled);
        assertTrue(device.timeChangeDisabled);
        assertTrue(restrictions.safeModeDisabled);
        assertTrue(restrictions.restoreFactoryDisabled);
        assertTrue(device.gpsOn);

        delegate.removePackage("com.d", 1);
        assertEquals(Collections.singletonList("com.d"), agent.getPackageManager().deleted);
        delegate.clearRecentTask(true);
        assertEquals(1, agent.getPackageManager().backgroundClears);
        delegate.reboot();
        delegate.shutdown();
        assertEquals(1, device.reboots);
        assertEquals(1, device.shutdowns);
    }
}
