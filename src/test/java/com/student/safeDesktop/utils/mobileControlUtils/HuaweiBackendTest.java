/*
 * Drives the app's device-control facade on a simulated Honor phone and checks what each call left
 * on the device by reading the SDK managers that HuaweiUtils holds. Setup describes the phone
 * first: brand, active admin and EMUI version. Only then does it ask MobileControlUtil for its
 * delegate, so the choice is made from this test's device, and assertSame proves the brand
 * selected HuaweiUtils. Each test calls the delegate, a CommonUtil helper or an activity, then
 * reads manager state through device(). That state is fresh per test because MdmDevice.brand
 * rebuilt the singleton's managers.
 */
package com.student.safeDesktop.utils.mobileControlUtils;

import static com.student.safeDesktop.utils.mobileControlUtils.MdmDevice.admin;
import static com.student.safeDesktop.utils.mobileControlUtils.MdmDevice.context;
import static com.student.safeDesktop.utils.mobileControlUtils.MdmDevice.sdk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.hihonor.android.app.admin.DeviceApplicationManager;
import com.hihonor.android.app.admin.DeviceControlManager;
import com.hihonor.android.app.admin.DeviceHwSystemManager;
import com.hihonor.android.app.admin.DevicePackageManager;
import com.hihonor.android.app.admin.DevicePhoneManager;
import com.hihonor.android.app.admin.DeviceRestrictionManager;
import com.hihonor.android.app.admin.DeviceSettingsManager;
import com.orhanobut.hawk.Hawk;
import com.student.safeDesktop.Launcher;
import com.student.safeDesktop.client.R;
import com.student.safeDesktop.ui.SlashActivity;
import com.student.safeDesktop.utils.CommonUtil;
import com.student.safeDesktop.views.ActivityPermissionNew;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

/** The Honor/Huawei backend (HuaweiUtils over the Honor device-management SDK), picked by brand. */
@RunWith(RobolectricTestRunner.class)
public class HuaweiBackendTest {
    /**
     * The app's own package. The backend puts it on the persistent, super-whitelist and launcher
     * lists, so several assertions expect exactly this one entry.
     */
    private static final String APP = "com.student.safeDesktop.client";

    private MobileControlDelegate delegate;

    /**
     * The order is required. brand clears the cached delegate and renews the singletons' managers,
     * and getDelegate must come after that or it would return a backend from an earlier test. The
     * active admin granted here is what lets login go past silent activation.
     */
    @Before
    public void honorPhoneWithActiveAdmin() throws Exception {
        MdmDevice.brand("HONOR");
        MdmDevice.activeAdmin();
        // EmotionUI_10.1.0 is the baseline version. The MagicUI and EMUI 11 tests override it
        // before building their activities.
        ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_10.1.0");
        delegate = MobileControlUtil.getDelegate();
        assertSame(HuaweiUtils.getInstance(), delegate);
    }

    /**
     * Finds the manager by exact field type among HuaweiUtils' own declared fields. It throws
     * IllegalArgumentException when the backend has no field of that type.
     */
    private static <T> T device(Class<T> type) throws Exception {
        return sdk(HuaweiUtils.getInstance(), type);
    }

    @Test
    public void loginLocksTheDeviceDownAndClearSettingUndoesIt() throws Exception {
        // With admin rights present, loginSuccess silently activates the admin, pins APP as
        // persistent and super-whitelisted, sets every settings and restriction flag checked
        // below, disables power-save mode and names Launcher as default home.
        delegate.loginSuccess();
        DeviceSettingsManager settings = device(DeviceSettingsManager.class);
        DeviceRestrictionManager restrictions = device(DeviceRestrictionManager.class);
        assertEquals(admin(), device(DeviceControlManager.class).silentActiveAdmin);
        assertEquals(Collections.singletonList(APP), device(DeviceApplicationManager.class).getPersistentApp(admin()));
        assertEquals(Collections.singletonList(APP), device(DeviceHwSystemManager.class).superWhiteList);
        assertTrue(settings.addUserDisabled && settings.searchIndexDisabled && settings.restoreFactoryDisabled
                && settings.applicationLockDisabled && settings.parentControlDisabled && settings.timeAndDateSetDisabled);
        assertTrue(restrictions.safeModeDisabled && restrictions.floatTaskDisabled
                && restrictions.systemUpdateDisabled && restrictions.sdCardUpdateDisabled);
        assertTrue(device(DeviceHwSystemManager.class).powerSaveModeDisabled);
        assertEquals("com.student.safeDesktop.Launcher", device(DeviceControlManager.class).defaultLauncherClass);

        // clearSetting must reverse each flag. They are read through the settings and restrictions
        // references taken before the call, so these assertions inspect the same manager objects
        // the backend changed during login.
        delegate.clearSetting();
        assertFalse(settings.addUserDisabled || settings.searchIndexDisabled || settings.restoreFactoryDisabled
                || settings.applicationLockDisabled || settings.parentControlDisabled || settings.timeAndDateSetDisabled);
        assertFalse(restrictions.safeModeDisabled || restrictions.floatTaskDisabled
                || restrictions.systemUpdateDisabled || restrictions.sdCardUpdateDisabled);
        assertTrue(device(DeviceApplicationManager.class).getPersistentApp(admin()).isEmpty());
        assertTrue(device(DeviceHwSystemManager.class).superWhiteList.isEmpty());
        // After clearSetting the default-launcher package on the control manager is null, while
        // login had set the class name.
        assertNull(device(DeviceControlManager.class).defaultLauncherPackage);
    }

