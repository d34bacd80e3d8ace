package com.student.safeDesktop.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.orhanobut.hawk.Hawk;
import com.student.safeDesktop.db.bean.SilentInstallationEntity;
import com.student.safeDesktop.db.dao.SilentInstallationEntityDaoCst;
import com.student.safeDesktop.eventbus.BaseEvent;
import com.student.safeDesktop.push.umeng.UmengPush;
import com.student.safeDesktop.testing.Backend;
import com.student.safeDesktop.utils.mobileControlUtils.MobileControlUtil;
import com.student.safeDesktop.utils.mobileControlUtils.VivoCustomizedSdkUtil;
import com.vivo.customized.support.ApplicationManager;
import com.vivo.customized.support.DriverImpl;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;

/**
 * Issue 15: the self-update, a pushed app and the download service fetch an APK from the backend
 * stand-in and hand it to the installer (vivo's customized SDK stand-in keeps path and package).
 */
@RunWith(RobolectricTestRunner.class)
public class SilentInstallTest {
    private static final byte[] APK = {'P', 'K', 3, 4, 1, 2, 3, 4, 5, 6, 7, 8};
    private final String apkDir = Environment.getExternalStorageDirectory() + "/anhuitong/Apk/";
    private Backend backend;
    private ApplicationManager installer;
    private NotificationManager notifications;
    private ServiceController<MDMService> mdm;

    @Before
    public void vivoPhoneAndBackend() throws Exception {
        backend = Backend.start();
        route(VivoCustomizedSdkUtil.getInstance());
        installer = new DriverImpl().getApplicationManager();
        installer.installed.clear();
        installer.lastInstallPackage = null;
        notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        EventBus.getDefault().removeAllStickyEvents();
        DownloadApkHelper.path = apkDir;
        forgetFileProviderRoots();
    }

    @After
    public void forgetBackend() throws Exception {
        route(null);
        if (mdm != null) {
            mdm.destroy();
        }
        forgetFileProviderRoots();
    }

