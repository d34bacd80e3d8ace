/*
 * Tests OppoEnterpriseUtil against the OPPO mdmcoreservice managers. Setup lists every manager
 * class for VendorDevice, installs the core service package and renews the backend, then asserts
 * that getDelegate chose OppoEnterpriseUtil. It keeps the managers it reads most often in fields
 * fetched by getInstance after the renewal, so the tests see the same objects the backend writes
 * to. Policy codes, whitelists and install paths reach the managers through both the delegate and
 * CommonUtil.
 */
package com.student.safeDesktop.utils.mobileControlUtils;

import static com.student.safeDesktop.utils.mobileControlUtils.MdmDevice.admin;
import static com.student.safeDesktop.utils.mobileControlUtils.MdmDevice.context;
import static com.student.safeDesktop.utils.mobileControlUtils.MdmDevice.usableApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;

import com.oppo.enterprise.mdmcoreservice.manager.DeviceApplicationManager;
import com.oppo.enterprise.mdmcoreservice.manager.DeviceConnectivityManager;
import com.oppo.enterprise.mdmcoreservice.manager.DeviceContactManager;
import com.oppo.enterprise.mdmcoreservice.manager.DeviceControlerManager;
import com.oppo.enterprise.mdmcoreservice.manager.DeviceNetworkManager;
import com.oppo.enterprise.mdmcoreservice.manager.DevicePackageManager;
import com.oppo.enterprise.mdmcoreservice.manager.DevicePhoneManager;
import com.oppo.enterprise.mdmcoreservice.manager.DeviceRestrictionManager;
import com.oppo.enterprise.mdmcoreservice.manager.DeviceSettingsManager;
import com.oppo.enterprise.mdmcoreservice.manager.DeviceStateManager;
import com.oppo.enterprise.mdmcoreservice.manager.DeviceVpnManager;
import com.student.safeDesktop.utils.CommonUtil;
import com.student.safeDesktop.utils.SharedPrefaceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** OPPO with the enterprise service installed: OppoEnterpriseUtil over its SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OppoEnterpriseBackendTest {
    private static final String APP = "com.student.safeDesktop.client";
    /**
     * HOME names the app's Launcher by package and class strings; the default launcher the backend
     * sets must equal it.
     */
    private static final ComponentName HOME = new ComponentName(APP, "com.student.safeDesktop.Launcher");
    private MobileControlDelegate delegate;
    private DeviceApplicationManager apps;
    private DevicePackageManager packages;
    private DeviceRestrictionManager restrictions;
    private DeviceSettingsManager settings;
    private DeviceControlerManager controler;

    @Before
    public void oppoPhoneWithActiveAdmin() throws Exception {
        // Every manager type the backend uses is declared here. The package install that follows
        // makes the core service present before the delegate is chosen.
        VendorDevice.of("oppo", DeviceApplicationManager.class, DevicePackageManager.class,
                DeviceRestrictionManager.class, DeviceSettingsManager.class, DeviceStateManager.class,
                DevicePhoneManager.class, DeviceControlerManager.class, DeviceConnectivityManager.class,
                DeviceContactManager.class, DeviceNetworkManager.class, DeviceVpnManager.class);
        VendorDevice.installPackage("com.oppo.enterprise.mdmcoreservice");
        VendorDevice.renew(OppoEnterpriseUtil.class);
        MdmDevice.activeAdmin();
        // getDelegate runs only after the renewal and the admin grant, so it returns the renewed
        // singleton.
        delegate = MobileControlUtil.getDelegate();
        assertTrue(delegate instanceof OppoEnterpriseUtil);
        apps = DeviceApplicationManager.getInstance(context());
        packages = DevicePackageManager.getInstance(context());
        restrictions = DeviceRestrictionManager.getInstance(context());
        settings = DeviceSettingsManager.getInstance(context());
        controler = DeviceControlerManager.getInstance(context());
    }

    @Test
    public void loginLocksTheDeviceDownAndClearSettingUndoesIt() {
        // Login pins APP, ignores battery optimisation for it and protects it from deactivation
        // and uninstall. It also disables time setting, factory reset and safe mode, and sets GPS
        // policy 1. Finally it grants usage stats and overlay access and makes APP the dialer, the
        // notification-channel owner and the home.
        delegate.loginSuccess();
        DeviceStateManager state = DeviceStateManager.getInstance(context());
        assertEquals(Collections.singletonList(APP), apps.getPersistentApp(admin()));
        assertEquals(APP, state.batteryOptimizationIgnored);
        assertEquals(Collections.singletonList(APP), packages.disabledDeactivateMdm);
        assertEquals(Collections.singletonList(APP), packages.getDisallowUninstallPackageList(admin()));
        assertTrue(settings.isTimeAndDateSetDisabled(admin()) && settings.isRestoreFactoryDisabled(admin()));
        assertTrue(restrictions.isSafeModeDisabled());
        assertEquals(1, restrictions.getGpsPolicies(admin()));
        assertEquals(Collections.singletonList(APP), state.usageStatsAllowed);
        assertEquals(Collections.singletonList(APP), apps.overlayAllowed);
        assertEquals(APP, packages.getDefaultDialerPackage(admin()));
        assertEquals(Boolean.TRUE, settings.allNotificationChannels.get(APP));
        assertEquals(HOME, controler.defaultLauncher);

        // The block list and button flags are set first, so clearSetting has something to undo.
        delegate.addDisableAppList(Arrays.asList("com.game"));
        delegate.disableHomeButton(true);
        delegate.disableBackButton(true);
        delegate.clearSetting();
        assertFalse(restrictions.isHomeButtonDisabled(admin()) || restrictions.isBackButtonDisabled(admin()));
        assertTrue(apps.getPersistentApp(admin()).isEmpty());
        assertNull(state.batteryOptimizationIgnored);
        assertNull(controler.defaultLauncher);
        assertFalse(restrictions.isSafeModeDisabled() || settings.isRestoreFactoryDisabled(admin()));
        // clearSetting moves the GPS policy from 1 to 4.
        assertEquals(4, restrictions.getGpsPolicies(admin()));
        assertTrue(apps.getDisallowedRunningApp(admin()).isEmpty());
        assertTrue(packages.getDisallowUninstallPackageList(admin()).isEmpty());
    }

    @Test
    public void defaultHome() {
        delegate.setDefaultLauncher(HOME, true);
        assertEquals(HOME, controler.defaultLauncher);
    }

    @Test
    public void blockedAppsFollowThePolicyCode() {
        // com.game may run only under 1001. Under 1002 it is blocked ahead of three fixed entries,
        // and under 1001 only the fixed entries remain.
        usableApp("com.game", "1001");
        CommonUtil.refreshAppList("1002");
        assertEquals(Arrays.asList("com.game", "com.uc.browser", "com.UCMobile", "com.coloros.familyguard"),
                apps.getDisallowedRunningApp(admin()));
        CommonUtil.refreshAppList("1001");
        assertEquals(Arrays.asList("com.uc.browser", "com.UCMobile", "com.coloros.familyguard"), delegate.getDisableAppList());
        // A named removal takes out only that package, keeping the order of the rest; null then
        // empties the list.
        delegate.removeDisableAppList(Arrays.asList("com.uc.browser"));
        assertEquals(Arrays.asList("com.UCMobile", "com.coloros.familyguard"), apps.getDisallowedRunningApp(admin()));
        delegate.removeDisableAppList(null);
        assertTrue(apps.getDisallowedRunningApp(admin()).isEmpty());
    }

    @Test
    public void callWhitelistPolicyAndSms() {
        // Only the emergency number is saved, so 1005 whitelists just 110.
        SharedPrefaceUtils.saveString("GetSafePolicy", "{\"isMemergencyCall\":1,\"emergencyCall\":\"110\"}");
        DeviceContactManager contacts = DeviceContactManager.getInstance(context());
        CommonUtil.controlPhone("1005");
        assertEquals(Collections.singletonList("110"), contacts.getContactBlockNumberList(admin(), 2));
        assertEquals(Collections.singletonList("110"), delegate.getCallPhoneWhiteList());
        assertEquals(2, contacts.getContactBlockPattern(admin()));
        // Under 1005 the block pattern is 2 and MMS is disabled.
        assertTrue(restrictions.isMmsDisabled(admin()));
        // Adding and removing edit the whitelist in place: after adding 120 and removing 110, only
        // 120 remains.
        delegate.addCallPhoneWhiteList(Arrays.asList("120"));
        delegate.removeCallPhoneWhiteList(Arrays.asList("110"));
        assertEquals(Collections.singletonList("120"), contacts.getContactBlockNumberList(admin(), 2));

        // Under 1001 the list empties, the block pattern returns to 0 and MMS is re-enabled.
        CommonUtil.controlPhone("1001");
        assertTrue(contacts.getContactBlockNumberList(admin(), 2).isEmpty());
        assertEquals(0, contacts.getContactBlockPattern(admin()));
        assertFalse(restrictions.isMmsDisabled(admin()));
    }

    @Test
    public void forbidUninstallReplacesTheListAndSilentInstallSendsThePath() {
        // Each call replaces the disallowed-uninstall list, so only c remains.
        delegate.addDisUninstallPackages(Arrays.asList("a", "b"));
        delegate.addDisUninstallPackages(Arrays.asList("c"));
        assertEquals(Collections.singletonList("c"), packages.getDisallowUninstallPackageList(admin()));

        delegate.installPackage("/sdcard/anhuitong/Apk/book.apk", "com.book", 2);
        assertEquals(Collections.singletonList("/sdcard/anhuitong/Apk/book.apk"), packages.installed);
    }

    @Test
    public void cameraPolicyIsNotTheSpeakerPolicy() {
        // The camera policy must land on the camera only; the speaker policy stays 0.
        OppoEnterpriseUtil.getInstance().setCameraPolicies(1);
        assertEquals(1, restrictions.getCameraPolicies());
        assertEquals(0, restrictions.getSpeakerPolicies(admin()));
    }

    @Test
    public void remainingCallsReachTheSdk() {
        delegate.disableStatusBarExpand(true);
        delegate.disableTaskButton(true);
        delegate.disableHomeButton(true);
        delegate.disableBackButton(true);
        delegate.disableUsbTransfer(true);
        delegate.disableUsbDebug(true);
        delegate.disableWifi(true);
        delegate.setBluetoothDisabled(true);
        // Each delegate call above sets its own flag on the restriction manager.
        assertTrue(restrictions.isStatusBarExpandPanelDisabled(admin()) && restrictions.isTaskButtonDisabled(admin())
                && restrictions.isHomeButtonDisabled(admin()) && restrictions.isBackButtonDisabled(admin())
                && restrictions.usbDataDisabled && restrictions.isAdbDisabled(admin())
                && restrictions.isWifiDisabled(admin()) && restrictions.isBluetoothDisabled(admin()));
        delegate.disableVpn(true);
        assertTrue(DeviceVpnManager.getInstance(context()).isVpnDisabled(admin()));
        delegate.disableLocation(true);
        assertTrue(DeviceConnectivityManager.getInstance(context()).isGPSDisabled(admin()));
        // Passing false as the second argument gives GPS state 1, and passing true gives 4.
        delegate.turnOnGps(true, false);
        assertEquals(1, delegate.getGpsState());
        delegate.turnOnGps(true, true);
        assertEquals(4, delegate.getGpsState());

        delegate.addKeepAliveApp(Arrays.asList("com.a"));
        assertEquals(Collections.singletonList("com.a"), delegate.getKeepAliveApp());
        delegate.clearAppData("com.c");
        delegate.removePackage("com.d", 1);
        delegate.clearRecentTask(true);
        assertEquals(Collections.singletonList("com.c"), packages.getClearAppName());
        assertEquals(Collections.singletonList("com.d"), packages.uninstalled);
        assertEquals(1, apps.backgroundCleans);
        // The network blacklist sets restriction mode 1 and stores the list under key 1.
        delegate.addNetworkBlackList(new ArrayList<>(Arrays.asList("game")));
        DeviceNetworkManager network = DeviceNetworkManager.getInstance(context());
        assertEquals(1, network.networkRestrictionMode);
        assertEquals(Collections.singletonList("game"), network.networkRestrictions.get(1));
        delegate.setSettingsMenu(Arrays.asList("account_settings"));
        assertEquals(Collections.singletonList("account_settings"), controler.customSettingsMenu);

        delegate.reboot();
        delegate.shutdown();
        delegate.clearDeviceData();
        // Reboot, shutdown and data wipe are each counted once.
        assertEquals("1 1 1", controler.reboots + " " + controler.shutdowns + " " + controler.wipes);
    }
}