    @Test
    public void clearSettingLiftsTheCannotDeactivateList() throws Exception {
        // As setDeviceAdmin leaves it on a phone where silent activation made the app an admin.
        HuaweiUtils.getInstance().addDisabledDeactivateMdmPackages(Collections.singletonList(APP));
        // After clearSetting the list read back for this admin is empty, so the package added just
        // above has been removed.
        delegate.clearSetting();
        assertTrue(device(DevicePackageManager.class).getDisabledDeactivateMdmPackageList(admin()).isEmpty());
    }

    @Test
    public void withoutAdminRightsLoginOnlyAsksForSilentActivation() throws Exception {
        // Dropping the active admin models a phone not yet activated. loginSuccess still asks for
        // silent activation but goes no further: no setting is disabled and nothing is pinned.
        MdmDevice.dpm().removeActiveAdmin(admin());
        delegate.loginSuccess();
        assertEquals(admin(), device(DeviceControlManager.class).silentActiveAdmin);
        assertFalse(device(DeviceSettingsManager.class).addUserDisabled);
        assertTrue(device(DeviceApplicationManager.class).getPersistentApp(admin()).isEmpty());
    }

    @Test
    public void defaultHomeIsThisLauncher() throws Exception {
        // The component comes from the test context and Launcher, so its package is the app's. The
        // control manager records the package and the class in separate fields.
        delegate.setDefaultLauncher(new ComponentName(context(), Launcher.class), true);
        assertEquals(APP, device(DeviceControlManager.class).defaultLauncherPackage);
        assertEquals(Launcher.class.getName(), device(DeviceControlManager.class).defaultLauncherClass);
    }

    @Test
    public void blockedAppsFollowTheTimePolicy() throws Exception {
        // Seeds the usable-app table. com.tencent.mm may run only under code 1001, and APP has an
        // empty code string.
        MdmDevice.usableApp("com.tencent.mm", "1001");
        MdmDevice.usableApp(APP, "");
        // Under 1002, com.tencent.mm is blocked and leads the backend's fixed entries. APP never
        // appears even though its code string is empty.
        CommonUtil.refreshAppList("1002");
        assertEquals(Arrays.asList("com.tencent.mm", "com.uc.browser", "com.UCMobile", "com.huawei.pengine",
                "com.huawei.scanner", "com.android.emergency", "com.huawei.parentcontrol"), delegate.getDisableAppList());

        // Under 1001, com.tencent.mm drops out, and so do com.huawei.pengine and
        // com.huawei.scanner. Part of the fixed list therefore also depends on the code.
        CommonUtil.refreshAppList("1001");
        assertEquals(Arrays.asList("com.uc.browser", "com.UCMobile", "com.android.emergency",
                "com.huawei.parentcontrol"), delegate.getDisableAppList());

        // A null argument removes every entry except com.android.emergency, which stays blocked on
        // this backend.
        delegate.removeDisableAppList(null);
        assertEquals(Collections.singletonList("com.android.emergency"), delegate.getDisableAppList());
    }

