/*
 * Tests OppoCustomizedUtil against the MdmAgent SDK and its CustomizeServiceManager. VendorDevice
 * describes an oppo phone with those classes, the admin is activated, and routeTo makes
 * MobileControlUtil.getDelegate return a renewed OppoCustomizedUtil. Results are read through
 * MdmAgent.getInstance and its sub-managers and through static fields on CustomizeServiceManager.
 * The restriction manager is captured once in setup, so assertions made after clearSetting read
 * the same object the earlier calls changed.
 */
package com.student.safeDesktop.utils.mobileControlUtils;

import static com.student.safeDesktop.utils.mobileControlUtils.MdmDevice.admin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.oppo.enterprise.MdmAgent;
import com.oppo.enterprise.interfaces.IContactsManager;
import com.oppo.enterprise.interfaces.IDeviceManager;
import com.oppo.enterprise.interfaces.IPackageManager;
import com.oppo.enterprise.interfaces.IRestrictionManager;
import com.oppo.enterprise.util.CustomizeServiceManager;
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
 * OPPO customized phones: OppoCustomizedUtil over the MdmAgent stand-in. MobileControlUtil as
 * written never picks it (isSupportOppoCustomDevice always says no), so the test routes to it.
 */
@RunWith(RobolectricTestRunner.class)
public class OppoCustomizedBackendTest {
    private static final String APP = "com.student.safeDesktop.client";
    private MobileControlDelegate delegate;
    private MdmAgent agent;
    private IRestrictionManager restrictions;

    @Before
    public void oppoPhoneWithActiveAdmin() throws Exception {
        // The vendor device is described first, then the admin is activated, and only then is the
        // renewed backend routed and the delegate fetched.
        VendorDevice.of("oppo", MdmAgent.class, CustomizeServiceManager.class);
        MdmDevice.activeAdmin();
        VendorDevice.routeTo(VendorDevice.renew(OppoCustomizedUtil.class));
        delegate = MobileControlUtil.getDelegate();
        agent = MdmAgent.getInstance(MdmDevice.context());
        restrictions = agent.getRestrictionManager();
    }

    @Test
    public void loginLocksTheDeviceDownAndClearSettingUndoesIt() {
        // Login makes the admin device owner, allows settings for APP, turns GPS on, grants APP
        // usage-stats access and pins APP as persistent.
        delegate.loginSuccess();
        assertEquals(admin(), CustomizeServiceManager.deviceOwner);
        assertEquals(Boolean.TRUE, CustomizeServiceManager.settingsRestrictions.get(APP));
        assertTrue(agent.getDeviceManager().gpsOn);
        assertEquals(Collections.singletonList(APP), CustomizeServiceManager.usageStatsAllowed);
        assertEquals(Collections.singletonList(APP), agent.getApplicationManager().getPersistentApp());

        // These calls each set a piece of state that clearSetting must undo; the assertions after
        // it check every one.
        delegate.disableUsbDebug(true);
        delegate.setSMSDisabled(true);
        delegate.disableStatusBarExpand(true);
        delegate.disableUsbTransfer(true);
        delegate.addDisableAppList(Arrays.asList("com.game"));
        delegate.addDisUninstallPackages(Arrays.asList(APP));
        delegate.addCallPhoneWhiteList(Arrays.asList("110"));
        delegate.clearSetting();
        assertFalse(restrictions.developerOptionsDisabled || restrictions.smsDisabled
                || restrictions.statusBarExpandPanelDisabled || restrictions.usbDataDisabled);
        assertTrue(agent.getApplicationManager().getPersistentApp().isEmpty());
        assertTrue(agent.getApplicationManager().getDisallowedRunningApp().isEmpty());
        assertTrue(agent.getPackageManager().disallowUninstallApps.isEmpty());
        assertTrue(agent.getContactsManager().getMdmNumberList(admin(), 2).isEmpty());
    }

    @Test
    public void oppoWithoutTheEnterpriseServiceGetsThePlainAndroidBackend() throws Exception {
        // With routing cleared, MobileControlUtil chooses for itself. Because no enterprise
        // service package is installed in this test, it returns UnSupportDeviceUtil.
        VendorDevice.routeTo(null);
        assertTrue(MobileControlUtil.getDelegate() instanceof UnSupportDeviceUtil);
    }

