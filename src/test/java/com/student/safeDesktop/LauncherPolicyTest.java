/*
 * Starts the Launcher cold against the Backend test server and checks where each policy answer
 * ends up: the tables read through the Dao classes, keys in Hawk and SharedPrefaceUtils, the
 * device-management delegate, and the requests sent back to the server. Each test sets up the
 * device through MdmDevice and registers answers with LauncherFixture.answerAll before the
 * Launcher starts. Results arrive asynchronously, so the tests poll with Backend.idleUntil before
 * asserting. setUp gives every test a fresh Backend and a bound child, and tearDown hands the
 * backend and whatever controller remains to LauncherFixture.settle.
 */
package com.student.safeDesktop;

import static com.student.safeDesktop.LauncherFixture.P;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.UserManager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.orhanobut.hawk.Hawk;
import com.student.safeDesktop.bean.resp.SafePolicyNewResp;
import com.student.safeDesktop.client.R;
import com.student.safeDesktop.db.bean.TimePocilyEntity;
import com.student.safeDesktop.db.bean.UseAppEntity;
import com.student.safeDesktop.db.dao.ASPRDataDaoCst;
import com.student.safeDesktop.db.dao.TimePocilyEntityDaoCst;
import com.student.safeDesktop.db.dao.UseAppEntityDaoCst;
import com.student.safeDesktop.eventbus.AlarmReceiverEvent;
import com.student.safeDesktop.eventbus.BaseEvent;
import com.student.safeDesktop.testing.Backend;
import com.student.safeDesktop.utils.SharedPrefaceUtils;
import com.student.safeDesktop.utils.mobileControlUtils.HuaweiUtils;
import com.student.safeDesktop.utils.mobileControlUtils.MdmDevice;
import com.student.safeDesktop.utils.mobileControlUtils.UnSupportDeviceUtil;
import com.hihonor.android.app.admin.DevicePhoneManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Issue 9: from the Launcher's start, each answer of the stand-in is kept where its readers look
 * and reaches the device-management delegate; the reports reach the server.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherPolicyTest {

    /**
     * A new instance for every test; the tests read the reports back from it with lastRequest and
     * awaitRequest.
     */
    private Backend backend;
    /**
     * Assigned when a test starts the Launcher, and set back to null by a test that destroys the
     * Launcher itself, because tearDown passes this field to settle.
     */
    private ActivityController<Launcher> controller;
    private Launcher launcher;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        LauncherFixture.boundChild();
    }

    @After
    public void tearDown() throws Exception {
        LauncherFixture.settle(backend, controller);
    }

    /** A plain Android phone where this app is device owner (UnSupportDeviceUtil), under policy. */
    private void startPlainPhone(String policyCode) throws Exception {
        MdmDevice.brand("google");
        MdmDevice.deviceOwner();
        // Answers must be registered before startHome, because the Launcher sends its first
        // fetches while it starts.
        LauncherFixture.answerAll(backend, policyCode);
        controller = LauncherFixture.startHome();
        launcher = controller.get();
    }

    @Test
    public void allowedAppsAreKeptAndThePolicyBlocksTheOthers() throws Exception {
        startPlainPhone("1002");
        UnSupportDeviceUtil delegate = UnSupportDeviceUtil.getInstance();
        // The policy is applied off the main thread, so the test waits until the delegate lists
        // the chat package before it reads the stored rows.
        Backend.idleUntil(() -> delegate.getDisableAppList().contains("com.tencent.mm"));
        List<String> kept = new ArrayList<>();
        for (UseAppEntity app : UseAppEntityDaoCst.getAllUseApp()) {
            // Each row is flattened to "package intCode outCode", so a single string checks the
            // package and both code lists; the second expected row keeps its comma-separated codes
            // together as one field.
            kept.add(app.getPackageName() + " " + app.getIntCode() + " " + app.getOutCode());
        }
        assertEquals(Arrays.asList("com.tencent.mm 1001 1001", "com.study.app 1001,1002,1003 1001,1002,1003"), kept);
        // Under the classroom policy the study app may run, the chat app and the UC browsers may not.
        assertEquals(Arrays.asList("com.tencent.mm", "com.uc.browser", "com.UCMobile"), delegate.getDisableAppList());
        // The query string shows the fence type the Launcher sends with the app-list request.
        assertEquals(P + "family/policy/useApp?fence=Out", backend.lastRequest(P + "family/policy/useApp").getPath());
    }

    @Test
    public void familyNumbersAndSafePolicyMakeTheCallWhitelist() throws Exception {
        MdmDevice.brand("HONOR");
        // Unlike startPlainPhone, this brand and an active admin lead to the HuaweiUtils delegate,
        // whose DevicePhoneManager keeps the numbers it is given.
        MdmDevice.activeAdmin();
        LauncherFixture.answerAll(backend, "1003");
        controller = LauncherFixture.startHome();
        launcher = controller.get();
        DevicePhoneManager phone = MdmDevice.sdk(HuaweiUtils.getInstance(), DevicePhoneManager.class);
        // Three numbers are expected: the safe policy's emergency call, one family number and one
        // help number. Waiting for all three means every source has answered.
        Backend.idleUntil(() -> phone.incomingNumbers.size() == 3);
        // The safe policy is stored as JSON under GetSafePolicy and is parsed back here into
        // ManagementListBean.
        assertEquals("120", JSON.parseObject(SharedPrefaceUtils.getString("GetSafePolicy"), SafePolicyNewResp.ManagementListBean.class).getEmergencyCall());
        assertTrue(SharedPrefaceUtils.getString("UseTelList").contains("13800000001"));
        // The order is the emergency call, then the family numbers, then the help numbers, and the
        // outgoing list must match it exactly.
        assertEquals(Arrays.asList("120", "13800000001", "110"), phone.incomingNumbers);
        assertEquals(phone.incomingNumbers, phone.outgoingNumbers);
        assertEquals(P + "management/getManagementByUserId?userId=s-1", backend.lastRequest(P + "management/getManagementByUserId").getPath());
    }

    @Test
    public void aHelpNumberInsideAFamilyNumberIsWhitelistedToo() throws Exception {
        MdmDevice.brand("HONOR");
        MdmDevice.activeAdmin();
        LauncherFixture.answerAll(backend, "1003");
        // This replaces the family answer from answerAll with a family number that contains "110".
        // The expected list still has 110 as its own entry, so a help number is not dropped for
        // appearing inside a family number.
        backend.answer(P + "familyNumber/queryByUserId", "{\"isFamilyCall\":1,\"userFamilyNumberList\":[{\"phoneNumber\":\"13811000001\"}],"
                + "\"publicHelpTelephone\":[{\"phoneNumber\":\"110\"}]}");
        controller = LauncherFixture.startHome();
        DevicePhoneManager phone = MdmDevice.sdk(HuaweiUtils.getInstance(), DevicePhoneManager.class);
        Backend.idleUntil(() -> phone.incomingNumbers.size() == 3);
        assertEquals(Arrays.asList("120", "13811000001", "110"), phone.incomingNumbers);
    }

    @Test
    public void anEmptyDisallowListDropsTheStoredOne() throws Exception {
        // The old list is stored before the start; the empty answer to getNotApp must remove the
        // key rather than keep the stale value.
        Hawk.put("DisallowAPP", "[{\"packageName\":\"com.game.one\"}]");
        MdmDevice.brand("google");
        MdmDevice.deviceOwner();
        LauncherFixture.answerAll(backend, "1001");
        backend.answer(P + "children/getNotApp", "[]");
        controller = LauncherFixture.startHome();
        // The wait is the test's only check.
        Backend.idleUntil(() -> !Hawk.contains("DisallowAPP"));
    }

    @Test
    public void timePolicyIsKeptAndTheSegmentInForceSetsTheMode() throws Exception {
        startPlainPhone("1003");
        // lastStrategy holding the code shows the time policy has been applied, and the rows are
        // read only after that.
        Backend.idleUntil(() -> "1003".equals(Hawk.get("lastStrategy", "")));
        List<TimePocilyEntity> rows = TimePocilyEntityDaoCst.queryAllEntity();
        assertEquals(1, rows.size());
        // The one kept segment has type Out and bottles allowed ("1").
        assertEquals("Out", rows.get(0).getType());
        assertEquals("1", rows.get(0).getUseBottle());
        Backend.idleUntil(() -> "学习模式".equals(((TextView) launcher.findViewById(R.id.tv_child_mode)).getText().toString()));
        // The mode card's dialog must name the same policy that the label on the page shows.
        launcher.findViewById(R.id.layout_mode).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("学习模式", ((TextView) dialog.findViewById(R.id.tvPolicyName)).getText().toString());
        // The time bottles show only under the open policy.
        assertEquals(View.GONE, launcher.findViewById(R.id.model_timeBottle).getVisibility());
    }

    @Test
    public void plansListsAndFenceAreKeptWhereTheirReadersLook() throws Exception {
        startPlainPhone("1001");
        // All stores are awaited together because each comes from its own request and they finish
        // in any order. The last two terms check that the delegate blocked uninstalling the chat
        // app and set the USB file-transfer restriction.
        Backend.idleUntil(() -> Hawk.contains("gpsRail") && Hawk.contains("DisableSysApp") && Hawk.contains("DisallowAPP")
                && Hawk.contains("Holidays") && !ASPRDataDaoCst.queryPgkEntity().isEmpty()
                && MdmDevice.dpm().isUninstallBlocked(MdmDevice.admin(), "com.tencent.mm")
                && ((UserManager) launcher.getSystemService(Context.USER_SERVICE)).getUserRestrictions().getBoolean(UserManager.DISALLOW_USB_FILE_TRANSFER));
        assertTrue(ASPRDataDaoCst.queryPgkEntity().containsKey("com.android.settings"));
        // Besides the package entry, the SubSettings activity is kept with its own tip message.
        assertEquals("当前模式不可用", ASPRDataDaoCst.queryAvtivityEntity().get("com.android.settings.SubSettings").getTipMessage());
        assertTrue(Hawk.get("DisallowAPP", "").contains("com.game.one"));
        assertTrue(Hawk.get("DisableSysApp", "").contains("com.android.browser"));
        assertTrue(Hawk.get("gpsRail", "").contains("108.3"));
        assertFalse(SharedPrefaceUtils.getBoolean("mIn"));
        assertEquals("[\"2026-10-01\"]", Hawk.get("Holidays", ""));
        // Only the parameter's presence is checked, not its value.
        assertTrue(backend.lastRequest(P + "barrierFree/getPolicyBySysOs").getPath().contains("osVersion="));
    }

    @Test
    public void reportsReachTheServerWithTheValuesTheAppHolds() throws Exception {
        // A power-on time is stored before the start. It must be sent in savePowerStateLog and
        // then removed from Hawk.
        Hawk.put("power_on_phone", 1765843200000L);
        startPlainPhone("1002");
        // This is the entry the app reports for itself; it must appear in the bodies of both
        // status requests.
        String app = "{\"appName\":\"爱学生桌面\",\"packageName\":\"com.student.safeDesktop.client\"}";
        // The push client id cid-42 is the same id that LauncherTest decodes from the version QR
        // code.
        assertEquals("{\"ClientID\":\"cid-42\",\"Pkg\":\"com.student.safeDesktop.client\"}", backend.awaitRequest(P + "common/setCid").getBody());
        assertTrue(backend.awaitRequest(P + "control/listNotStatus").getBody().contains(app));
        assertTrue(backend.awaitRequest(P + "control/updateNotStatus").getBody().contains(app));
        // The battery value varies, so only the path prefix is checked.
        assertTrue(backend.awaitRequest(P + "userMobile/updateBattery").getPath().startsWith(P + "userMobile/updateBattery?battery="));
        assertEquals("{\"vpnStatus\":0}", backend.awaitRequest(P + "management/modifyVPNStatus").getBody());
        assertTrue(backend.awaitRequest(P + "control/refreshChildStatus") != null);
        assertTrue(backend.awaitRequest(P + "schoolUser/savePowerStateLog").getBody().contains("\"PowerOnTime\":\""));
        // The key goes away only after the power-on log has been sent.
        Backend.idleUntil(() -> !Hawk.contains("power_on_phone"));
        // The segment in force is reported as the arrival in it (CommonUtil), with its fence and code.
        assertEquals("{\"fenceType\":\"0\",\"policyCode\":\"1002\"}", backend.awaitRequest(P + "schoolUser/userArriveTimeSave").getBody());

        // A policy alarm: the Launcher re-applies the policy and reports the arrival.
        backend.reset();
        // After reset the answers are registered again, so the fetches of the re-applied policy
        // get responses.
        LauncherFixture.answerAll(backend, "1002");
        // The event is posted sticky while the Launcher is registered; its action and policy code
        // select the policy to re-apply.
        EventBus.getDefault().postSticky(new AlarmReceiverEvent("com.student.safeDesktop.strategyAction", "1002", 0));
        assertEquals("{\"fenceType\":\"0\",\"policyCode\":\"1002\"}", backend.awaitRequest(P + "schoolUser/userArriveTimeSave").getBody());
        // A null sticky event shows that the Launcher removed it once handled, so it is not
        // delivered again.
        assertTrue(EventBus.getDefault().getStickyEvent(AlarmReceiverEvent.class) == null);
    }

    @Test
    public void bootEventReloadsAndUnbindingUndoesThePolicy() throws Exception {
        // BootBroadcastReceiver posts its event before the Launcher it starts is up.
        Hawk.put("UserState", "0");
        // Because the event is sticky, the Launcher receives it when it registers, even though the
        // event was posted before it existed.
        EventBus.getDefault().postSticky(new BaseEvent("BootPhoneRegetDataEvent"));
        PackageInfo chat = new PackageInfo();
        chat.packageName = "com.tencent.mm";
        // Installing the chat package gives the policy an app it can suspend.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(chat);
        startPlainPhone("1002");
        // The boot reload moves UserState from "0" to "1".
        assertEquals("1", Hawk.get("UserState", ""));
        Backend.idleUntil(() -> suspended("com.tencent.mm"));

        // The hidden unbind on the update screen.
        EventBus.getDefault().postSticky(new BaseEvent("remove_binding"));
        // The removal of lastStrategy marks that unbinding has finished. After that the tables are
        // empty, the suspension is lifted, and the mode label matches the label the
        // unreachable-server test expects.
        Backend.idleUntil(() -> !Hawk.contains("lastStrategy"));
        assertTrue(TimePocilyEntityDaoCst.queryAllEntity().isEmpty());
        assertTrue(UseAppEntityDaoCst.getAllUseApp().isEmpty());
        assertFalse(suspended("com.tencent.mm"));
        assertEquals("离线", ((TextView) launcher.findViewById(R.id.tv_child_mode)).getText().toString());

        // PushServicePresenter brings the Launcher back once it is gone.
        assertFalse(SharedPrefaceUtils.getBoolean("isDestroy"));
        // Destroying through the controller sets isDestroy and clears isFront. The field is then
        // nulled, so tearDown is not given the destroyed controller.
        controller.pause().stop().destroy();
        controller = null;
        assertTrue(SharedPrefaceUtils.getBoolean("isDestroy"));
        assertFalse(Launcher.isFront);
    }

    /**
     * Any exception from the query counts as not suspended, so a wait that uses this helper keeps
     * polling instead of throwing.
     */
    private static boolean suspended(String packageName) {
        try {
            return MdmDevice.dpm().isPackageSuspended(MdmDevice.admin(), packageName);
        } catch (Exception e) {
            return false;
        }
    }
}
