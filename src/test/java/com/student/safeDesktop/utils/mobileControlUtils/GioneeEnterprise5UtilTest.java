/*
 * Runs the device-control delegate for the "gionee" brand against EmmControlService, which is
 * reached only after GioneeDevice.connect. Calls made before the connection, such as loginSuccess,
 * take effect once it connects. The checks cover the user restrictions and switches of lock-down,
 * clearSetting undoing them, app blocking under the time policy, and a call whitelist that turns
 * on communication blocking and the no_sms restriction.
 */
package com.student.safeDesktop.utils.mobileControlUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evbeto.emm.service.EmmControlService;
import com.student.safeDesktop.testing.GioneeDevice;
import com.student.safeDesktop.utils.CommonUtil;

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
        MdmDevice.brand("gionee");
        // The EMM service object whose public fields record each call the delegate makes.
        emm = GioneeDevice.emmApp(true);
        // Renews the GioneeEnterprise5Util instance so that the delegate is bound to the service
        // object above.
        GioneeDevice.renew(GioneeEnterprise5Util.class);
        delegate = MobileControlUtil.getDelegate();
    }

    @Test
    public void lockDownRightAfterStartIsAppliedOnceConnectedAndUndone() {
        // loginSuccess runs before the service is connected; its settings must still arrive once
        // connect() is called.
        delegate.loginSuccess();
        GioneeDevice.connect();

        // Four user restrictions are added in this order.
        assertEquals(Arrays.asList("no_safe_boot", "no_add_user", "no_user_switch", "no_config_date_time"),
                new ArrayList<>(emm.userRestrictions));
        assertFalse(emm.multiAppModeEnabled);
        assertTrue(emm.enforceTimeAutoSync);
        assertTrue(emm.blockCommunication);
        // After lock-down the delegate reports GPS state 1.
        assertEquals(1, delegate.getGpsState());

        delegate.disableStatusBarExpand(true);
        assertFalse(emm.statusBarNavEnabled);
        delegate.addDisableAppList(Collections.singletonList("com.game.a"));
        // clearSetting removes all restrictions and blocked apps and restores every switch it
        // changed.
        delegate.clearSetting();
        assertTrue(emm.userRestrictions.isEmpty());
        assertTrue(emm.multiAppModeEnabled);
        assertFalse(emm.enforceTimeAutoSync);
        assertTrue(emm.statusBarNavEnabled);
        assertFalse(emm.blockCommunication);
        assertTrue(emm.disabledApps.isEmpty());
    }

    @Test
    public void blockedAppsFollowTheTimePolicy() {
        // Connected first, so every app-list change reaches the service straight away.
        GioneeDevice.connect();
        MdmDevice.usableApp("com.tencent.mm", "1001");
        CommonUtil.refreshAppList("1002");
        // Under "1002" the usable-under-1001 package is blocked after two packages that are always
        // blocked.
        assertEquals(Arrays.asList("com.tencent.mm", "com.uc.browser", "com.UCMobile"), emm.disabledApps);

        CommonUtil.refreshAppList("1001");
        assertEquals(Arrays.asList("com.uc.browser", "com.UCMobile"), emm.disabledApps);
    }

    @Test
    public void callWhitelistSwitchesBlockingAndSms() {
        GioneeDevice.connect();
        MdmDevice.familyNumbers("120", "13800000001", "13800000002");
        // Policy "1005" sets the family numbers as a call whitelist, blocks everything else and
        // adds "no_sms".
        CommonUtil.controlPhone("1005");
        assertEquals(Arrays.asList("120", "13800000001", "13800000002"), emm.communicationWhiteList);
        assertTrue(emm.blockCommunication);
        assertTrue(emm.userRestrictions.contains("no_sms"));

        // Policy "1001" clears the whitelist, lifts blocking and removes "no_sms" again.
        CommonUtil.controlPhone("1001");
        assertTrue(emm.communicationWhiteList.isEmpty());
        assertFalse(emm.blockCommunication);
        assertFalse(emm.userRestrictions.contains("no_sms"));
    }
}
