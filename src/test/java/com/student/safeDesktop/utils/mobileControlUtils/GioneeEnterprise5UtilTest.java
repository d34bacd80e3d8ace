package com.student.safeDesktop.utils.mobileControlUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evbeto.emm.service.EmmControlService;
import com.student.safeDesktop.testing.GioneeDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** Brand "gionee": the backend works through MDMManager on the EMM app stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GioneeEnterprise5UtilTest {
    private EmmControlService emm;
    private MobileControlDelegate delegate;

    @Before
    public void gioneePhone() throws Exception {
        emm = GioneeDevice.emmApp(true);
        VendorDevice.of("gionee");
        VendorDevice.renew(GioneeEnterprise5Util.class);
        delegate = MobileControlUtil.getDelegate();
    }

    @Test
    public void lockDownRightAfterStartIsAppliedOnceConnectedAndUndone() {
        delegate.loginSuccess();
        GioneeDevice.connect();

        assertEquals(Arrays.asList("no_safe_boot", "no_add_user", "no_user_switch", "no_config_date_time"),
                new ArrayList<>(emm.userRestrictions));
        assertFalse(emm.multiAppModeEnabled);
        assertTrue(emm.enforceTimeAutoSync);
        assertTrue(emm.blockCommunication);
        assertEquals(1, delegate.getGpsState());

        delegate.disableStatusBarExpand(true);
        assertFalse(emm.statusBarNavEnabled);
        delegate.addDisableAppList(Collections.singletonList("com.game.a"));
        delegate.clearSetting();
        assertTrue(emm.userRestrictions.isEmpty());
        assertTrue(emm.multiAppModeEnabled);
        assertFalse(emm.enforceTimeAutoSync);
        assertTrue(emm.statusBarNavEnabled);
        assertFalse(emm.blockCommunication);
        assertTrue(emm.disabledApps.isEmpty());
    }

    @Test
    public void blockedAppsReachTheEmmApp() {
        GioneeDevice.connect();
        delegate.addDisableAppList(Arrays.asList("com.game.a", "com.game.b"));
        delegate.removeDisableAppList(Collections.singletonList("com.game.a"));

        assertEquals(Collections.singletonList("com.game.b"), emm.disabledApps);
        assertEquals(Collections.singletonList("com.game.b"), delegate.getDisableAppList());
    }

    /** The order CommonUtil.setWhitePhone calls them in: whitelist-only (2), then free (0). */
    @Test
    public void callWhitelistSwitchesBlockingAndSms() {
        GioneeDevice.connect();
        delegate.removeCallPhoneWhiteList(delegate.getCallPhoneWhiteList());
        delegate.addCallPhoneWhiteList(Arrays.asList("13800000000", "10086"));
        delegate.setCallPhonePolicy(2);
        delegate.setSMSDisabled(true);
        assertEquals(Arrays.asList("13800000000", "10086"), emm.communicationWhiteList);
        assertTrue(emm.blockCommunication);
        assertTrue(emm.userRestrictions.contains("no_sms"));

        delegate.removeCallPhoneWhiteList(delegate.getCallPhoneWhiteList());
        delegate.addCallPhoneWhiteList(new ArrayList<String>());
        delegate.setCallPhonePolicy(0);
        delegate.setSMSDisabled(false);
        assertTrue(emm.communicationWhiteList.isEmpty());
        assertFalse(emm.blockCommunication);
        assertFalse(emm.userRestrictions.contains("no_sms"));
    }
}
