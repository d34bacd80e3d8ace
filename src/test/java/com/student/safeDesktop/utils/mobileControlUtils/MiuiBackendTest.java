/*
 * Checks the Xiaomi backend on a Redmi-branded phone. Setup renews the singletons, sets a MIUI
 * incremental version and asserts that MobileControlUtil chose MiuiEnterpriseSdkUtil. Tests drive
 * the delegate, CommonUtil helpers and a boot broadcast, then read the enterprise SDK managers
 * through their getInstance singletons. MdmDevice.brand replaced those singletons with fresh
 * objects, so every test starts from empty SDK state. The boot test depends on real timers and
 * waits on wall-clock time.
 */
package com.student.safeDesktop.utils.mobileControlUtils;

import static com.student.safeDesktop.utils.mobileControlUtils.MdmDevice.admin;
import static com.student.safeDesktop.utils.mobileControlUtils.MdmDevice.context;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.miui.enterprise.sdk.ApplicationManager;
import com.miui.enterprise.sdk.DeviceManager;
import com.miui.enterprise.sdk.PhoneManager;
import com.miui.enterprise.sdk.RestrictionsManager;
import com.student.safeDesktop.Launcher;
import com.student.safeDesktop.utils.CommonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.util.Arrays;
import java.util.Collections;

/** The Xiaomi backend (MiuiEnterpriseSdkUtil over the MIUI enterprise SDK), picked by brand. */
@RunWith(RobolectricTestRunner.class)
public class MiuiBackendTest {
    private static final String APP = "com.student.safeDesktop.client";

    private MobileControlDelegate delegate;

    @Before
    public void xiaomiPhone() throws Exception {
        // The brand Redmi is enough for MobileControlUtil to pick the MIUI backend.
        MdmDevice.brand("Redmi");
        // This version string has no .EP. segment. The enterprise test below swaps in one that has
        // it, and login then changes nothing.
        ShadowBuild.setVersionIncremental("V12.0.3.0.QJACNXM");
        delegate = MobileControlUtil.getDelegate();
        assertSame(MiuiEnterpriseSdkUtil.getInstance(), delegate);
    }

    /**
     * Queries a restriction key for user 0, the only user these tests touch.
     */
    private static boolean restricted(String key) {
        return RestrictionsManager.getInstance().hasRestriction(key, 0);
    }

    @Test
    public void loginLocksTheDeviceDownAndClearSettingUndoesIt() {
        // Login writes application settings 29 for APP, registers the admin, makes APP default
        // home and sets the safe-mode and factory-reset restrictions.
        delegate.loginSuccess();
        assertEquals(29, ApplicationManager.getInstance().getApplicationSettings(APP, 0));
        assertEquals(admin(), ApplicationManager.getInstance().deviceAdmin);
        assertEquals(APP, DeviceManager.getInstance().defaultHome);
        assertTrue(restricted("disallow_safe_mode") && restricted("disallow_factoryreset"));

        // clearSetting lifts both restrictions and sets default home to com.miui.home rather than
        // leaving it empty.
        delegate.clearSetting();
        assertFalse(restricted("disallow_safe_mode") || restricted("disallow_factoryreset"));
        assertEquals("com.miui.home", DeviceManager.getInstance().defaultHome);
    }

    @Test
    public void onAnEnterpriseBuildLoginLeavesTheDeviceAlone() {
        // With .EP. in the incremental version, login skips the admin, home and restriction calls
        // entirely, so all three stay at their initial values.
        ShadowBuild.setVersionIncremental("V12.0.1.0.EP.QJACNXM");
        delegate.loginSuccess();
        assertNull(ApplicationManager.getInstance().deviceAdmin);
        assertNull(DeviceManager.getInstance().defaultHome);
        assertFalse(restricted("disallow_safe_mode"));
    }

    @Test
    public void defaultHomeIsThisApp() {
        delegate.setDefaultLauncher(new ComponentName(context(), Launcher.class), true);
        assertEquals(APP, DeviceManager.getInstance().defaultHome);
    }

    @Test
    public void blockedAppsFollowTheTimePolicy() {
        // com.tencent.mm may run only under 1001. Under 1002 it is blocked ahead of the fixed
        // entries; under 1001 it and the last three fixed entries drop out.
        MdmDevice.usableApp("com.tencent.mm", "1001");
        CommonUtil.refreshAppList("1002");
        assertEquals(Arrays.asList("com.tencent.mm", "com.uc.browser", "com.UCMobile", "com.miui.greenguard",
                "com.miui.securityadd", "com.android.quicksearchbox", "com.mfashiongallery.emag",
                "com.miui.voiceassist"), delegate.getDisableAppList());

        CommonUtil.refreshAppList("1001");
        assertEquals(Arrays.asList("com.uc.browser", "com.UCMobile", "com.miui.greenguard",
                "com.miui.securityadd"), delegate.getDisableAppList());

        // On this backend a null argument empties the list completely.
        delegate.removeDisableAppList(null);
        assertTrue(delegate.getDisableAppList().isEmpty());
    }

