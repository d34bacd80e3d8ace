/*
 * Drives VivoEnterpriseUtil through MobileControlUtil.getDelegate() and CommonUtil, then reads
 * each effect from the managers served by VivoEnterpriseFactory's static getters, whose fields
 * record the calls. Here no routing is needed: setUp sets the brand, rebuilds the singleton and
 * grants admin, and getDelegate() must find this backend by itself, which the instanceof check
 * confirms. One test starts the boot receiver instead of the delegate, so boot-time behaviour is
 * checked against the same manager state.
 */
package com.student.safeDesktop.utils.mobileControlUtils;

import static com.student.safeDesktop.utils.mobileControlUtils.MdmDevice.admin;
import static com.student.safeDesktop.utils.mobileControlUtils.MdmDevice.usableApp;
import static com.vivo.enterprise.VivoEnterpriseFactory.getAppRunningManager;
import static com.vivo.enterprise.VivoEnterpriseFactory.getApplicationManager;
import static com.vivo.enterprise.VivoEnterpriseFactory.getKeyEventManager;
import static com.vivo.enterprise.VivoEnterpriseFactory.getOperationManager;
import static com.vivo.enterprise.VivoEnterpriseFactory.getPackageManager;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;

import com.student.safeDesktop.receiver.BootBroadcastReceiver;
import com.student.safeDesktop.utils.CommonUtil;
import com.student.safeDesktop.utils.SharedPrefaceUtils;
import com.vivo.enterprise.VivoEnterpriseFactory;
import com.vivo.enterprise.operation.DeviceOperationManager;
import com.vivo.enterprise.telecom.DeviceCallManager;
import com.vivo.enterprise.utils.TelecomNumRestrictionInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** vivo without the AHT mark: VivoEnterpriseUtil over the vivo enterprise SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VivoEnterpriseBackendTest {
    /**
     * This app's package name, used for the launcher component and for the lists the backend fills
     * with the app itself.
     */
    private static final String APP = "com.student.safeDesktop.client";
    private static final ComponentName HOME = new ComponentName(APP, "com.student.safeDesktop.Launcher");
    private MobileControlDelegate delegate;

    @Before
    public void vivoPhoneWithActiveAdmin() throws Exception {
        // Only the factory class is emptied, since every manager is reached through its getters.
        VendorDevice.of("vivo", VivoEnterpriseFactory.class);
        // The rebuilt instance is not routed to; getDelegate() has to pick it on its own.
        VendorDevice.renew(VivoEnterpriseUtil.class);
        MdmDevice.activeAdmin();
        delegate = MobileControlUtil.getDelegate();
        assertTrue(delegate instanceof VivoEnterpriseUtil);
    }

    @Test
    public void loginLocksTheDeviceDownAndClearSettingUndoesIt() {
        delegate.loginSuccess();
        DeviceOperationManager operation = getOperationManager();
        // Login must register the SDK admin, put this app on the alarm whitelist and the
        // persistent list, set both factory-reset policies to 1 and make this app's Launcher the
        // default.
        assertEquals(admin(), VivoEnterpriseFactory.getAdminManager().getVivoAdmin());
        assertEquals(Collections.singletonList(APP), VivoEnterpriseFactory.getAppPermissionManager().alarmWhiteList);
        assertEquals(Collections.singletonList(APP), getAppRunningManager().getPersistentAppList(admin()));
        assertEquals("1 1", operation.factoryResetPolicy + " " + operation.hardFactoryResetPolicy);
        assertEquals(HOME, getApplicationManager().getDefaultLauncherApp(admin()));

        // A home-key block, a disabled app and an uninstall block are set so clearSetting has each
        // of them to undo.
        delegate.disableHomeButton(true);
        delegate.addDisableAppList(Arrays.asList("com.game"));
        delegate.addDisUninstallPackages(Arrays.asList(APP));
        delegate.clearSetting();
        // clearSetting returns the factory-reset and home-key policies to 0, empties the lists and
        // the uninstall policy, and hands the default to the other launcher component asserted
        // below with replacement off.
        assertEquals("0 0 0", operation.factoryResetPolicy + " " + operation.hardFactoryResetPolicy + " " + getKeyEventManager().homeKeyPolicy);
        assertTrue(VivoEnterpriseFactory.getAppPermissionManager().alarmWhiteList.isEmpty());
        assertTrue(getAppRunningManager().getPersistentAppList(admin()).isEmpty());
        assertTrue(getAppRunningManager().getDisallowedLaunchAppList(admin()).isEmpty());
        assertEquals(0, getPackageManager().getUninstallBlackWhitePolicy(admin()));
        assertEquals(new ComponentName("com.bbk.launcher2", "com.bbk.launcher2.Launcher"),
                getApplicationManager().getDefaultLauncherApp(admin()));
        assertFalse(getApplicationManager().launcherReplace);
    }

    @Test
    public void withoutAdminRightsOnlyTheVivoAdminIsAsked() {
        // The platform admin is removed after setUp, so login may only register the SDK admin and
        // must set no policy.
        MdmDevice.dpm().removeActiveAdmin(admin());
        delegate.loginSuccess();
        assertEquals(admin(), VivoEnterpriseFactory.getAdminManager().getVivoAdmin());
        assertTrue(getAppRunningManager().getPersistentAppList(admin()).isEmpty());
        assertEquals(0, getOperationManager().factoryResetPolicy);
        assertNull(getApplicationManager().getDefaultLauncherApp(admin()));
        assertFalse(delegate.isDeviceOwner());
    }

    @Test
    public void defaultHome() {
        delegate.setDefaultLauncher(HOME, true);
        assertEquals(HOME, getApplicationManager().getDefaultLauncherApp(admin()));
        // launcherReplace is true after setDefaultLauncher(HOME, true) and false after
        // clearSetting.
        assertTrue(getApplicationManager().launcherReplace);
    }

    @Test
    public void blockedAppsFollowThePolicyCode() {
        usableApp("com.game", "1001");
        // com.book lists its usable codes comma-separated: 1001 and 1002.
        usableApp("com.book", "1001,1002");
        // Under 1002 only com.game is blocked; under 1003 both apps are, followed by the two
        // com.uc* packages that appear under every code tested.
        CommonUtil.refreshAppList("1002");
        assertEquals(Arrays.asList("com.game", "com.uc.browser", "com.UCMobile"), delegate.getDisableAppList());
        CommonUtil.refreshAppList("1003");
        assertEquals(Arrays.asList("com.game", "com.book", "com.uc.browser", "com.UCMobile"),
                getAppRunningManager().getDisallowedLaunchAppList(admin()));
        // A null list clears the whole disallowed list rather than removing nothing.
        delegate.removeDisableAppList(null);
        assertTrue(getAppRunningManager().getDisallowedLaunchAppList(admin()).isEmpty());
    }

    @Test
    public void callWhitelistAndPolicy() {
        SharedPrefaceUtils.saveString("GetSafePolicy", "{\"isMemergencyCall\":1,\"emergencyCall\":\"110\"}");
        DeviceCallManager calls = VivoEnterpriseFactory.getCallManager();
        CommonUtil.controlPhone("1005");
        TelecomNumRestrictionInfo info = calls.getCallWhiteList(admin()).get(0);
        // The backend stores the number with simID 3 and inAndOut 48, and sets the call policy to
        // 4 under 1005.
        assertEquals("110 3 48", info.num + " " + info.simID + " " + info.inAndOut);
        assertEquals(4, calls.callBlackWhitePolicy);
        assertEquals(Collections.singletonList("110"), delegate.getCallPhoneWhiteList());

        CommonUtil.controlPhone("1001");
        assertTrue(calls.getCallWhiteList(admin()).isEmpty());
        // Code 1001 empties the whitelist and sets the policy back to 0.
        assertEquals(0, calls.callBlackWhitePolicy);
    }

    @Test
    public void forbidUninstallReplacesTheListAndSilentInstallSendsThePath() {
        // The second call replaces the first list instead of adding to it, leaving only c under
        // policy 3.
        delegate.addDisUninstallPackages(Arrays.asList("a", "b"));
        delegate.addDisUninstallPackages(Arrays.asList("c"));
        assertEquals(3, getPackageManager().getUninstallBlackWhitePolicy(admin()));
        assertEquals(Collections.singletonList("c"), getPackageManager().getUninstallBlackList(admin()));

        delegate.installPackage("/sdcard/anhuitong/Apk/book.apk", "com.book", 2);
        // Only the path is checked here; the flag and package name are not asserted for this
        // backend.
        assertEquals(Collections.singletonList("/sdcard/anhuitong/Apk/book.apk"), getPackageManager().installed);
    }

    @Test
    public void bootKeepsMobileDataOn() {
        // The boot receiver runs directly with a BOOT_COMPLETED intent and must leave the data
        // network policy at 4.
        new BootBroadcastReceiver().onReceive(MdmDevice.context(), new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(4, VivoEnterpriseFactory.getNetworkManager().dataNetworkPolicy);
    }

    @Test
    public void remainingCallsReachTheSdk() {
        delegate.disableBackButton(true);
        delegate.disableMenuButton(true);
        delegate.disableStatusBarExpand(true);
        delegate.disableSafeMode(true);
        delegate.disableUsbTransfer(true);
        delegate.disableModifyTime(true);
        // A sum of 4 over the four key policies, with the USB and time policies at 1, expects each
        // disable call to store 1.
        assertEquals(4, getKeyEventManager().backKeyPolicy + getKeyEventManager().menuKeyPolicy
                + getKeyEventManager().statusBarPolicy + getKeyEventManager().safeModePolicy);
        assertEquals(1, VivoEnterpriseFactory.getUsbManager().usbTransferPolicy);
        assertEquals(1, getOperationManager().dataTimePolicy);
        delegate.disableLocation(true);
        assertEquals(0, delegate.getGpsState());
        // turnOnGps is called with false as second flag here and true in the customized test; both
        // must give 4.
        delegate.turnOnGps(true, false);
        assertEquals(4, delegate.getGpsState());

        delegate.addKeepAliveApp(Arrays.asList("com.a"));
        assertEquals(Collections.singletonList("com.a"), delegate.getKeepAliveApp());
        delegate.killApp(Arrays.asList("com.b"));
        delegate.clearAppData("com.c");
        delegate.removePackage("com.d", 1);
        delegate.clearRecentTask(true);
        assertEquals(Collections.singletonList("com.b"), getAppRunningManager().stoppedPackages);
        // clearRecentTask is recorded as one background clear on the app running manager.
        assertEquals(1, getAppRunningManager().backgroundClears);
        assertEquals(Collections.singletonList("com.c"), getPackageManager().clearedData);
        assertEquals(Collections.singletonList("com.d"), getPackageManager().uninstalled);

        delegate.reboot();
        delegate.shutdown();
        delegate.clearDeviceData();
        // Reboot, shutdown and wipe all reach the SDK operation manager here, each exactly once.
        assertEquals("1 1 1", getOperationManager().reboots + " " + getOperationManager().shutdowns + " " + getOperationManager().wipes);
        delegate.removeDeviceAdmin(admin());
        // removeDeviceAdmin unregisters the SDK admin, so getVivoAdmin() returns null.
        assertNull(VivoEnterpriseFactory.getAdminManager().getVivoAdmin());
    }
}
