/*
 * Robolectric tests for the broadcast receivers for boot, package changes, connectivity, incoming
 * SMS and the install and update actions. Each broadcast goes through the application context. The
 * results are checked through the next started activity, Hawk values, sticky EventBus events, log
 * output and files. Manifest receivers are matched by action only here, so package broadcasts
 * whose data must match are delivered by hand through toManifestReceiver.
 */
package com.student.safeDesktop.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Telephony;

import com.orhanobut.hawk.Hawk;
import com.student.safeDesktop.Launcher;
import com.student.safeDesktop.eventbus.BaseEvent;
import com.student.safeDesktop.http.network.NetStateChangeObserver;
import com.student.safeDesktop.http.network.NetStateChangeReceiver;
import com.student.safeDesktop.http.network.NetworkType;
import com.student.safeDesktop.ui.SlashActivity;
import com.student.safeDesktop.utils.constant;
import com.student.safeDesktop.utils.mobileControlUtils.MdmDevice;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Sticky events outlive a test, so clearing them lets the event assertions see only this
        // test's posts.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Idles the main looper first so work the receivers posted has run; returns the started
     * activity's class name or null. Each call consumes the activity it returns.
     */
    private String nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void bootResetsStateAndReopensTheLauncherOfALoggedInUser() throws Exception {
        File apkDir = new File(constant.apk_file_path); // <external storage>/campuslink/apk, fixed at class load
        // mkdirs returns false if the directory already exists, so the test needs fresh storage;
        // boot must remove the whole directory, which is checked below.
        assertTrue(new File(apkDir, "old").mkdirs());
        assertTrue(new File(apkDir, "old/update.apk").createNewFile());
        // UserState "1" marks a logged-in user, for whom boot reopens the Launcher; boot always
        // resets it to "0".
        Hawk.put("UserState", "1");
        Hawk.put("DownloadFile", true);
        Hawk.put("UploadFile", true);
        long before = System.currentTimeMillis();

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(Launcher.class.getName(), nextStarted());
        long after = System.currentTimeMillis();
        assertFalse(Hawk.get("DownloadFile", true));
        assertFalse(Hawk.get("UploadFile", true));
        assertEquals("0", Hawk.get("UserState"));
        long powerOn = Hawk.get("power_on_phone", 0L);
        assertTrue(powerOn >= before && powerOn <= after);
        long loadTime = Hawk.get("launcher_load_time", 0L);
        // launcher_load_time is set two hours (7,200,000 ms) before boot time, so a boot at
        // 10,000,000 ms gives 2,800,000. The before and after bounds allow for the time the
        // broadcast took.
        assertTrue(loadTime >= before - 7_200_000L && loadTime <= after - 7_200_000L);
        assertEquals("BootPhoneRegetDataEvent", EventBus.getDefault().getStickyEvent(BaseEvent.class).getAction());
        assertFalse(apkDir.exists());

        // logged out before the reboot: the state is reset all the same, no Launcher
        EventBus.getDefault().removeAllStickyEvents();
        // The first boot left UserState at "0", so this is the logged-out case.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(nextStarted());
        assertEquals("BootPhoneRegetDataEvent", EventBus.getDefault().getStickyEvent(BaseEvent.class).getAction());
    }

    @Test
    public void installOrRemovalGivesTheHomeBackToALoggedInUser() throws Exception {
        // A device owner with another app as default home, so giving the home back has something
        // to replace.
        MdmDevice.brand("google");
        MdmDevice.deviceOwner();
        MdmDevice.otherDefaultHome("com.other.home");
        // A logged-out user gets no Launcher, even when a package is added.
        Hawk.put("UserState", "0");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.game.one")));
        assertNull(nextStarted());

        Hawk.put("UserState", "1");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.game.one")));
        assertEquals(Launcher.class.getName(), nextStarted());
        List<IntentFilter> filters = new ArrayList<>();
        List<ComponentName> homes = new ArrayList<>();
        // The persistent preferred home set for this package must be the Launcher, with a HOME
        // filter.
        shadowOf(app.getPackageManager()).getPersistentPreferredActivities(filters, homes, app.getPackageName());
        assertEquals(new ComponentName(app.getPackageName(), Launcher.class.getName()), homes.get(0));
        assertTrue(filters.get(0).hasCategory(Intent.CATEGORY_HOME));

        // an update of this app brings the Launcher up again; one of another app does not
        toManifestReceiver(new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:com.game.one")));
        assertNull(nextStarted());
        toManifestReceiver(new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:com.student.safeDesktop.client")));
        assertEquals(Launcher.class.getName(), nextStarted());
    }

    /**
     * Delivers a broadcast with data as Android does to the manifest's receivers (Robolectric's own
     * delivery to manifest receivers matches actions only): each matching receiver, a new instance.
     */
    private void toManifestReceiver(Intent intent) throws Exception {
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
        // Exactly one manifest receiver must match; with more, the others would go untried.
        assertEquals(1, receivers.size());
        // Built by name with its no-argument constructor, a new instance for each broadcast, just
        // as the system does.
        BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).getDeclaredConstructor().newInstance();
        receiver.onReceive(app, intent);
    }

    @Test
    public void networkChangesReachTheObservers() {
        // A receiver registered at runtime must handle CONNECTIVITY_ACTION, or the broadcasts
        // below would reach no one.
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)).stream()
                .anyMatch(r -> r instanceof InternetStaticBroadCastReceiver));
        List<String> seen = new ArrayList<>();
        NetStateChangeObserver observer = new NetStateChangeObserver() {
            @Override
            public void onNetDisconnected() {
                seen.add("none");
            }

            @Override
            public void onNetConnected(NetworkType networkType) {
                seen.add(networkType.name());
            }
        };
        // Observers are registered through a static method, so removal in finally keeps this one
        // from hearing later tests.
        NetStateChangeReceiver.registerObserver(observer);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            // A connected mobile network should reach onNetConnected as NETWORK_MOBILE; no active
            // network at all should reach onNetDisconnected.
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(cm).setActiveNetworkInfo(null);
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            NetStateChangeReceiver.unRegisterObserver(observer);
        }
        assertEquals(List.of("NETWORK_MOBILE", "none"), seen);
    }

    @Test
    public void smsIsDecodedPartByPart() throws Exception {
        Intent sms = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        // Two PDUs from one sender are two parts of one message, which the receiver decodes one by
        // one.
        sms.putExtra("pdus", new Object[]{deliverPdu("10690000", "【安慧童】您的动态验证码是"), deliverPdu("10690000", "123456")});
        // "3gpp" selects GSM decoding of the PDUs.
        sms.putExtra("format", "3gpp");
        assertTrue(shadowOf(app).hasReceiverForIntent(sms));
        ShadowLog.clear();
        // Sent under the RECEIVE_SMS permission, as the system sends it.
        app.sendBroadcast(sms, Manifest.permission.RECEIVE_SMS);
        shadowOf(Looper.getMainLooper()).idle();
        // Only checks that something was logged under the tag, not the decoded text.
        assertTrue(ShadowLog.getLogsForTag("SMSintent").size() > 0);
    }

    @Test
    public void installAndStartOpensTheAppAndUpdateAlarmLogs() {
        // Set beforehand so the test shows that install_and_start clears it.
        BootBroadcastReceiver.inBootBroadcastReceiverFlag = true;
        app.sendBroadcast(new Intent("install_and_start"));
        assertEquals(SlashActivity.class.getName(), nextStarted());
        assertFalse(BootBroadcastReceiver.inBootBroadcastReceiverFlag);

        ShadowLog.clear();
        app.sendBroadcast(new Intent("com.student.safeDesktop.alarm.UPDATEAPP"));
        shadowOf(Looper.getMainLooper()).idle();
        // The update alarm's only visible effect here is this exact log line.
        assertEquals("10:00onclock......................", ShadowLog.getLogsForTag("MyTag").get(0).msg);
    }

    /** A GSM SMS-DELIVER PDU with a UCS-2 body, as the radio hands it over. */
    private static byte[] deliverPdu(String from, String body) {
        // Builds the PDU byte by byte: a header, the sender address, the protocol id, the coding,
        // a timestamp and the user data with its length.
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00); // no service centre address
        pdu.write(0x04); // SMS-DELIVER
        // The address length counts digits, not bytes.
        pdu.write(from.length());
        // Type of address: unknown number type, ISDN telephone numbering plan.
        pdu.write(0x81);
        // Digits are packed two per byte, low nibble first, with an F filler when the count is
        // odd. For example, "10690000" becomes 0x01 0x96 0x00 0x00, and "123" becomes "123F",
        // which gives 0x21 0xF3.
        String digits = from.length() % 2 == 0 ? from : from + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        pdu.write(0x00); // protocol id
        pdu.write(0x08); // UCS-2
        byte[] time = {0x52, 0x21, 0x61, 0x01, 0x00, 0x00, 0x23}; // 2025-12-16 10:00:00 +08
        pdu.write(time, 0, time.length);
        // UTF-16BE equals UCS-2 for these characters. For UCS-2 the length byte counts bytes, so
        // "123456" gives 12. write(int) keeps only the low 8 bits, so the length must fit one
        // byte.
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(text.length);
        pdu.write(text, 0, text.length);
        return pdu.toByteArray();
    }
}