    @Test
    public void callWhitelistCallPolicyAndSmsFollowThePolicy() {
        // Only the emergency number and one family number are stored, so the whitelist holds
        // exactly those two.
        MdmDevice.familyNumbers("120", "13800000001");
        PhoneManager phone = PhoneManager.getInstance();
        // Under 1005 the whitelist is set, the contact restriction becomes 1 and the SMS status 3.
        // Under 1001 both go back to 0 and the list empties.
        CommonUtil.controlPhone("1005");
        assertEquals(Arrays.asList("120", "13800000001"), phone.getCallWhiteList());
        assertEquals(phone.getCallWhiteList(), delegate.getCallPhoneWhiteList());
        assertEquals(1, phone.getCallContactRestriction());
        assertEquals(3, phone.getSMSStatus());
        // The blacklist is written and read directly on the util, outside the policy path.
        MiuiEnterpriseSdkUtil.getInstance().setCallBlackList(Collections.singletonList("13900000009"));
        assertEquals(Collections.singletonList("13900000009"), MiuiEnterpriseSdkUtil.getInstance().getCallBlackList());

        CommonUtil.controlPhone("1001");
        assertTrue(phone.getCallWhiteList().isEmpty());
        assertEquals(0, phone.getCallContactRestriction());
        assertEquals(0, phone.getSMSStatus());
    }

    @Test
    public void silentInstallReportsBackToTheLauncher() {
        // Only the file path reaches the install record; the name and the flag are not asserted.
        delegate.installPackage("/sdcard/anhuitong/Apk/a.apk", "a.apk", 2);
        assertEquals(Collections.singletonList("/sdcard/anhuitong/Apk/a.apk"),
                ApplicationManager.getInstance().installedPackages);
        // The observer kept from the last install holds an intent aimed at Launcher, so the
        // install result is delivered to the app's home activity.
        Intent done = shadowOf(ApplicationManager.getInstance().lastInstallObserver).getSavedIntent();
        assertEquals(Launcher.class.getName(), done.getComponent().getClassName());
    }

    @Test
    public void homeHelperClearsPowerKeeperAndOpensMiuiHomeSettings() {
        // With com.miui.home resolving as the default home, the helper clears
        // com.miui.powerkeeper's data and enables the app's accessibility service. It then starts
        // MIUI home's settings activity, read as the next started activity.
        MdmDevice.otherDefaultHome("com.miui.home");
        CommonUtil.setDefaultLauncher(context());
        ApplicationManager apps = ApplicationManager.getInstance();
        assertEquals(Collections.singletonList("com.miui.powerkeeper"), apps.clearedUserData);
        assertEquals(Boolean.TRUE, apps.accessibilityServices.get(
                new ComponentName(context(), "com.student.safeDesktop.service.NewAccessibilityService")));
        Intent settings = shadowOf((Application) context()).getNextStartedActivity();
        assertEquals("com.miui.home.settings.MiuiHomeSettingActivity", settings.getComponent().getClassName());
    }

    @Test
    public void afterBootCellularDataIsForcedOnWithASimAndWifiWithout() throws Exception {
        // Boot is broadcast twice, first with no SIM and then with a ready SIM. Each idle delivers
        // the broadcast to the receivers, which start their timers.
        TelephonyManager telephony = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        context().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        context().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        // Both receivers' timers first run 5 s after boot.
        Thread.sleep(4500);
        // At 4.5 s neither timer has fired yet, so the cellular status is still 0.
        assertEquals(0, PhoneManager.getInstance().getCellularStatus());
        // Polls up to 40 times at 100 ms, about four more seconds, until the cellular status
        // changes. The extra 100 ms then leaves the wifi write time to land.
        for (int i = 0; i < 40 && PhoneManager.getInstance().getCellularStatus() == 0; i++) {
            Thread.sleep(100);
        }
        Thread.sleep(100);
        // Cellular status ends at 3 and the wifi control status at 2.
        assertEquals(3, PhoneManager.getInstance().getCellularStatus());
        assertEquals(2, RestrictionsManager.getInstance().getControlStatus("wifi_state", 0));
    }

    @Test
    public void remainingCallsReachTheSdk() {
        // Each call must reach its SDK manager. clearDeviceData is recorded as a single
        // factory-recovery call with the argument false.
        delegate.reboot();
        delegate.shutdown();
        delegate.clearDeviceData();
        delegate.turnOnGps(true, true);
        delegate.disableVpn(true);
        delegate.disableModifyTime(true);
        delegate.disableStatusBarExpand(true);
        delegate.clearAppData("com.a");
        delegate.removePackage("com.b", 0);
        assertEquals(1, DeviceManager.getInstance().reboots);
        assertEquals(1, DeviceManager.getInstance().shutDowns);
        assertEquals(Collections.singletonList(false), DeviceManager.getInstance().recoveryFactoryCalls);
        assertEquals(2, RestrictionsManager.getInstance().getControlStatus("gps_state", 0));
        assertTrue(restricted("disallow_vpn") && restricted("disallow_timeset") && restricted("disallow_status_bar"));
        assertEquals(Collections.singletonList("com.a"), ApplicationManager.getInstance().clearedUserData);
        assertEquals(Collections.singletonList("com.b"), ApplicationManager.getInstance().deletedPackages);
    }
}