    /** FileProvider keeps the folders it resolved in a static; each test has its own storage folder. */
    private static void forgetFileProviderRoots() throws Exception {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    private static void route(Object delegate) throws Exception {
        Field chosen = MobileControlUtil.class.getDeclaredField("mobileControlDelegate");
        chosen.setAccessible(true);
        chosen.set(null, delegate);
    }

    private static void push(String custom) throws Exception {
        UmengPush.deliver("{\"display_type\":\"custom\",\"body\":{\"custom\":" + com.alibaba.fastjson.JSON.toJSONString(custom) + "}}");
    }

    /** The next start of DownloadIntentService (other services started are passed over), or null. */
    private static Intent startedDownload(Application app) {
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (DownloadIntentService.class.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    private boolean succeeded() {
        BaseEvent event = EventBus.getDefault().getStickyEvent(BaseEvent.class);
        return event != null && "download_intent_service_succee".equals(event.getAction());
    }

    @Test
    public void newerVersionOfferedIsDownloadedAndOpenedInTheSystemInstaller() throws Exception {
        route(null); // a phone without a maker's SDK: UnSupportDeviceUtil opens the system installer
        Application app = RuntimeEnvironment.getApplication();
        Hawk.put("studentId", "s1");
        backend.file("/apk/studentSafeDesktop.apk", APK);
        backend.answer("/app/v1/childVersion/getChildNewestAppInfo", "{\"versionCode\":4006,\"versionName\":\"4.0.6\","
                + "\"downloadUrl\":\"http://service.example/apk/studentSafeDesktop.apk\"}");
        mdm = Robolectric.buildService(MDMService.class).create();
        push("{\"ActionName\":\"getLatestVersionSafeApp\",\"MsgId\":\"m3\"}");

        assertTrue(backend.awaitRequest("/app/v1/childVersion/getChildNewestAppInfo").getPath().contains("userId=s1"));
        Intent[] download = new Intent[1];
        Backend.idleUntil(() -> (download[0] = startedDownload(app)) != null);
        Robolectric.buildService(DownloadIntentService.class, download[0]).create().startCommand(0, 1);

        Backend.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent installer = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals("com.student.safeDesktop.client.fileProvider", installer.getData().getAuthority());
        File apk = new File(Environment.getExternalStorageDirectory() + "/anhuitong/Apk/studentSafeDesktop4006.apk");
        assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));
        assertEquals("/apk/studentSafeDesktop4006.apk", installer.getData().getPath());
        assertTrue((installer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // The version installed now (4005) offered again: nothing is fetched.
        backend.answer("/app/v1/childVersion/getChildNewestAppInfo", "{\"versionCode\":4005,\"downloadUrl\":\"http://service.example/apk/studentSafeDesktop.apk\"}");
        push("{\"ActionName\":\"getLatestVersionSafeApp\",\"MsgId\":\"m4\"}");
        Backend.idleUntil(() -> backend.requests().stream().filter(r -> r.getPath().contains("getChildNewestAppInfo")).count() == 2);
        long answered = System.currentTimeMillis() + 500;
        Backend.idleUntil(() -> System.currentTimeMillis() > answered);
        assertNull(startedDownload(app));
    }

    @Test
    public void pushedAppIsQueuedDownloadedWithItsNotificationAndInstalled() throws Exception {
        backend.file("/apk/zuoyebang.apk", APK);
        push("{\"ActionName\":\"SilentInstallation\",\"MsgId\":\"m1\",\"AppName\":\"作业 帮\","
                + "\"PkgName\":\"com.baidu.homework\",\"Url\":\"" + backend.url() + "/apk/zuoyebang.apk\"}");

        // The message job starts on the main looper; the download then runs with its notification
        // shown, and reports back only when the main looper runs again.
        shadowOf(Looper.getMainLooper()).idle();
        long end = System.currentTimeMillis() + 10000;
        while (SilentInstallationEntityDaoCst.queryAllEntity() == null
                || shadowOf(notifications).getNotification(1) == null) {
            assertTrue("no download notification", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
        SilentInstallationEntity queued = SilentInstallationEntityDaoCst.queryAllEntity().get(0);
        assertEquals(Long.valueOf(1), queued.getId());
        assertEquals("com.baidu.homework", queued.getPkgName());
        Notification shown = shadowOf(notifications).getNotification(1);
        assertEquals("channel_001", shown.getChannelId());
        assertEquals(100, shown.extras.getInt(Notification.EXTRA_PROGRESS_MAX));

        Backend.idleUntil(() -> installer.lastInstallPackage != null);
        String path = apkDir + "zuoyebang.apk";
        assertEquals(Collections.singletonList(path), installer.installed);
        assertEquals("com.baidu.homework", installer.lastInstallPackage);
        assertEquals(2, installer.lastInstallFlag);
        assertArrayEquals(APK, Files.readAllBytes(new File(path).toPath()));
        assertTrue(succeeded());
        assertNull(shadowOf(notifications).getNotification(1));
    }

    @Test
    public void apkAlreadyDownloadedIsInstalledAndKept() throws Exception {
        File apk = new File(apkDir + "zuoyebang.apk");
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), APK);
        SilentInstallationEntity entity = new SilentInstallationEntity(null, "作业帮", "com.baidu.homework", backend.url() + "/apk/zuoyebang.apk");
        SilentInstallationEntityDaoCst.insertEntity(Collections.singletonList(entity));

        new DownloadApkHelper(RuntimeEnvironment.getApplication()).download(entity);
        Backend.idleUntil(() -> shadowOf(notifications).getNotification(1) == null);

        assertEquals(Collections.singletonList(apk.getPath()), installer.installed);
        assertTrue("the APK handed to the installer was deleted", apk.exists());
        assertNull(backend.lastRequest("/apk/zuoyebang.apk"));
    }

    @Test
    public void failedDownloadInstallsNothingAndLeavesNoFile() throws Exception {
        backend.error("/apk/zuoyebang.apk", 404, 404, "not found");
        SilentInstallationEntity entity = new SilentInstallationEntity(null, "作业帮", "com.baidu.homework", backend.url() + "/apk/zuoyebang.apk");
        SilentInstallationEntityDaoCst.insertEntity(Collections.singletonList(entity));

        new DownloadApkHelper(RuntimeEnvironment.getApplication()).download(entity);
        assertNotNull(shadowOf(notifications).getNotification(1));
        Backend.idleUntil(() -> shadowOf(notifications).getNotification(1) == null);

        assertNotNull(backend.lastRequest("/apk/zuoyebang.apk"));
        assertTrue(installer.installed.isEmpty());
        assertFalse(new File(apkDir + "zuoyebang.apk").exists());
        assertFalse(succeeded());
    }

    @Test
    public void downloadServiceFetchesTheUrlAndInstallsItUnderItsPackage() throws Exception {
        backend.file("/apk/zuoyebang.apk", APK);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadIntentService.class)
                .putExtra("Url", "http://file.example/apk/zuoyebang.apk")
                .putExtra("AppName", "zuoyebang.apk")
                .putExtra("PkgName", "com.baidu.homework");
        ServiceController<DownloadIntentService> service = Robolectric.buildService(DownloadIntentService.class, intent)
                .create().startCommand(0, 1);
        assertTrue(Hawk.get("DownloadFile", false));

        Backend.idleUntil(() -> installer.lastInstallPackage != null);
        String path = Environment.getExternalStorageDirectory() + "/anhuitong/Apk/zuoyebang.apk";
        assertEquals(Collections.singletonList(path), installer.installed);
        assertEquals("com.baidu.homework", installer.lastInstallPackage);
        assertArrayEquals(APK, Files.readAllBytes(new File(path).toPath()));
        assertTrue(succeeded());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        assertFalse(Hawk.contains("DownloadFile"));
    }
}
