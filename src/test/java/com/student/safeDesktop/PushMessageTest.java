/*
 * Feeds push messages into the app through both channels and checks what each action leaves in the
 * database, SharedPreferences, Hawk and device policy. Umeng messages go through UmengPush.deliver
 * as custom-type JSON; getui messages go through a started GetuiIntentService that carries the
 * payload bytes. Every test shares one setup: a stubbed backend, an empty pushNotify answer used
 * as the acknowledgement, and a created MDMService for the messages to reach. Handling is
 * asynchronous, so assertions wait with Backend.idleUntil. count and acks read the backend's
 * request log to show that each message ID causes exactly one fetch and one acknowledgement. The
 * fence test calls the service's location callback directly with a hand-built AMapLocation.
 */
package com.student.safeDesktop;

import static com.student.safeDesktop.LauncherFixture.P;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.UserManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.orhanobut.hawk.Hawk;
import com.student.safeDesktop.bean.resp.SafePolicyNewResp;
import com.student.safeDesktop.db.bean.TimePocilyEntity;
import com.student.safeDesktop.db.bean.UseAppEntity;
import com.student.safeDesktop.db.dao.TimePocilyEntityDaoCst;
import com.student.safeDesktop.db.dao.UseAppEntityDaoCst;
import com.student.safeDesktop.push.getui.GetuiIntentService;
import com.student.safeDesktop.push.umeng.UmengPush;
import com.student.safeDesktop.service.MDMService;
import com.student.safeDesktop.testing.Backend;
import com.student.safeDesktop.utils.SharedPrefaceUtils;
import com.student.safeDesktop.utils.mobileControlUtils.MdmDevice;
import com.student.safeDesktop.utils.mobileControlUtils.UnSupportDeviceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Issue 13: the parents' push messages, through either push channel, reach MDMService, which fetches
 * what each names and keeps it where its readers look; the school fence from the phone's location.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    private Backend backend;
    private ServiceController<MDMService> service;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        LauncherFixture.boundChild();
        LauncherFixture.noSignal();
        MdmDevice.brand("google");
        MdmDevice.deviceOwner();
        LauncherFixture.answerAll(backend, "1002");
        // Acknowledgements are answered with an empty body; requests to this path are what acks
        // counts.
        backend.answer(P + "push/pushNotify", "");
        // Created before any message arrives so pushes have a service to reach; tearDown destroys
        // it.
        service = Robolectric.buildService(MDMService.class).create();
    }

    @After
    public void tearDown() throws Exception {
        LauncherFixture.settle(backend, null);
        service.destroy();
    }

    @Test
    public void timePolicyMessageKeepsTheRowsAndTheSegmentInForceTakesEffect() throws Exception {
        // The time-policy row the fixture yields carries code 1002. com.study.app lists 1002 and
        // com.tencent.mm does not, so only com.tencent.mm should end up disabled.
        MdmDevice.usableApp("com.tencent.mm", "1001");
        MdmDevice.usableApp("com.study.app", "1001,1002,1003");
        umeng("GetUserPolicy", "m-1");
        UnSupportDeviceUtil delegate = UnSupportDeviceUtil.getInstance();
        // Waits until the in-force segment has been applied, observed through the disable list of
        // the UnSupportDeviceUtil instance.
        Backend.idleUntil(() -> delegate.getDisableAppList().contains("com.tencent.mm"));
        List<TimePocilyEntity> rows = TimePocilyEntityDaoCst.queryAllEntity();
        assertEquals(1, rows.size());
        assertEquals("1002", rows.get(0).getPocilyCode());
        assertFalse(delegate.getDisableAppList().contains("com.study.app"));
        // The acknowledgement body carries only the message ID.
        assertEquals("{\"MsgId\":\"m-1\"}", backend.awaitRequest(P + "push/pushNotify").getBody());
    }

    @Test
    public void eachPolicyMessageIsFetchedAndKeptWhereItsReadersLook() throws Exception {
        // Eight actions alternate between the two channels; each must be fetched, stored and
        // acknowledged once.
        umeng("GetSafePolicy", "m-2");
        getui("GetCanUseAppList", "m-3");
        umeng("GetUserTelList", "m-4");
        getui("GetHolidays", "m-5");
        umeng("AppVpnDisabled", "m-6");
        getui("GetDisableSysAppList", "m-7");
        umeng("GetDisallowedUninstallPackages", "m-8");
        getui("GetPlatformPolicy", "m-9");
        UserManager users = (UserManager) RuntimeEnvironment.getApplication().getSystemService(Context.USER_SERVICE);
        // A single wait covers all eight results, since they finish in no fixed order; the
        // uninstall block and the USB file-transfer restriction are read back from device policy
        // and user restrictions.
        Backend.idleUntil(() -> !SharedPrefaceUtils.getString("GetSafePolicy").isEmpty() && !UseAppEntityDaoCst.getAllUseApp().isEmpty()
                && !SharedPrefaceUtils.getString("UseTelList").isEmpty() && Hawk.contains("Holidays") && Hawk.contains("DisallowAPP")
                && Hawk.contains("DisableSysApp") && MdmDevice.dpm().isUninstallBlocked(MdmDevice.admin(), "com.tencent.mm")
                && users.getUserRestrictions().getBoolean(UserManager.DISALLOW_USB_FILE_TRANSFER));
        assertEquals("120", JSON.parseObject(SharedPrefaceUtils.getString("GetSafePolicy"), SafePolicyNewResp.ManagementListBean.class).getEmergencyCall());
        UseAppEntity first = UseAppEntityDaoCst.getAllUseApp().get(0);
        // Package and out code are joined with a space so one assertion checks both.
        assertEquals("com.tencent.mm 1001", first.getPackageName() + " " + first.getOutCode());
        // Here the usable-app fetch names the Out fence, while the fence test expects In once a
        // location falls inside.
        assertEquals(P + "family/policy/useApp?fence=Out", backend.lastRequest(P + "family/policy/useApp").getPath());
        assertTrue(SharedPrefaceUtils.getString("UseTelList").contains("13800000001"));
        assertEquals("[\"2026-10-01\"]", Hawk.get("Holidays", ""));
        assertTrue(Hawk.get("DisallowAPP", "").contains("com.game.one"));
        assertTrue(Hawk.get("DisableSysApp", "").contains("com.android.browser"));
        // Acknowledgements may trail the stored results, so they are awaited on their own: exactly
        // eight, one per message.
        Backend.idleUntil(() -> acks() == 8);
    }

    @Test
    public void emptyAnswersKeepTheTimePolicyAndClearTheDisallowList() throws Exception {
        umeng("GetUserPolicy", "m-12");
        umeng("AppVpnDisabled", "m-13");
        // The first round stores one time-policy row and a disallow list from the fixture's
        // answers.
        Backend.idleUntil(() -> TimePocilyEntityDaoCst.queryAllEntity().size() == 1 && Hawk.contains("DisallowAPP"));
        // For the second round the two endpoints answer with the literal text null and with an
        // empty array.
        backend.answer(P + "control/getControlTimeListByUser", "null");
        backend.answer(P + "children/getNotApp", "[]");
        umeng("GetUserPolicy", "m-14");
        umeng("AppVpnDisabled", "m-15");
        // Waiting for the second time-policy request makes sure the refetch happened before the
        // row count is checked.
        Backend.idleUntil(() -> !Hawk.contains("DisallowAPP") && count(P + "control/getControlTimeListByUser") == 2);
        // Settling lets remaining work finish, so a late delete would show in the final assertion.
        LauncherFixture.settle(backend, null);
        // A null answer leaves the stored row in place, whereas an empty list removed the Hawk
        // key.
        assertEquals(1, TimePocilyEntityDaoCst.queryAllEntity().size());
    }

    @Test
    public void aMessageBothChannelsCarryIsHandledOnce() throws Exception {
        umeng("GetHolidays", "m-10");
        getui("GetHolidays", "m-10");
        backend.awaitRequest(P + "holiday/getHolidayList");
        LauncherFixture.settle(backend, null);
        // One fetch and one acknowledgement show that the second delivery of m-10 was dropped.
        assertEquals(1, count(P + "holiday/getHolidayList"));
        assertEquals(1, acks());
        // A new message of the same action is handled again.
        getui("GetHolidays", "m-11");
        Backend.idleUntil(() -> count(P + "holiday/getHolidayList") == 2);
    }

    @Test
    public void aLocationInsideOrOutsideTheKeptFenceSetsMIn() throws Exception {
        // A four-corner fence, longitude 108.3 to 108.4 and latitude 22.8 to 22.9, stored under
        // the Hawk key the service reads.
        Hawk.put("gpsRail", "{\"fence\":[{\"longitude\":108.3,\"latitude\":22.8},{\"longitude\":108.4,\"latitude\":22.8},"
                + "{\"longitude\":108.4,\"latitude\":22.9},{\"longitude\":108.3,\"latitude\":22.9}]}");
        // Latitude 22.85 and longitude 108.35 lie inside both ranges, so mIn becomes true and the
        // usable-app fetch asks for the In fence.
        service.get().onLocationChanged(location(22.85, 108.35));
        assertTrue(SharedPrefaceUtils.getBoolean("mIn"));
        assertEquals(P + "family/policy/useApp?fence=In", backend.awaitRequest(P + "family/policy/useApp").getPath());
        // Latitude 22.95 is above 22.9 and outside the fence, so mIn goes back to false.
        service.get().onLocationChanged(location(22.95, 108.35));
        assertFalse(SharedPrefaceUtils.getBoolean("mIn"));
    }

    /** A location as the AMap client hands it to its listener. */
    private static AMapLocation location(double latitude, double longitude) {
        // The provider name is only a label; the service is given nothing but latitude and
        // longitude.
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    /**
     * Both channels carry this same object with action name and message ID, which lets one message
     * travel through both.
     */
    private static String custom(String action, String msgId) {
        JSONObject custom = new JSONObject();
        custom.put("ActionName", action);
        custom.put("MsgId", msgId);
        return custom.toJSONString();
    }

    /** A custom message through Umeng: the custom field is JSON text inside the message body. */
    private static void umeng(String action, String msgId) throws Exception {
        JSONObject body = new JSONObject();
        body.put("custom", custom(action, msgId));
        JSONObject message = new JSONObject();
        message.put("display_type", "custom");
        message.put("body", body);
        UmengPush.deliver(message.toJSONString());
    }

    /** A pass-through message through getui: the SDK hands its payload to the app's intent service. */
    private static void getui(String action, String msgId) {
        // The payload is the UTF-8 bytes of the custom JSON, and messageid repeats the ID inside
        // it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GetuiIntentService.class)
                .putExtra("messageid", msgId).putExtra("payload", custom(action, msgId).getBytes(StandardCharsets.UTF_8));
        // Each call builds a fresh service instance and runs a single start command with start ID
        // 1.
        Robolectric.buildService(GetuiIntentService.class, intent).create().startCommand(0, 1);
    }

    private int count(String path) {
        int n = 0;
        for (Backend.Request request : backend.requests()) {
            // A prefix match, so paths that carry a query string still count.
            if (request.getPath().startsWith(path)) n++;
        }
        return n;
    }

    private int acks() {
        return count(P + "push/pushNotify");
    }
}
