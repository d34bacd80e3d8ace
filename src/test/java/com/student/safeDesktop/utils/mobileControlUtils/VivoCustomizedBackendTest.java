package com.student.safeDesktop.utils.mobileControlUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;

import com.student.safeDesktop.db.bean.UseAppEntity;
import com.student.safeDesktop.db.dao.UseAppEntityDaoCst;
import com.student.safeDesktop.receiver.MyPolicyReceiver;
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
 * vivo phones whose ROM carries the AHT mark: VivoCustomizedSdkUtil over the customized SDK
 * stand-in. The mark is a ROM property read through getprop, so the test routes to it.
 */
@RunWith(RobolectricTestRunner.class)
public class VivoCustomizedBackendTest {
    private static final String CLIENT = "com.student.safeDesktop.client";
    private final DriverImpl device = new DriverImpl();
    private ComponentName admin;
    private MobileControlDelegate delegate;

    @Before
    public void setUp() throws Exception {
        VendorDevice.of("vivo", DriverImpl.class, DeviceAssistant.class);
        VendorDevice.adminActive();
        delegate = VendorDevice.renew(VivoCustomizedSdkUtil.class);
        VendorDevice.routeTo(delegate);
        admin = MyPolicyReceiver.getComponentName();
    }

    @Test
    public void lockDownAfterBindingAndItsUndoing() {
        MobileControlUtil.getDelegate().loginSuccess();
        OperationManager operation = device.getOperationManager();
        assertTrue(operation.activeAdmins.contains(admin));
        assertTrue(delegate.isDeviceOwner());
        assertEquals(new ComponentName(CLIENT, "com.student.safeDesktop.Launcher"), operation.defaultLauncher);
        assertEquals(1, operation.defaultLauncherEnable);
        assertEquals(0, operation.safeModeState);

        delegate.disableHomeButton(true);
        delegate.disableUsbTransfer(true);
        delegate.setCallPhonePolicy(2);
        delegate.clearSetting();
        assertEquals(1, operation.getHomeKeyEventState());
        assertEquals(1, device.getDeviceManager().getUsbTransferState());
        assertEquals(0, device.getTelecomManager().getPhoneRestrictPattern());

        delegate.removeDeviceAdmin(admin);
        assertTrue(operation.activeAdmins.isEmpty());
    }

    @Test
    public void defaultHome() {
        ComponentName home = new ComponentName(CLIENT, "com.student.safeDesktop.Launcher");
        MobileControlUtil.getDelegate().setDefaultLauncher(home, true);
        assertEquals(home, device.getOperationManager().defaultLauncher);
        assertEquals(1, device.getOperationManager().defaultLauncherEnable);
    }

    @Test
    public void blockedAppsFollowThePolicyCode() {
        UseAppEntityDaoCst.insertEntity(Arrays.asList(new UseAppEntity(null, "com.game", "1001", "1001", "", 0L)));
        ApplicationManager apps = device.getApplicationManager();

        CommonUtil.refreshAppList("1002");
        assertEquals(Arrays.asList("com.game", "com.uc.browser", "com.UCMobile"), apps.getDisableApps());
        CommonUtil.refreshAppList("1001");
        assertEquals(Arrays.asList("com.uc.browser", "com.UCMobile"), apps.getDisableApps());
        assertEquals(apps.getDisableApps(), MobileControlUtil.getDelegate().getDisableAppList());
    }

    @Test
    public void callWhitelistAndPolicy() {
        SharedPrefaceUtils.saveString("GetSafePolicy", "{\"isMemergencyCall\":1,\"emergencyCall\":\"110\"}");
        TelecomManager telecom = device.getTelecomManager();

        CommonUtil.controlPhone("1005");
        assertEquals(Collections.singletonList("110"), telecom.getPhoneWhiteList());
        assertEquals(2, telecom.getPhoneRestrictPattern());

        CommonUtil.controlPhone("1001");
        assertTrue(telecom.getPhoneWhiteList().isEmpty());
        assertEquals(0, telecom.getPhoneRestrictPattern());
    }

    @Test
    public void silentInstallSendsPathFlagAndPackage() {
        MobileControlUtil.getDelegate().installPackage("/sdcard/anhuitong/Apk/book.apk", "com.book", 2);
        ApplicationManager apps = device.getApplicationManager();
        assertEquals(Collections.singletonList("/sdcard/anhuitong/Apk/book.apk"), apps.installed);
        assertEquals(2, apps.lastInstallFlag);
        assertEquals("com.book", apps.lastInstallPackage);
    }

    @Test
    public void factoryResetFollowsTheFlag() {
        DeviceManager manager = device.getDeviceManager();
        delegate.disableRestoreFactory(true);
        assertEquals(0, manager.getRestoreState());
        assertEquals(0, manager.getFactoryResetState());
        delegate.disableRestoreFactory(false);
        assertEquals(1, manager.getRestoreState());
        assertEquals(1, manager.getFactoryResetState());
    }

    @Test
    public void remainingCallsReachTheSdk() {
        OperationManager operation = device.getOperationManager();
        DeviceManager manager = device.getDeviceManager();
        delegate.disableStatusBarExpand(true);
        delegate.disableMenuButton(true);
        delegate.disableBackButton(true);
        delegate.disableSafeMode(true);
        delegate.disableVpn(true);
        delegate.disableWifi(true);
        delegate.disableModifyTime(true);
        assertEquals(0, operation.getStatusBarState());
        assertEquals(0, operation.getMenuKeyEventState());
        assertEquals(0, operation.getBackKeyEventState());
        assertEquals(0, operation.safeModeState);
        assertEquals(0, manager.getVPNState());
        assertEquals(0, manager.getWifiState());
        assertEquals(0, manager.timeState);

        delegate.turnOnGps(true, true);
        assertEquals(4, delegate.getGpsState());
        delegate.disableLocation(true);
        assertEquals(0, delegate.getGpsState());

        delegate.addKeepAliveApp(Arrays.asList("com.a"));
        assertEquals(Collections.singletonList("com.a"), delegate.getKeepAliveApp());
        delegate.removeKeepAliveApp(Arrays.asList("com.a"));
        assertTrue(delegate.getKeepAliveApp().isEmpty());
        delegate.killApp(Arrays.asList("com.a", "com.b"));
        assertEquals(Collections.singletonList("com.a,com.b,"), operation.killedProcesses);
        delegate.clearAppData("com.c");
        assertEquals(Collections.singletonList("com.c"), operation.clearedData);
        delegate.removePackage("com.d", 1);
        assertEquals(Collections.singletonList("com.d"), device.getApplicationManager().deleted);
        delegate.clearRecentTask(true);
        assertEquals(1, DeviceAssistant.recentTaskClears);
        delegate.addNetworkBlackList(new ArrayList<>(Arrays.asList("game.example")));
        assertEquals(Collections.singletonList("game.example"), device.getNetworkManager().getDomainNameBlackList());

        delegate.reboot();
        delegate.shutdown();
        assertEquals(1, operation.reboots);
        assertEquals(1, operation.shutdowns);
        delegate.clearDeviceData();
        DevicePolicyManager dpm = (DevicePolicyManager) VendorDevice.context().getSystemService(Context.DEVICE_POLICY_SERVICE);
        assertEquals(1, shadowOf(dpm).getWipeCalledTimes());
    }
}
