/*
 * Checks the fallback backend that MobileControlUtil hands out on a phone whose brand it does not
 * single out, using Robolectric's DevicePolicyManager, UserManager and PackageManager shadows to
 * observe each effect. Every test starts from setUp, which makes this app device owner and
 * confirms getDelegate() returns the UnSupportDeviceUtil singleton. Tests then call either the
 * delegate directly or the CommonUtil entry points that reach it, and read the result back from
 * the shadows. MdmDevice supplies the shared context, admin component and DevicePolicyManager on
 * both sides.
 */
package com.student.safeDesktop.utils.mobileControlUtils;

import static com.student.safeDesktop.utils.mobileControlUtils.MdmDevice.admin;
import static com.student.safeDesktop.utils.mobileControlUtils.MdmDevice.context;
import static com.student.safeDesktop.utils.mobileControlUtils.MdmDevice.dpm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.os.UserManager;

import com.student.safeDesktop.Launcher;
import com.student.safeDesktop.utils.CommonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Plain Android (UnSupportDeviceUtil over DevicePolicyManager), the backend every other brand gets. */
@RunWith(RobolectricTestRunner.class)
public class UnSupportDeviceBackendTest {
    /**
     * Set in setUp only after the identity check, so every test talks to the same singleton that
     * getDelegate() returns.
     */
    private MobileControlDelegate delegate;

    @Before
    public void plainPhoneWithThisAppAsDeviceOwner() throws Exception {
        // Brand and device-owner state are set before the lookup so that getDelegate() sees them.
        MdmDevice.brand("google");
        MdmDevice.deviceOwner();
        delegate = MobileControlUtil.getDelegate();
        // assertSame stops every test at once if another backend is picked, rather than letting
        // the assertions below run against the wrong device.
        assertSame(UnSupportDeviceUtil.getInstance(), delegate);
    }

    /**
     * Asks the UserManager system service whether a restriction is set; the tests use it to see
     * what the backend did through device policy.
     */
    private static boolean restricted(String key) {
        return ((UserManager) context().getSystemService(Context.USER_SERVICE)).hasUserRestriction(key);
    }

    /**
     * Registers bare PackageInfo entries with the shadow PackageManager so the packages count as
     * installed; only the package name is filled in.
     */
    private static void installed(String... packageNames) {
        for (String packageName : packageNames) {
            PackageInfo info = new PackageInfo();
            info.packageName = packageName;
            shadowOf(context().getPackageManager()).installPackage(info);
        }
    }

    @Test
    public void loginRestrictsTheUserAndClearSettingLiftsIt() {
        // loginSuccess must set all six keys at once; passing the key as the message names the one
        // that is missing when an assertion fails.
        delegate.loginSuccess();
        for (String key : new String[]{UserManager.DISALLOW_ADD_USER, UserManager.DISALLOW_CONFIG_DATE_TIME,
                UserManager.DISALLOW_SYSTEM_ERROR_DIALOGS, UserManager.DISALLOW_USER_SWITCH,
                UserManager.DISALLOW_FACTORY_RESET, UserManager.DISALLOW_SAFE_BOOT}) {
            assertTrue(key, restricted(key));
        }
        delegate.clearSetting();
        // Two of the six keys are checked as a sample that clearSetting lifts the login
        // restrictions.
        assertFalse(restricted(UserManager.DISALLOW_ADD_USER) || restricted(UserManager.DISALLOW_SAFE_BOOT));
    }

    @Test
    public void withoutDeviceOwnerLoginChangesNothing() throws Exception {
        MdmDevice.brand("google");
        // The device owner is removed after setUp, so the backend runs with no owner rights.
        shadowOf(dpm()).setDeviceOwner(null);
        MobileControlUtil.getDelegate().loginSuccess();
        MobileControlUtil.getDelegate().setSMSDisabled(true);
        // Neither the login restrictions nor the SMS restriction may appear without device
        // ownership.
        assertFalse(restricted(UserManager.DISALLOW_ADD_USER) || restricted(UserManager.DISALLOW_SMS));
    }