    @Test
    public void callWhitelistFollowsThePolicy() throws Exception {
        // Writes the emergency number and two family numbers into the shared preferences that
        // controlPhone reads.
        MdmDevice.familyNumbers("120", "13800000001", "13800000002");
        DevicePhoneManager phone = device(DevicePhoneManager.class);
        // Under code 1005 the emergency number comes first, followed by the family numbers in
        // stored order. The incoming and outgoing whitelists come out identical.
        CommonUtil.controlPhone("1005");
        assertEquals(Arrays.asList("120", "13800000001", "13800000002"), phone.incomingNumbers);
        assertEquals(phone.incomingNumbers, phone.outgoingNumbers);

        // Code 1001 empties both whitelists.
        CommonUtil.controlPhone("1001");
        assertTrue(phone.incomingNumbers.isEmpty());
        assertTrue(phone.outgoingNumbers.isEmpty());
    }

    @Test
    public void uninstallBlockListIsReplacedByEachCallAndInstallIsSilent() throws Exception {
        // Each call replaces the disallowed-uninstall list rather than appending to it, so only
        // com.c from the second call survives.
        delegate.addDisUninstallPackages(Arrays.asList("com.a", "com.b"));
        delegate.addDisUninstallPackages(Collections.singletonList("com.c"));
        assertEquals(Collections.singletonList("com.c"),
                device(DevicePackageManager.class).getDisallowedUninstallPackageList(admin()));
        // Only the file path reaches the package manager's install record. The package name and
        // the flag 2 are not part of what is checked.
        delegate.installPackage("/sdcard/anhuitong/Apk/book.apk", "com.book", 2);
        assertEquals(Collections.singletonList("/sdcard/anhuitong/Apk/book.apk"),
                device(DevicePackageManager.class).installed);
    }

    @Test
    public void permissionScreenOffersActivationOnMagicUiAndForcesTheAdmin() throws Exception {
        // The MagicUI version is set before the activity is built, because the activation frame's
        // visibility is already decided by the end of setup.
        ShadowSystemProperties.override("ro.build.version.emui", "MagicUI_6.1.0");
        ActivityPermissionNew screen = Robolectric.buildActivity(ActivityPermissionNew.class).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.frame_package_activate).getVisibility());

        // Clicking activate forces the admin and passes a deactivation delay of 72, which the
        // control manager records.
        screen.findViewById(R.id.tv_activate).performClick();
        assertEquals(admin(), device(DeviceControlManager.class).forcedActiveAdmin);
        assertEquals(72, device(DeviceControlManager.class).deactiveDelay);
    }

    @Test
    public void splashForcesTheAdminOnlyFromEmui11() throws Exception {
        // GuidePageOut is stored as false before the splash starts. Idling the main looper for two
        // seconds then runs the work the splash posted.
        Hawk.put("GuidePageOut", false);
        Robolectric.buildActivity(SlashActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // On EmotionUI 10.1 the splash does not force the admin.
        assertNull(device(DeviceControlManager.class).forcedActiveAdmin);

        // After raising the version to EmotionUI_11.0.0, a second splash run forces the admin. The
        // first run left forcedActiveAdmin null, so this assertion sees only the second run's
        // effect.
        ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_11.0.0");
        Robolectric.buildActivity(SlashActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(admin(), device(DeviceControlManager.class).forcedActiveAdmin);
    }

    @Test
    public void remainingCallsReachTheSdk() throws Exception {
        // Each call needs only to reach its matching SDK manager once; the counters and lists
        // below confirm it.
        delegate.reboot();
        delegate.killApp(Arrays.asList("com.a", "com.b"));
        delegate.setSettingsMenu(Collections.singletonList("apps"));
        // A null keep-alive list still pins APP itself, as the persistent-app assertion below
        // shows.
        delegate.addKeepAliveApp(null);
        assertEquals(1, device(DeviceControlManager.class).reboots);
        assertEquals(Arrays.asList("com.a", "com.b"), device(DeviceApplicationManager.class).killedProcesses);
        assertEquals(Collections.singletonList("apps"), device(DeviceControlManager.class).customSettingsMenu);
        assertEquals(Collections.singletonList(APP), device(DeviceApplicationManager.class).getPersistentApp(admin()));
        // isDeviceOwner reports true although setup granted only an active admin. After
        // removeDeviceAdmin it reports false.
        assertTrue(delegate.isDeviceOwner());

        delegate.removeKeepAliveApp(null);
        assertTrue(device(DeviceApplicationManager.class).getPersistentApp(admin()).isEmpty());
        delegate.removeDeviceAdmin(admin());
        assertFalse(delegate.isDeviceOwner());
    }
}
