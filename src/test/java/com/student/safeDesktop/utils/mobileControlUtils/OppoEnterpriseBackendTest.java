package com.student.safeDesktop.utils.mobileControlUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;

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
import com.student.safeDesktop.db.bean.UseAppEntity;
import com.student.safeDesktop.db.dao.UseAppEntityDaoCst;
import com.student.safeDesktop.receiver.MyPolicyReceiver;
import com.student.safeDesktop.utils.CommonUtil;
import com.student.safeDesktop.utils.SharedPrefaceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** OPPO phones with the enterprise service installed: OppoEnterpriseUtil over its SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OppoEnterpriseBackendTest {
    private static final String CLIENT = "com.student.safeDesktop.client";
    private Context context;
    private ComponentName admin;

    @Before
    public void setUp() throws Exception {
        VendorDevice.of("oppo", DeviceApplicationManager.class, DevicePackageManager.class,
                DeviceRestrictionManager.class, DeviceSettingsManager.class, DeviceStateManager.class,
                DevicePhoneManager.class, DeviceControlerManager.class, DeviceConnectivityManager.class,
                DeviceContactManager.class, DeviceNetworkManager.class, DeviceVpnManager.class);
        VendorDevice.installPackage("com.oppo.enterprise.mdmcoreservice");
        VendorDevice.renew(OppoEnterpriseUtil.class);
        VendorDevice.adminActive();
        context = VendorDevice.context();
        admin = MyPolicyReceiver.getComponentName();
    }

    @Test
    public void lockDownAfterBindingAndItsUndoing() {
        MobileControlDelegate delegate = MobileControlUtil.getDelegate();
        assertTrue(delegate instanceof OppoEnterpriseUtil);

        delegate.loginSuccess();
        DeviceApplicationManager apps = DeviceApplicationManager.getInstance(context);
        DevicePackageManager packages = DevicePackageManager.getInstance(context);
        DeviceRestrictionManager restrictions = DeviceRestrictionManager.getInstance(context);
        DeviceSettingsManager settings = DeviceSettingsManager.getInstance(context);
        assertEquals(Collections.singletonList(CLIENT), apps.getPersistentApp(admin));
        assertEquals(CLIENT, DeviceStateManager.getInstance(context).batteryOptimizationIgnored);
        assertEquals(Collections.singletonList(CLIENT), packages.disabledDeactivateMdm);
        assertEquals(Collections.singletonList(CLIENT), packages.getDisallowUninstallPackageList(admin));
        assertTrue(settings.isTimeAndDateSetDisabled(admin));
        assertTrue(restrictions.isSafeModeDisabled());
        assertEquals(1, restrictions.getGpsPolicies(admin));
        assertTrue(settings.isRestoreFactoryDisabled(admin));
        assertEquals(Collections.singletonList(CLIENT), DeviceStateManager.getInstance(context).usageStatsAllowed);
        assertEquals(Collections.singletonList(CLIENT), apps.overlayAllowed);
        assertEquals(CLIENT, packages.getDefaultDialerPackage(admin));
        assertEquals(Boolean.TRUE, settings.allNotificationChannels.get(CLIENT));
        assertEquals(new ComponentName(CLIENT, "com.student.safeDesktop.Launcher"),
                DeviceControlerManager.getInstance(context).defaultLauncher);

        delegate.addDisableAppList(Arrays.asList("com.game"));
        delegate.clearSetting();
        assertTrue(apps.getPersistentApp(admin).isEmpty());
        assertNull(DeviceStateManager.getInstance(context).batteryOptimizationIgnored);
        assertNull(DeviceControlerManager.getInstance(context).defaultLauncher);
        assertFalse(restrictions.isSafeModeDisabled());
        assertFalse(settings.isRestoreFactoryDisabled(admin));
        assertEquals(4, restrictions.getGpsPolicies(admin));
        assertTrue(apps.getDisallowedRunningApp(admin).isEmpty());
        assertTrue(packages.getDisallowUninstallPackageList(admin).isEmpty());
    }

    @Test
    public void defaultHome() {
        ComponentName home = new ComponentName(CLIENT, "com.student.safeDesktop.Launcher");
        MobileControlUtil.getDelegate().setDefaultLauncher(home, true);
        assertEquals(home, DeviceControlerManager.getInstance(context).defaultLauncher);
    }

    @Test
    public void blockedAppsFollowThePolicyCode() {
        UseAppEntityDaoCst.insertEntity(Arrays.asList(new UseAppEntity(null, "com.game", "1001", "1001", "", 0L)));
        DeviceApplicationManager apps = DeviceApplicationManager.getInstance(context);

        CommonUtil.refreshAppList("1002");
        assertEquals(Arrays.asList("com.game", "com.uc.browser", "com.UCMobile", "com.coloros.familyguard"),
                apps.getDisallowedRunningApp(admin));
        CommonUtil.refreshAppList("1001");
        assertEquals(Arrays.asList("com.uc.browser", "com.UCMobile", "com.coloros.familyguard"), apps.getDisallowedRunningApp(admin));
        assertEquals(apps.getDisallowedRunningApp(admin), MobileControlUtil.getDelegate().getDisableAppList());

        MobileControlUtil.getDelegate().removeDisableAppList(Arrays.asList("com.uc.browser"));
        assertEquals(Arrays.asList("com.UCMobile", "com.coloros.familyguard"), apps.getDisallowedRunningApp(admin));
        MobileControlUtil.getDelegate().removeDisableAppList(null);
        assertTrue(apps.getDisallowedRunningApp(admin).isEmpty());
    }

    @Test
    public void callWhitelistPolicyAndSms() {
        SharedPrefaceUtils.saveString("GetSafePolicy", "{\"isMemergencyCall\":1,\"emergencyCall\":\"110\"}");
        DeviceContactManager contacts = DeviceContactManager.getInstance(context);
        DeviceRestrictionManager restrictions = DeviceRestrictionManager.getInstance(context);

        CommonUtil.controlPhone("1005");
        assertEquals(Collections.singletonList("110"), contacts.getContactBlockNumberList(admin, 2));
        assertEquals(2, contacts.getContactBlockPattern(admin));
        assertTrue(restrictions.isMmsDisabled(admin));
        assertEquals(Collections.singletonList("110"), MobileControlUtil.getDelegate().getCallPhoneWhiteList());

        CommonUtil.controlPhone("1001");
        assertTrue(contacts.getContactBlockNumberList(admin, 2).isEmpty());
        assertEquals(0, contacts.getContactBlockPattern(admin));
        assertFalse(restrictions.isMmsDisabled(admin));
    }

    @Test
    public void forbidUninstallReplacesTheList() {
        DevicePackageManager packages = DevicePackageManager.getInstance(context);
        MobileControlUtil.getDelegate().addDisUninstallPackages(Arrays.asList("a", "b"));
        MobileControlUtil.getDelegate().addDisUninstallPackages(Arrays.asList("c"));
        assertEquals(Collections.singletonList("c"), packages.getDisallowUninstallPackageList(admin));
    }

    @Test
    public void silentInstallSendsThePath() {
        MobileControlUtil.getDelegate().installPackage("/sdcard/anhuitong/Apk/book.apk", "com.book", 2);
        assertEquals(Collections.singletonList("/sdcard/anhuitong/Apk/book.apk"), DevicePackageManager.getInstance(context).installed);
    }

    @Test
    public void cameraPolicyIsNotTheSpeakerPolicy() {
        OppoEnterpriseUtil.getInstance().setCameraPolicies(1);
        DeviceRestrictionManager restrictions = DeviceRestrictionManager.getInstance(context);
        assertEquals(1, restrictions.getCameraPolicies());
        assertEquals(0, restrictions.getSpeakerPolicies(admin));
    }

    @Test
    public void remainingCallsReachTheSdk() {
        MobileControlDelegate delegate = MobileControlUtil.getDelegate();
        DeviceRestrictionManager restrictions = DeviceRestrictionManager.getInstance(context);
        delegate.disableStatusBarExpand(true);
        delegate.disableTaskButton(true);
        delegate.disableHomeButton(true);
        delegate.disableBackButton(true);
        delegate.disableUsbTransfer(true);
        delegate.disableUsbDebug(true);
        delegate.disableWifi(true);
        delegate.setBluetoothDisabled(true);
        delegate.disableVpn(true);
        delegate.disableModifyTime(true);
        assertTrue(restrictions.isStatusBarExpandPanelDisabled(admin));
        assertTrue(restrictions.isTaskButtonDisabled(admin));
        assertTrue(restrictions.isHomeButtonDisabled(admin));
        assertTrue(restrictions.isBackButtonDisabled(admin));
        assertTrue(restrictions.usbDataDisabled);
        assertTrue(restrictions.isAdbDisabled(admin));
        assertTrue(restrictions.isWifiDisabled(admin));
        assertTrue(restrictions.isBluetoothDisabled(admin));
        assertTrue(DeviceVpnManager.getInstance(context).isVpnDisabled(admin));
        assertTrue(DeviceSettingsManager.getInstance(context).isTimeAndDateSetDisabled(admin));

        delegate.disableLocation(true);
        assertTrue(DeviceConnectivityManager.getInstance(context).isGPSDisabled(admin));
        delegate.turnOnGps(true, false);
        assertEquals(1, delegate.getGpsState());
        delegate.turnOnGps(true, true);
        assertEquals(4, delegate.getGpsState());

        delegate.addKeepAliveApp(Arrays.asList("com.a"));
        assertEquals(Collections.singletonList("com.a"), delegate.getKeepAliveApp());
        delegate.removeKeepAliveApp(Arrays.asList("com.a"));
        assertTrue(delegate.getKeepAliveApp().isEmpty());
        delegate.clearAppData("com.c");
        delegate.removePackage("com.d", 1);
        delegate.clearRecentTask(true);
        assertEquals(Collections.singletonList("com.c"), DevicePackageManager.getInstance(context).getClearAppName());
        assertEquals(Collections.singletonList("com.d"), DevicePackageManager.getInstance(context).uninstalled);
        assertEquals(1, DeviceApplicationManager.getInstance(context).backgroundCleans);

        delegate.addNetworkBlackList(new java.util.ArrayList<>(Arrays.asList("game")));
        assertEquals(1, DeviceNetworkManager.getInstance(context).networkRestrictionMode);
        assertEquals(Collections.singletonList("game"), DeviceNetworkManager.getInstance(context).networkRestrictions.get(1));
        delegate.setSettingsMenu(Arrays.asList("account_settings"));
        DeviceControlerManager controler = DeviceControlerManager.getInstance(context);
        assertEquals(Collections.singletonList("account_settings"), controler.customSettingsMenu);

        delegate.reboot();
        delegate.shutdown();
        delegate.clearDeviceData();
        assertEquals(1, controler.reboots);
        assertEquals(1, controler.shutdowns);
        assertEquals(1, controler.wipes);
        assertTrue(delegate.isDeviceOwner());
    }
}
