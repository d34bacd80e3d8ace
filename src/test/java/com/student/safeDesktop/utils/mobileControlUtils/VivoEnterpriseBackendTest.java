package com.student.safeDesktop.utils.mobileControlUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;

import com.student.safeDesktop.db.bean.UseAppEntity;
import com.student.safeDesktop.db.dao.UseAppEntityDaoCst;
import com.student.safeDesktop.receiver.MyPolicyReceiver;
import com.student.safeDesktop.utils.CommonUtil;
import com.student.safeDesktop.utils.SharedPrefaceUtils;
import com.vivo.enterprise.VivoEnterpriseFactory;
import com.vivo.enterprise.application.DeviceAppRunningManager;
import com.vivo.enterprise.application.DevicePackageManager;
import com.vivo.enterprise.operation.DeviceKeyEventManager;
import com.vivo.enterprise.operation.DeviceOperationManager;
import com.vivo.enterprise.telecom.DeviceCallManager;
import com.vivo.enterprise.utils.TelecomNumRestrictionInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** vivo phones without the AHT mark: VivoEnterpriseUtil over the vivo enterprise SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VivoEnterpriseBackendTest {
    private static final String CLIENT = "com.student.safeDesktop.client";
    private ComponentName admin;

    @Before
    public void setUp() throws Exception {
        VendorDevice.of("vivo", VivoEnterpriseFactory.class);
        VendorDevice.renew(VivoEnterpriseUtil.class);
        VendorDevice.adminActive();
        admin = MyPolicyReceiver.getComponentName();
    }

    @Test
    public void lockDownAfterBindingAndItsUndoing() {
        MobileControlDelegate delegate = MobileControlUtil.getDelegate();
        assertTrue(delegate instanceof VivoEnterpriseUtil);

        delegate.loginSuccess();
        assertEquals(admin, VivoEnterpriseFactory.getAdminManager().getVivoAdmin());
        assertEquals(Collections.singletonList(CLIENT), VivoEnterpriseFactory.getAppPermissionManager().permissionWhiteList);
        assertEquals(Collections.singletonList(CLIENT), VivoEnterpriseFactory.getAppPermissionManager().alarmWhiteList);
        assertEquals(Collections.singletonList(CLIENT), VivoEnterpriseFactory.getAppRunningManager().getPersistentAppList(admin));
        DeviceOperationManager operation = VivoEnterpriseFactory.getOperationManager();
        assertEquals(1, operation.factoryResetPolicy);
        assertEquals(1, operation.hardFactoryResetPolicy);
        assertEquals(new ComponentName(CLIENT, "com.student.safeDesktop.Launcher"),
                VivoEnterpriseFactory.getApplicationManager().getDefaultLauncherApp(admin));

        delegate.disableHomeButton(true);
        delegate.addDisableAppList(Arrays.asList("com.game"));
        delegate.addDisUninstallPackages(Arrays.asList(CLIENT));
        delegate.clearSetting();
        assertEquals(0, operation.factoryResetPolicy);
        assertEquals(0, operation.hardFactoryResetPolicy);
        assertEquals(0, VivoEnterpriseFactory.getKeyEventManager().homeKeyPolicy);
        assertTrue(VivoEnterpriseFactory.getAppPermissionManager().alarmWhiteList.isEmpty());
        assertTrue(VivoEnterpriseFactory.getAppRunningManager().getPersistentAppList(admin).isEmpty());
        assertTrue(VivoEnterpriseFactory.getAppRunningManager().getDisallowedLaunchAppList(admin).isEmpty());
        assertEquals(0, VivoEnterpriseFactory.getPackageManager().getUninstallBlackWhitePolicy(admin));
        assertEquals(2, VivoEnterpriseFactory.getPeripheralManager().getAppLocationPolicy(admin));
        assertEquals(new ComponentName("com.bbk.launcher2", "com.bbk.launcher2.Launcher"),
                VivoEnterpriseFactory.getApplicationManager().getDefaultLauncherApp(admin));
        assertFalse(VivoEnterpriseFactory.getApplicationManager().launcherReplace);
    }

    @Test
    public void withoutAdminRightsOnlyTheVivoAdminIsSet() {
        ((DevicePolicyManager) VendorDevice.context().getSystemService(Context.DEVICE_POLICY_SERVICE)).removeActiveAdmin(admin);
        MobileControlUtil.getDelegate().loginSuccess();
        assertEquals(admin, VivoEnterpriseFactory.getAdminManager().getVivoAdmin());
        assertTrue(VivoEnterpriseFactory.getAppRunningManager().getPersistentAppList(admin).isEmpty());
        assertEquals(0, VivoEnterpriseFactory.getOperationManager().factoryResetPolicy);
        assertNull(VivoEnterpriseFactory.getApplicationManager().getDefaultLauncherApp(admin));
        assertFalse(MobileControlUtil.getDelegate().isDeviceOwner());
    }

    @Test
    public void defaultHome() {
        ComponentName home = new ComponentName(CLIENT, "com.student.safeDesktop.Launcher");
        MobileControlUtil.getDelegate().setDefaultLauncher(home, true);
        assertEquals(home, VivoEnterpriseFactory.getApplicationManager().getDefaultLauncherApp(admin));
        assertTrue(VivoEnterpriseFactory.getApplicationManager().launcherReplace);
    }

    @Test
    public void blockedAppsFollowThePolicyCode() {
        UseAppEntityDaoCst.insertEntity(Arrays.asList(
                new UseAppEntity(null, "com.game", "1001", "1001", "", 0L),
                new UseAppEntity(null, "com.book", "1001,1002", "1001,1002", "", 0L)));
        DeviceAppRunningManager running = VivoEnterpriseFactory.getAppRunningManager();

        CommonUtil.refreshAppList("1002");
        assertEquals(Arrays.asList("com.game", "com.uc.browser", "com.UCMobile"), running.getDisallowedLaunchAppList(admin));
        assertEquals(running.getDisallowedLaunchAppList(admin), MobileControlUtil.getDelegate().getDisableAppList());

        // The next code replaces the list rather than adding to it.
        CommonUtil.refreshAppList("1003");
        assertEquals(Arrays.asList("com.game", "com.book", "com.uc.browser", "com.UCMobile"), running.getDisallowedLaunchAppList(admin));
        CommonUtil.refreshAppList("1001");
        assertEquals(Arrays.asList("com.uc.browser", "com.UCMobile"), running.getDisallowedLaunchAppList(admin));

        MobileControlUtil.getDelegate().removeDisableAppList(null);
        assertTrue(running.getDisallowedLaunchAppList(admin).isEmpty());
    }

    @Test
    public void callWhitelistAndPolicy() {
        SharedPrefaceUtils.saveString("GetSafePolicy", "{\"isMemergencyCall\":1,\"emergencyCall\":\"110\"}");
        DeviceCallManager calls = VivoEnterpriseFactory.getCallManager();

        CommonUtil.controlPhone("1005");
        List<TelecomNumRestrictionInfo> list = calls.getCallWhiteList(admin);
        assertEquals(1, list.size());
        assertEquals("110", list.get(0).num);
        assertEquals(3, list.get(0).simID);
        assertEquals(48, list.get(0).inAndOut);
        assertEquals(4, calls.callBlackWhitePolicy);
        assertEquals(Collections.singletonList("110"), MobileControlUtil.getDelegate().getCallPhoneWhiteList());

        CommonUtil.controlPhone("1001");
        assertTrue(calls.getCallWhiteList(admin).isEmpty());
        assertEquals(0, calls.callBlackWhitePolicy);
    }

    @Test
    public void forbidUninstallReplacesTheList() {
        DevicePackageManager packages = VivoEnterpriseFactory.getPackageManager();
        MobileControlUtil.getDelegate().addDisUninstallPackages(Arrays.asList("a", "b"));
        assertEquals(3, packages.getUninstallBlackWhitePolicy(admin));
        MobileControlUtil.getDelegate().addDisUninstallPackages(Arrays.asList("c"));
        assertEquals(Collections.singletonList("c"), packages.getUninstallBlackList(admin));
    }

    @Test
    public void silentInstallSendsThePath() {
        MobileControlUtil.getDelegate().installPackage("/sdcard/anhuitong/Apk/book.apk", "com.book", 2);
        assertEquals(Collections.singletonList("/sdcard/anhuitong/Apk/book.apk"), VivoEnterpriseFactory.getPackageManager().installed);
    }

    @Test
    public void remainingCallsReachTheSdk() {
        MobileControlDelegate delegate = MobileControlUtil.getDelegate();
        delegate.disableBackButton(true);
        delegate.disableMenuButton(true);
        delegate.disableStatusBarExpand(true);
        delegate.disableSafeMode(true);
        delegate.disableUsbTransfer(true);
        delegate.disableModifyTime(true);
        DeviceKeyEventManager keys = VivoEnterpriseFactory.getKeyEventManager();
        assertEquals(1, keys.backKeyPolicy);
        assertEquals(1, keys.menuKeyPolicy);
        assertEquals(1, keys.statusBarPolicy);
        assertEquals(1, keys.safeModePolicy);
        assertEquals(1, VivoEnterpriseFactory.getUsbManager().usbTransferPolicy);
        assertEquals(1, VivoEnterpriseFactory.getOperationManager().dataTimePolicy);

        delegate.disableLocation(true);
        assertEquals(0, delegate.getGpsState());
        delegate.turnOnGps(true, false);
        assertEquals(4, delegate.getGpsState());

        delegate.addKeepAliveApp(Arrays.asList("com.a"));
        assertEquals(Collections.singletonList("com.a"), delegate.getKeepAliveApp());
        delegate.killApp(Arrays.asList("com.b"));
        delegate.clearAppData("com.c");
        delegate.removePackage("com.d", 1);
        delegate.clearRecentTask(true);
        DeviceAppRunningManager running = VivoEnterpriseFactory.getAppRunningManager();
        assertEquals(Collections.singletonList("com.b"), running.stoppedPackages);
        assertEquals(1, running.backgroundClears);
        assertEquals(Collections.singletonList("com.c"), VivoEnterpriseFactory.getPackageManager().clearedData);
        assertEquals(Collections.singletonList("com.d"), VivoEnterpriseFactory.getPackageManager().uninstalled);

        delegate.reboot();
        delegate.shutdown();
        delegate.clearDeviceData();
        DeviceOperationManager operation = VivoEnterpriseFactory.getOperationManager();
        assertEquals(1, operation.reboots);
        assertEquals(1, operation.shutdowns);
        assertEquals(1, operation.wipes);

        assertTrue(delegate.isDeviceOwner());
        delegate.removeDeviceAdmin(admin);
        assertNull(VivoEnterpriseFactory.getAdminManager().getVivoAdmin());
    }
}
