/*
 * Drives VivoCustomizedSdkUtil through MobileControlUtil.getDelegate() and the CommonUtil policy
 * entry points, then reads each effect back from the DriverImpl managers, whose fields record the
 * calls made on them. setUp keeps a fixed order: clear the brand and SDK statics, grant device
 * admin, then rebuild the singleton and route getDelegate() to it. The assertions read through
 * this test's own DriverImpl, which only sees the backend's calls through state shared in the
 * statics that VendorDevice.of empties.
 */
package com.student.safeDesktop.utils.mobileControlUtils;

import static com.student.safeDesktop.utils.mobileControlUtils.MdmDevice.admin;
import static com.student.safeDesktop.utils.mobileControlUtils.MdmDevice.usableApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;

import com.student.safeDesktop.utils.CommonUtil;
import com.student.safeDesktop.utils.SharedPrefaceUtils;
import com.vivo.api.gxaht.interfaces.DeviceAssistant;
import com.vivo.customized.support.ApplicationManager;
import com.vivo.customized.support.DeviceManager;
import com.vivo.customized.support.DriverImpl;
import com.vivo.customized.support.OperationManager;
import com.vivo.customized.support.TelecomManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * vivo whose ROM carries the AHT mark: VivoCustomizedSdkUtil over the customized SDK stand-in. The
 * mark is a ROM property read through getprop, so the test routes to this backend.
 */
@RunWith(RobolectricTestRunner.class)
public class VivoCustomizedBackendTest {
    /**
     * This app's Launcher by package and class name, the component the backend must hand to the
     * SDK as default launcher.
     */
    private static final ComponentName HOME = new ComponentName("com.student.safeDesktop.client", "com.student.safeDesktop.Launcher");
    /**
     * Built with the test instance, before setUp runs, so it must not keep state of its own from
     * construction.
     */
    private final DriverImpl device = new DriverImpl();
    private MobileControlDelegate delegate;
    private OperationManager operation;
    private DeviceManager manager;

    @Before
    public void ahtPhoneWithActiveAdmin() throws Exception {
        // DriverImpl and DeviceAssistant both hold static state, so both are emptied.
        VendorDevice.of("vivo", DriverImpl.class, DeviceAssistant.class);
        MdmDevice.activeAdmin();
        // renew replaces the Holder's instance and routeTo makes getDelegate() answer with that
        // same object.
        VendorDevice.routeTo(VendorDevice.renew(VivoCustomizedSdkUtil.class));
        delegate = MobileControlUtil.getDelegate();
        // The managers are fetched after the statics were cleared, so they start empty.
        operation = device.getOperationManager();
        manager = device.getDeviceManager();
    }

    @Test
    public void loginLocksTheDeviceDownAndClearSettingUndoesIt() {
        delegate.loginSuccess();
        // Login must register the admin with the SDK and leave isDeviceOwner() true.
        assertTrue(operation.activeAdmins.contains(admin()) && delegate.isDeviceOwner());
        assertEquals(HOME, operation.defaultLauncher);
        // After login the launcher is recorded as enabled with 1 and safe mode as 0.
        assertEquals(1, operation.defaultLauncherEnable);
        assertEquals(0, operation.safeModeState);

        // Home key, USB transfer and call policy are changed first so clearSetting has something
        // to undo; afterwards the home-key and USB states read 1 and the call pattern reads 0.
        delegate.disableHomeButton(true);
        delegate.disableUsbTransfer(true);
        delegate.setCallPhonePolicy(2);
        delegate.clearSetting();
        assertEquals(1, operation.getHomeKeyEventState());
        assertEquals(1, manager.getUsbTransferState());
        assertEquals(0, device.getTelecomManager().getPhoneRestrictPattern());
        // removeDeviceAdmin must leave the SDK with no active admins.
        delegate.removeDeviceAdmin(admin());
        assertTrue(operation.activeAdmins.isEmpty());
    }

    @Test
    public void defaultHome() {
        delegate.setDefaultLauncher(HOME, true);
        assertEquals(HOME, operation.defaultLauncher);
        assertEquals(1, operation.defaultLauncherEnable);
    }

    @Test
    public void blockedAppsFollowThePolicyCode() {
        // com.game is usable only under 1001, so 1002 blocks it together with the two com.uc*
        // packages, and 1001 leaves just those two.
        usableApp("com.game", "1001");
        CommonUtil.refreshAppList("1002");
        assertEquals(Arrays.asList("com.game", "com.uc.browser", "com.UCMobile"), device.getApplicationManager().getDisableApps());
        CommonUtil.refreshAppList("1001");
        assertEquals(Arrays.asList("com.uc.browser", "com.UCMobile"), delegate.getDisableAppList());
    }

    @Test
    public void callWhitelistAndPolicy() {
        // The saved safe policy turns the emergency call on with number 110, which controlPhone
        // under 1005 puts on the whitelist.
        SharedPrefaceUtils.saveString("GetSafePolicy", "{\"isMemergencyCall\":1,\"emergencyCall\":\"110\"}");
        TelecomManager telecom = device.getTelecomManager();
        CommonUtil.controlPhone("1005");
        assertEquals(Collections.singletonList("110"), delegate.getCallPhoneWhiteList());
        // Pattern 2 under code 1005 and 0 under 1001, where the whitelist is emptied too.
        assertEquals(2, telecom.getPhoneRestrictPattern());
        CommonUtil.controlPhone("1001");
        assertTrue(telecom.getPhoneWhiteList().isEmpty());
        assertEquals(0, telecom.getPhoneRestrictPattern());
    }

