package com.evbeto.mdm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.evbeto.emm.IEmmProcessCallBack;
import com.evbeto.emm.service.EmmControlService;
import com.student.safeDesktop.testing.GioneeDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** MDMManager, as ClientFactory builds its client, against the EMM app stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MDMManagerTest {

    /** Records what the EMM service reports. */
    static class Results extends IEmmProcessCallBack.Stub {
        final List<String> got = new ArrayList<>();

        @Override
        public void onSuccess(int result) {
            got.add("ok " + result);
        }

        @Override
        public void onFailed(int result, int errorCode, String message) {
            got.add("failed " + result + " " + errorCode);
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private final Results results = new Results();

    private MDMManager connected(EmmControlService emm) {
        MDMManager manager = MDMManager.getInstance(context);
        assertTrue(manager.init(results));
        GioneeDevice.connect();
        assertEquals(Collections.singletonList("ok " + CommandType.CMD_SERVICE_INIT), results.got);
        results.got.clear();
        return manager;
    }

    @Test
    public void listCommandsReachTheServiceAndReportItsResult() {
        EmmControlService emm = GioneeDevice.emmApp(true);
        MDMManager manager = connected(emm);

        manager.disableApps(Arrays.asList("com.game.a", "com.game.b"), results);
        manager.enableApps(Collections.singletonList("com.game.a"), results);
        manager.setCommunicationWhiteList(Arrays.asList("10086", "13800000000"), results);
        manager.setBlockUninstallList(Collections.singletonList("com.student.safeDesktop.client"), results);
        manager.setUserRestriction("no_sms", true, results);
        manager.disableApps(null, results);

        assertEquals(Collections.singletonList("com.game.b"), manager.getDisabledAppList());
        assertEquals(Arrays.asList("10086", "13800000000"), manager.getCommunicationWhiteList());
        assertEquals(Collections.singletonList("com.student.safeDesktop.client"), manager.getBlockUninstallList());
        assertTrue(emm.userRestrictions.contains("no_sms"));
        assertEquals(Arrays.asList("ok " + CommandType.CMD_DISABLE_APPS, "ok " + CommandType.CMD_ENABLE_APPS,
                "ok " + CommandType.CMD_SET_COMMUNICATION_WHITE_LIST, "ok " + CommandType.CMD_SET_DISUNINSTALL_APPS,
                "ok " + CommandType.CMD_DISALLOW_USER_RESTRICTION,
                "failed " + CommandType.CMD_DISABLE_APPS + " " + IEmmProcessCallBack.FAILED_FOR_COMMON_REASON), results.got);
    }

    @Test
    public void switchesReachTheServiceAndAreReadBack() {
        EmmControlService emm = GioneeDevice.emmApp(true);
        MDMManager manager = connected(emm);

        manager.enforceTimeAutoSync(results);
        manager.disableMultiAppMode(results);
        manager.enableGPS(results);
        manager.enableWifi(results);
        manager.enableAccessibility(results);
        manager.disableStatusBarNav(results);
        manager.setBlockCommunicationState(true, results);
        manager.clearRunProcess(results);
        assertTrue(manager.isEnforceTimeAutoSync());
        assertFalse(manager.isMultiAppModeEnabled());
        assertTrue(manager.isGPSEnabled());
        assertTrue(manager.isWifiEnabled());
        assertTrue(emm.accessibilityEnabled);
        assertFalse(emm.statusBarNavEnabled);
        assertTrue(emm.blockCommunication);
        assertEquals(1, emm.runProcessClears);

        manager.disEnforceTimeAutoSync(results);
        manager.enableMultiAppMode(results);
        manager.disableAccessibility(results);
        manager.enableStatusBarNav(results);
        manager.setBlockCommunicationState(false, results);
        assertFalse(manager.isEnforceTimeAutoSync());
        assertTrue(manager.isMultiAppModeEnabled());
        assertFalse(emm.accessibilityEnabled);
        assertTrue(emm.statusBarNavEnabled);
        assertFalse(emm.blockCommunication);
        assertEquals(13, results.got.size());
        assertEquals("ok " + CommandType.CMD_SET_UNBLOCK_COMMUNICATION_STATE, results.got.get(12));
    }

    @Test
    public void initAfterDeInitConnectsAgain() {
        EmmControlService emm = GioneeDevice.emmApp(true);
        MDMManager manager = connected(emm);
        assertTrue(manager.deInit());
        assertTrue(manager.init(results));
        GioneeDevice.connect();
        assertEquals(Collections.singletonList("ok " + CommandType.CMD_SERVICE_INIT), results.got);
        manager.enableGPS(results);
        assertTrue(manager.isGPSEnabled());
    }

    @Test
    public void onlyASystemEmmAppIsBoundAndCommandsWaitForTheConnection() {
        GioneeDevice.emmApp(false);
        assertFalse(MDMManager.getInstance(context).init(results));

        GioneeDevice.emmApp(true);
        MDMManager manager = MDMManager.getInstance(context);
        assertTrue(manager.init(results));
        try {
            manager.enableGPS(results);
            fail("a command before the connection must be refused");
        } catch (IllegalStateException expected) {
        }
        GioneeDevice.connect();
        manager.enableGPS(results);
        assertTrue(manager.isGPSEnabled());
    }
}