    @Test
    public void defaultHomeIsPinnedToThisLauncher() {
        delegate.setDefaultLauncher(new ComponentName(context(), Launcher.class), true);
        List<IntentFilter> filters = new ArrayList<>();
        List<ComponentName> homes = new ArrayList<>();
        // The shadow fills both lists with the persistent preferred activities registered under
        // this app's package name, filters and components in matching order.
        shadowOf(context().getPackageManager()).getPersistentPreferredActivities(filters, homes, context().getPackageName());
        // Exactly one home component must be pinned, and it must be this app's Launcher.
        assertEquals(Collections.singletonList(new ComponentName(context(), Launcher.class)), homes);
        assertTrue(filters.get(0).hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void blockedAppsAreSuspendedByTheTimePolicyAndLiftedAgain() throws Exception {
        installed("com.tencent.mm", "com.uc.browser");
        // Both packages are installed, but only the first is marked usable, and only under code
        // 1001.
        MdmDevice.usableApp("com.tencent.mm", "1001");
        // Under code 1002 neither package is usable, so both are suspended.
        CommonUtil.refreshAppList("1002");
        assertTrue(dpm().isPackageSuspended(admin(), "com.tencent.mm"));
        assertTrue(dpm().isPackageSuspended(admin(), "com.uc.browser"));
        // com.uc.browser and com.UCMobile are listed under 1002 and stay blocked under 1001 as
        // well; com.UCMobile is listed although it was never installed.
        assertEquals(Arrays.asList("com.tencent.mm", "com.uc.browser", "com.UCMobile"), delegate.getDisableAppList());

        // Switching to 1001 lifts the suspension only for the app that is usable under that code.
        CommonUtil.refreshAppList("1001");
        assertFalse(dpm().isPackageSuspended(admin(), "com.tencent.mm"));
        assertTrue(dpm().isPackageSuspended(admin(), "com.uc.browser"));

        // clearSetting lifts even the suspension that every policy code keeps.
        delegate.clearSetting();
        assertFalse(dpm().isPackageSuspended(admin(), "com.uc.browser"));
    }

    @Test
    public void smsFollowsTheCallPolicy() {
        MdmDevice.familyNumbers("120", "13800000001");
        // SMS must be restricted under call code 1005 and released again under 1001.
        CommonUtil.controlPhone("1005");
        assertTrue(restricted(UserManager.DISALLOW_SMS));
        CommonUtil.controlPhone("1001");
        assertFalse(restricted(UserManager.DISALLOW_SMS));
    }

    @Test
    public void listedAppsCannotBeUninstalled() {
        // Each listed package gets its own uninstall block on the admin component.
        delegate.addDisUninstallPackages(Arrays.asList("com.a", "com.b"));
        assertTrue(dpm().isUninstallBlocked(admin(), "com.a"));
        assertTrue(dpm().isUninstallBlocked(admin(), "com.b"));
    }

    @Test
    public void installOpensTheSystemInstallerOnTheApk() throws Exception {
        // FileProvider keeps the storage roots of the first test app that asked; each test app
        // has its own folders, so that cache is dropped here.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so it must be opened by reflection before it can be
        // cleared.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // The apk is never created on disk; only the intent built for its path is checked.
        File apk = new File(Environment.getExternalStorageDirectory(), "anhuitong/Apk/a.apk");
        // This backend starts an activity instead of installing silently, so the test reads the
        // next started intent from the shadow Application.
        delegate.installPackage(apk.getPath(), "a.apk", 2);
        Intent installer = shadowOf((Application) context()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The data URI must be served by the app's FileProvider authority, not be a plain file
        // URI.
        assertEquals("com.student.safeDesktop.client.fileProvider", installer.getData().getAuthority());
    }

    @Test
    public void remainingCallsReachDevicePolicy() {
        delegate.disableUsbTransfer(true);
        delegate.clearDeviceData();
        assertTrue(restricted(UserManager.DISALLOW_USB_FILE_TRANSFER));
        // A single clearDeviceData call must reach the wipe exactly once.
        assertEquals(1, shadowOf(dpm()).getWipeCalledTimes());
        // True because setUp made this app device owner.
        assertTrue(delegate.isDeviceOwner());
    }
}
