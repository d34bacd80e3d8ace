package com.student.safeDesktop.utils.mobileControlUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.server.StudentSafeService;
import com.student.safeDesktop.testing.GioneeDevice;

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
    private StudentSafeService rom;
    private MobileControlDelegate delegate;

    @Before
    public void alpsPhone() throws Exception {
        rom = GioneeDevice.rom();
        VendorDevice.of("alps");
        VendorDevice.renew(Gionee507Util.class);
        delegate = MobileControlUtil.getDelegate();
    }

    @Test
    public void lockDownAndItsUndoing() {
        delegate.loginSuccess();
        assertTrue(rom.resetPhoneDisabled);
        assertTrue(rom.locationEnabled);
        assertTrue(rom.multipleUsersDisabled);
        assertTrue(rom.searchIndexDisabled);

        delegate.disableStatusBarExpand(true);
        delegate.disableMenuButton(true);
        delegate.disableUsbDebug(true);
        delegate.addDisableAppList(Collections.singletonList("com.game.a"));
        assertFalse(rom.adbEnabled);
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
    public void blockedAppsAndTheirRelease() {
        delegate.addDisableAppList(Arrays.asList("com.game.a", "com.game.b"));
        delegate.removeDisableAppList(Collections.singletonList("com.game.a"));
        assertEquals(Collections.singletonList("com.game.b"), new ArrayList<>(rom.disabledApps));

        delegate.removeDisableAppList(new ArrayList<String>());
        assertTrue(rom.disabledApps.isEmpty());
    }

    @Test
    public void whitelistedNumbersAreNotBlocked() {
        rom.blockedNumbers.add("13800000000");
        delegate.removeCallPhoneWhiteList(delegate.getCallPhoneWhiteList());
        delegate.addCallPhoneWhiteList(Arrays.asList("13800000000", "10086"));
        delegate.setCallPhonePolicy(2);
        assertTrue(rom.blockedNumbers.isEmpty());
    }

    @Test
    public void silentInstallOfADownloadedApk() throws Exception {
        File apk = File.createTempFile("update", ".apk");
        delegate.installPackage(apk.getPath(), "update.apk", 2);
        assertEquals(Collections.singletonList(apk.getPath()), rom.installedApks);
    }

    @Test
    public void locationWifiAndNavigationSwitches() {
        delegate.turnOnGps(true, false);
        delegate.disableLocation(true);
        assertFalse(rom.locationEnabled);
        delegate.disableWifi(true);
        assertTrue(rom.wifiDisabled);
        delegate.disableHomeButton(true);
        assertTrue(rom.navigationBarDisabled);
    }
}
