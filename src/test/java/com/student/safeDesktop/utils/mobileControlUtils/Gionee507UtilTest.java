/*
 * Runs the device-control delegate for the "alps" brand against the ROM service object and checks
 * its flags after each call. The checks cover: lock-down on login and clearSetting undoing it; app
 * blocking under the time policy; removal of family numbers from the blocked list; silent install;
 * and the location, Wi-Fi and navigation switches.
 */
package com.student.safeDesktop.utils.mobileControlUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.server.StudentSafeService;
import com.student.safeDesktop.testing.GioneeDevice;
import com.student.safeDesktop.utils.CommonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** Brand "alps": the backend works through com.i3.mdm on the ROM service "studentsafeservice". */
@RunWith(RobolectricTestRunner.class)
public class Gionee507UtilTest {
    /**
     * The ROM service object whose public fields the delegate sets; every assertion reads these
     * fields.
     */
    private StudentSafeService rom;
    private MobileControlDelegate delegate;

    @Before
    public void alpsPhone() throws Exception {
        // The brand must be set before the delegate is obtained, since MobileControlUtil picks the
        // delegate from it.
        MdmDevice.brand("alps");
        rom = GioneeDevice.rom();
        // Renews the Gionee507Util instance so each test's delegate talks to the ROM object
        // obtained just above.
        GioneeDevice.renew(Gionee507Util.class);
        delegate = MobileControlUtil.getDelegate();
    }

    @Test
    public void lockDownAndItsUndoing() {
        // Logging in applies four lock-down settings at once.
        delegate.loginSuccess();
        assertTrue(rom.resetPhoneDisabled);
        assertTrue(rom.locationEnabled);
        assertTrue(rom.multipleUsersDisabled);
        assertTrue(rom.searchIndexDisabled);

        delegate.disableStatusBarExpand(true);
        delegate.disableMenuButton(true);
        delegate.disableUsbDebug(true);
        delegate.addDisableAppList(Collections.singletonList("com.game.a"));
        // Disabling USB debugging turns adb off.
        assertFalse(rom.adbEnabled);
        // clearSetting undoes every lock-down made above, including the blocked app list and adb.
        delegate.clearSetting();
        assertFalse(rom.resetPhoneDisabled);
        assertFalse(rom.multipleUsersDisabled);
        assertFalse(rom.searchIndexDisabled);
        assertFalse(rom.statusBarExpandPanelDisabled);
        assertFalse(rom.navigationBarDisabled);
        assertTrue(rom.disabledApps.isEmpty());
        assertTrue(rom.adbEnabled);
    }

    @Test
    public void blockedAppsFollowTheTimePolicy() {
        // Marks "com.tencent.mm" as usable under policy "1001" only.
        MdmDevice.usableApp("com.tencent.mm", "1001");
        CommonUtil.refreshAppList("1002");
        // Under "1002" the package is blocked together with two packages that are always blocked,
        // in this order.
        assertEquals(Arrays.asList("com.tencent.mm", "com.uc.browser", "com.UCMobile"), new ArrayList<>(rom.disabledApps));

        CommonUtil.refreshAppList("1001");
        // Under "1001" only the two always-blocked packages remain.
        assertEquals(Arrays.asList("com.uc.browser", "com.UCMobile"), new ArrayList<>(rom.disabledApps));
    }

    @Test
    public void familyNumbersAreNotBlocked() {
        // A family number is already blocked before the policy is applied.
        rom.blockedNumbers.add("13800000001");
        MdmDevice.familyNumbers("120", "13800000001", "13800000002");
        // Applying phone policy "1005" unblocks family numbers, leaving none blocked here.
        CommonUtil.controlPhone("1005");
        assertTrue(rom.blockedNumbers.isEmpty());
    }

    @Test
    public void silentInstallOfADownloadedApk() throws Exception {
        File apk = File.createTempFile("update", ".apk");
        // The delegate passes the file path unchanged to the ROM installer.
        delegate.installPackage(apk.getPath(), "update.apk", 2);
        assertEquals(Collections.singletonList(apk.getPath()), rom.installedApks);
    }

    @Test
    public void locationWifiAndNavigationSwitches() {
        // Turning GPS on is followed by disabling location, and the later call wins.
        delegate.turnOnGps(true, false);
        delegate.disableLocation(true);
        assertFalse(rom.locationEnabled);
        delegate.disableWifi(true);
        assertTrue(rom.wifiDisabled);
        // Disabling the home button disables the navigation bar as a whole.
        delegate.disableHomeButton(true);
        assertTrue(rom.navigationBarDisabled);
    }
}