    @Test
    public void removalsTakeOnlyTheNamedEntries() {
        // Each list gets two entries and loses one, showing removal takes entries one by one
        // instead of clearing the list.
        delegate.addKeepAliveApp(Arrays.asList("com.a", "com.b"));
        delegate.addDisableAppList(Arrays.asList("com.c", "com.d"));
        delegate.addCallPhoneWhiteList(Arrays.asList("110", "120"));
        delegate.removeKeepAliveApp(Arrays.asList("com.a"));
        delegate.removeDisableAppList(Arrays.asList("com.c"));
        delegate.removeCallPhoneWhiteList(Arrays.asList("110"));
        assertEquals(Collections.singletonList("com.b"), delegate.getKeepAliveApp());
        assertEquals(Collections.singletonList("com.d"), delegate.getDisableAppList());
        assertEquals(Collections.singletonList("120"), delegate.getCallPhoneWhiteList());
    }

    @Test
    public void silentInstallSendsPathFlagAndPackageAndUninstallIsForbidden() {
        // The SDK must receive the path unchanged, with flag 2 and the package name recorded
        // beside it.
        delegate.installPackage("/sdcard/anhuitong/Apk/book.apk", "com.book", 2);
        ApplicationManager apps = device.getApplicationManager();
        // Uninstall is blocked through the SDK's uninstall blacklist.
        delegate.addDisUninstallPackages(Collections.singletonList("com.book"));
        assertEquals(Collections.singletonList("com.book"), apps.getUninstallBlackList());
        assertEquals(Collections.singletonList("/sdcard/anhuitong/Apk/book.apk"), apps.installed);
        assertEquals("2 com.book", apps.lastInstallFlag + " " + apps.lastInstallPackage);
    }

    @Test
    public void factoryResetFollowsTheFlag() {
        // true stores 0 in both the restore and factory-reset states, and false stores 1.
        delegate.disableRestoreFactory(true);
        assertEquals("0 0", manager.getRestoreState() + " " + manager.getFactoryResetState());
        delegate.disableRestoreFactory(false);
        assertEquals("1 1", manager.getRestoreState() + " " + manager.getFactoryResetState());
    }

    @Test
    public void remainingCallsReachTheSdk() {
        delegate.disableStatusBarExpand(true);
        delegate.disableMenuButton(true);
        delegate.disableBackButton(true);
        delegate.disableSafeMode(true);
        // Four states are checked through one sum that must be 0.
        assertEquals(0, operation.getStatusBarState() + operation.getMenuKeyEventState()
                + operation.getBackKeyEventState() + operation.safeModeState);
        // The same single sum check covers the VPN, Wi-Fi and time states.
        delegate.disableVpn(true);
        delegate.disableWifi(true);
        delegate.disableModifyTime(true);
        assertEquals(0, manager.getVPNState() + manager.getWifiState() + manager.timeState);
        delegate.turnOnGps(true, true);
        // getGpsState() reports 4 after turnOnGps and 0 after disableLocation.
        assertEquals(4, delegate.getGpsState());
        delegate.disableLocation(true);
        assertEquals(0, delegate.getGpsState());

        delegate.addKeepAliveApp(Arrays.asList("com.a"));
        assertEquals(Collections.singletonList("com.a"), delegate.getKeepAliveApp());
        delegate.removeKeepAliveApp(Arrays.asList("com.a"));
        assertTrue(delegate.getKeepAliveApp().isEmpty());
        delegate.killApp(Arrays.asList("com.a", "com.b"));
        // killApp hands the SDK one string of the names, each followed by a comma, recorded as a
        // single entry.
        assertEquals(Collections.singletonList("com.a,com.b,"), operation.killedProcesses);
        delegate.clearAppData("com.c");
        assertEquals(Collections.singletonList("com.c"), operation.clearedData);
        delegate.removePackage("com.d", 1);
        assertEquals(Collections.singletonList("com.d"), device.getApplicationManager().deleted);
        delegate.clearRecentTask(true);
        // recentTaskClears is static on DeviceAssistant, which is why setUp empties that class as
        // well.
        assertEquals(1, DeviceAssistant.recentTaskClears);
        delegate.addNetworkBlackList(new ArrayList<>(Arrays.asList("game.example")));
        assertEquals(Collections.singletonList("game.example"), device.getNetworkManager().getDomainNameBlackList());

        delegate.reboot();
        delegate.shutdown();
        assertEquals("1 1", operation.reboots + " " + operation.shutdowns);
        delegate.clearDeviceData();
        // The wipe goes through the platform DevicePolicyManager, not the SDK, so the shadow's
        // wipe counter is checked.
        assertEquals(1, shadowOf(MdmDevice.dpm()).getWipeCalledTimes());
    }
}