    @Test
    public void withoutAdminRightsLoginStopsAfterAskingForOwnership() {
        // Without an active admin, login still requests device ownership but stops there: GPS
        // stays off and nothing is pinned.
        MdmDevice.dpm().removeActiveAdmin(admin());
        delegate.loginSuccess();
        assertEquals(admin(), CustomizeServiceManager.deviceOwner);
        assertFalse(agent.getDeviceManager().gpsOn);
        assertTrue(agent.getApplicationManager().getPersistentApp().isEmpty());
    }

    @Test
    public void blockedAppsReplaceTheListButNeverTheInstantAppPlatform() {
        // The two-argument form passes extra packages. com.game is placed between the fixed
        // entries, while com.nearme.instant.platform is never added.
        CommonUtil.refreshAppList("1002", Arrays.asList("com.game", "com.nearme.instant.platform"));
        assertEquals(Arrays.asList("com.uc.browser", "com.UCMobile", "com.game", "com.coloros.familyguard"),
                agent.getApplicationManager().getDisallowedRunningApp());
        // Under 1001 com.game drops out, leaving the three fixed entries.
        CommonUtil.refreshAppList("1001");
        assertEquals(Arrays.asList("com.uc.browser", "com.UCMobile", "com.coloros.familyguard"), delegate.getDisableAppList());
    }

    @Test
    public void callWhitelistPolicyAndSms() {
        // Only the emergency number is saved, so the whitelist under 1005 holds just 110.
        SharedPrefaceUtils.saveString("GetSafePolicy", "{\"isMemergencyCall\":1,\"emergencyCall\":\"110\"}");
        IContactsManager contacts = agent.getContactsManager();
        CommonUtil.controlPhone("1005");
        assertEquals(Collections.singletonList("110"), delegate.getCallPhoneWhiteList());
        assertEquals(Collections.singletonList("110"), contacts.getMdmNumberList(admin(), 2));
        // Under 1005 the block and match patterns are both 2 and SMS is disabled. Under 1001 lists
        // 1 and 2 empty, the block pattern returns to 0 and SMS is re-enabled.
        assertEquals("2 2", contacts.blockPattern + " " + contacts.matchPattern);
        assertTrue(restrictions.smsDisabled);

        CommonUtil.controlPhone("1001");
        assertTrue(contacts.getMdmNumberList(admin(), 1).isEmpty() && contacts.getMdmNumberList(admin(), 2).isEmpty());
        assertEquals(0, contacts.blockPattern);
        assertFalse(restrictions.smsDisabled);
    }

    @Test
    public void forbidUninstallAndSilentInstall() {
        delegate.addDisUninstallPackages(Arrays.asList("a", "b"));
        // Both packages are kept in the order given.
        assertEquals(Arrays.asList("a", "b"), agent.getPackageManager().disallowUninstallApps);

        // The path is turned into a file Uri, and the flag 2 reaches the package manager
        // unchanged.
        delegate.installPackage("/sdcard/anhuitong/Apk/book.apk", "com.book", 2);
        IPackageManager packages = agent.getPackageManager();
        assertEquals(Collections.singletonList(Uri.fromFile(new File("/sdcard/anhuitong/Apk/book.apk"))), packages.installed);
        assertEquals(2, packages.lastInstallFlags);
    }

    @Test
    public void remainingCallsReachTheSdk() {
        IDeviceManager device = agent.getDeviceManager();
        delegate.disableBackButton(true);
        delegate.disableHomeButton(true);
        delegate.disableModifyTime(true);
        delegate.turnOnGps(true, false);
        assertTrue(device.backButtonDisabled && device.homeButtonDisabled && device.timeChangeDisabled && device.gpsOn);
        delegate.disableSafeMode(true);
        delegate.disableRestoreFactory(true);
        assertTrue(restrictions.safeModeDisabled && restrictions.restoreFactoryDisabled);

        // removePackage records only the package name; the flag 1 is not checked.
        delegate.removePackage("com.d", 1);
        assertEquals(Collections.singletonList("com.d"), agent.getPackageManager().deleted);
        delegate.clearRecentTask(true);
        assertEquals(1, agent.getPackageManager().backgroundClears);
        delegate.reboot();
        delegate.shutdown();
        // Reboot and shutdown are each counted exactly once.
        assertEquals("1 1", device.reboots + " " + device.shutdowns);
    }
}
