package com.student.safeDesktop.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.hawk.Hawk;
import com.student.safeDesktop.Launcher;
import com.student.safeDesktop.client.R;
import com.student.safeDesktop.testing.Backend;
import com.student.safeDesktop.ui.qrcode.MyCaptureActivity;
import com.student.safeDesktop.utils.constant;
import com.student.safeDesktop.utils.mobileControlUtils.MdmDevice;
import com.student.safeDesktop.views.Dialog_ShowQRCode;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BindQRCodeActivityTest {
    private static final String CHECK = "/app/v1/userMobile/checkDeviceBindStatus";
    private static final String LOGIN = "/app/v1/studentLogin/1";
    private Backend backend;
    private ActivityController<BindQRCodeActivity> controller;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        MdmDevice.brand("robolectric");
        File file = new File(constant.deviceIDpath);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("dev-20240001".getBytes());
        }
        backend.answer(CHECK, "{\"id\":null,\"isok\":false}");
        backend.answer(LOGIN, "{\"token\":\"tok-s\",\"userId\":\"stu-7\",\"userState\":1,\"pushInterval\":\"60\"}");
    }

    @After
    public void tearDown() throws InterruptedException {
        controller.destroy();
        ChildBinding.settle(backend);
        EventBus.getDefault().removeAllStickyEvents();
    }

    private BindQRCodeActivity start() {
        controller = Robolectric.buildActivity(BindQRCodeActivity.class).setup();
        assertTrue(ShadowDialog.getLatestDialog() instanceof Dialog_ShowQRCode);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return controller.get();
    }

    private static void advance(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private void assertLoggedInAndOnLauncher(BindQRCodeActivity activity) {
        Backend.idleUntil(() -> Hawk.get("IsBinding", false));
        assertEquals("tok-s", Hawk.get("Token"));
        assertEquals("1", Hawk.get("UserState"));
        assertEquals("dev-20240001", Hawk.get("deviceID"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Launcher.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isLogin", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void parentBindingTheShownCodeLogsTheStudentIn() {
        BindQRCodeActivity activity = start();
        advance(Duration.ofSeconds(3));
        JSONObject check = JSON.parseObject(backend.awaitRequest(CHECK).getBody());
        assertEquals("dev-20240001", check.getString("id"));
        assertEquals("0", check.getString("bindState"));
        assertNull(backend.lastRequest(LOGIN));

        backend.answer(CHECK, "{\"id\":\"stu-7\",\"isok\":true}");
        advance(Duration.ofSeconds(3));
        JSONObject login = JSON.parseObject(backend.awaitRequest(LOGIN).getBody());
        assertEquals("stu-7", login.getString("username"));
        assertEquals("YOUR_STUDENT_LOGIN_KEY", login.getString("password"));
        assertEquals("dev-20240001", login.getString("deviceId"));
        assertLoggedInAndOnLauncher(activity);
    }

    @Test
    public void staleCodeOrLostNetworkStopsUntilRefreshed() throws InterruptedException {
        BindQRCodeActivity activity = start();
        Dialog_ShowQRCode dialog = (Dialog_ShowQRCode) ShadowDialog.getLatestDialog();
        advance(Duration.ofMinutes(5));
        assertTrue(dialog.findViewById(R.id.ivQrCode).isEnabled());
        long asked = settledChecks();
        advance(Duration.ofSeconds(10));
        assertEquals(asked, settledChecks());

        // a tap on the stale code shows it again and the asking goes on
        dialog.findViewById(R.id.ivQrCode).performClick();
        advance(Duration.ofSeconds(3));
        backend.awaitRequest(CHECK);

        // network gone, then back: the code is drawn again
        setNetwork(false);
        assertTrue(dialog.findViewById(R.id.ivQrCode).isEnabled());
        setNetwork(true);
        assertFalse(dialog.findViewById(R.id.ivQrCode).isEnabled());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void codeShownAgainFollowsTheNetworkAndTimeUpAfterTheScreenIsGoneIsDropped() {
        start();
        Dialog_ShowQRCode dialog = (Dialog_ShowQRCode) ShadowDialog.getLatestDialog();
        dialog.dismiss();
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.findViewById(R.id.ivQrCode).isEnabled());
        setNetwork(false);
        assertTrue(dialog.findViewById(R.id.ivQrCode).isEnabled());

        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        Dialog_ShowQRCode other = new Dialog_ShowQRCode(host.get());
        other.show();
        host.pause().stop().destroy();
        other.setQRtimeUp();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The number of status checks the stand-in got, once no more are on their way. */
    private long settledChecks() throws InterruptedException {
        long before = -1;
        long now = 0;
        while (now != before) {
            before = now;
            Thread.sleep(700);
            shadowOf(Looper.getMainLooper()).idle();
            now = backend.requests().stream().filter(r -> r.getPath().equals(CHECK)).count();
        }
        return now;
    }

    private static void setNetwork(boolean connected) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scannedSchoolCodeJoinsTheSchool() throws IOException {
        backend.answer("/app/v1/userMobile/insertMobile", "{\"userName\":\"sch-9\",\"password\":\"pw-9\"}");
        BindQRCodeActivity activity = start();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_scan_qr).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MyCaptureActivity.class.getName(), scan.getComponent().getClassName());

        // a frame with no code in it: nothing is sent
        scanFrame(scan, Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888));
        assertNull(backend.lastRequest("/app/v1/userMobile/insertMobile"));

        scanFrame(scan, CodeUtils.createImage("school-42", 300, 300, null));
        Backend.Request join = backend.awaitRequest("/app/v1/userMobile/insertMobile");
        assertEquals("GET", join.getMethod());
        assertTrue(join.getPath(), join.getPath().contains("deviceId=dev-20240001"));
        assertTrue(join.getPath(), join.getPath().contains("deviceSchoolId=school-42"));
        JSONObject login = JSON.parseObject(backend.awaitRequest(LOGIN).getBody());
        assertEquals("sch-9", login.getString("username"));
        assertEquals("pw-9", login.getString("password"));
        assertLoggedInAndOnLauncher(activity);
    }

    private static void scanFrame(Intent scan, Bitmap frame) {
        MyCaptureActivity capture = Robolectric.buildActivity(MyCaptureActivity.class, scan).setup().get();
        CaptureFragment fragment = (CaptureFragment) capture.getSupportFragmentManager().findFragmentById(R.id.fl_zxing_container);
        fragment.decodeFrame(frame);
        assertTrue(capture.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
