/*
 * Robolectric tests for the update screen, which asks the backend for the newest child app version
 * on start and compares it with the installed one. A newer version code shows the update row.
 * Clicking the row downloads the APK from the returned URL, stores the new version in Hawk and
 * hands the file to the system installer; a failed download offers a retry instead. An equal
 * version shows the up-to-date label, and a failed query only toasts. Setup marks the device as a
 * plain phone, sets the student id sent in the query, and clears sticky EventBus events so the
 * unbind test sees only its own.
 */
package com.student.safeDesktop.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.student.safeDesktop.client.R;
import com.student.safeDesktop.eventbus.BaseEvent;
import com.student.safeDesktop.testing.Backend;
import com.student.safeDesktop.utils.mobileControlUtils.MdmDevice;
import com.student.safeDesktop.widget.UpdateLoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLEncoder;

@RunWith(RobolectricTestRunner.class)
public class CheckUpdateActivityTest {
    /**
     * Path of the version query; the activity appends userId and phoneModel to it as query
     * parameters.
     */
    private static final String NEWEST = "/app/v1/childVersion/getChildNewestAppInfo";
    /**
     * The download URL built by answerVersion ends in this path, and the tests answer or fail the
     * download on it.
     */
    private static final String APK = "/files/studentSafeDesktop.apk";
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        MdmDevice.brand("robolectric");
        Hawk.put("studentId", "s1");
        EventBus.getDefault().removeAllStickyEvents();
    }

    private void answerVersion(int versionCode) {
        // versionName is fixed at 4.0.6 and desc is HTML. The activity shows desc as plain text,
        // as the check on tv_update_context shows.
        backend.answer(NEWEST, "{\"versionCode\":" + versionCode + ",\"versionName\":\"4.0.6\","
                + "\"downloadUrl\":\"http://download.example" + APK + "\",\"desc\":\"<b>修复若干问题</b>\"}");
    }

    private static String text(CheckUpdateActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aNewerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        answerVersion(4006);
        backend.answer(APK, "\"apk\"");
        CheckUpdateActivity activity = Robolectric.buildActivity(CheckUpdateActivity.class).setup().get();
        String query = backend.awaitRequest(NEWEST).getPath();
        // phoneModel is brand and model joined by '|' and URL-encoded, so the '|' arrives as %7C.
        assertTrue(query, query.contains("userId=s1&phoneModel=" + URLEncoder.encode(Build.BRAND + "|" + Build.MODEL, "UTF-8")));
        // The label shows the installed version name. The last test treats 4005 as the installed
        // code, so 4006 counts as newer and the update row appears.
        assertEquals("4.0.5", text(activity, R.id.tv_version));
        View row = activity.findViewById(R.id.layout_updata);
        Backend.idleUntil(() -> row.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.tv_new_version).getVisibility());
        assertEquals("修复若干问题", text(activity, R.id.tv_update_context));

        // While downloading, the row reads "更新中" and is disabled, so a second tap cannot start a
        // second download.
        row.performClick();
        assertEquals("更新中", text(activity, R.id.tv_update));
        assertFalse(row.isEnabled());
        Backend.idleUntil(() -> "完成".equals(text(activity, R.id.tv_update)));
        // The saved file name is the fixed prefix plus the version code, so version 4006 is saved
        // as studentSafeDesktop4006.apk.
        File apk = new File(Environment.getExternalStorageDirectory(), "anhuitong/safeApk/studentSafeDesktop4006.apk");
        assertTrue(apk.exists());
        // The new version is stored only after a successful download; the failed-download test
        // checks that it stays unset.
        assertEquals(4006, (int) Hawk.get("NewVersionCode"));
        assertEquals("4.0.6", Hawk.get("NewVersionName"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpdateLoadingDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // a phone with no device management: the system installer, through the file provider
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer receives a content URI from the file provider under safe_apk, with read
        // permission granted, not a file path.
        assertEquals("content://com.student.safeDesktop.client.fileProvider/safe_apk/studentSafeDesktop4006.apk", install.getDataString());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void aFailedDownloadOffersARetry() {
        answerVersion(4006);
        // The 404 makes the download fail, so the row ends on "重试", enabled again, with the status
        // image hidden.
        backend.error(APK, 404, 404, "not found");
        CheckUpdateActivity activity = Robolectric.buildActivity(CheckUpdateActivity.class).setup().get();
        View row = activity.findViewById(R.id.layout_updata);
        Backend.idleUntil(() -> row.getVisibility() == View.VISIBLE);
        row.performClick();
        Backend.idleUntil(() -> "重试".equals(text(activity, R.id.tv_update)));
        assertTrue(row.isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.img_update_status).getVisibility());
        assertNull(Hawk.get("NewVersionCode"));
    }

    @Test
    public void aFailedAnswerIsToasted() {
        // The error message is what the activity toasts; the update row never becomes visible.
        backend.error(NEWEST, "服务器繁忙");
        CheckUpdateActivity activity = Robolectric.buildActivity(CheckUpdateActivity.class).setup().get();
        Backend.idleUntil(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.findViewById(R.id.layout_updata).getVisibility());
    }

    @Test
    public void theSameVersionIsNewestAndSixLongPressesUnbind() {
        // 4005 equals the installed code, so only the newest-version label shows and the update
        // row stays hidden.
        answerVersion(4005);
        Hawk.put("IsBinding", true);
        Hawk.put("userId", "c1");
        CheckUpdateActivity activity = Robolectric.buildActivity(CheckUpdateActivity.class).setup().get();
        View newest = activity.findViewById(R.id.tv_new_version);
        Backend.idleUntil(() -> newest.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.layout_updata).getVisibility());

        // After six long presses the latest toast reads "长按了5次" and IsBinding and userId are gone
        // from Hawk. The remove_binding event is posted as sticky, which is why setUp clears
        // sticky events first.
        for (int i = 0; i < 6; i++) {
            activity.findViewById(R.id.tv_update_state).performLongClick();
        }
        assertEquals("长按了5次", ShadowToast.getTextOfLatestToast());
        assertNull(Hawk.get("IsBinding"));
        assertNull(Hawk.get("userId"));
        assertEquals("remove_binding", EventBus.getDefault().getStickyEvent(BaseEvent.class).getAction());
    }
}
