/*
 * Robolectric tests for the permission checklist screen, which is reached only through
 * CheckPermissionActivity.start and must stay open until every permission is in place. The helper
 * open() starts the screen from a plain host activity and replays the intent that start produced.
 * tickAndGetOpened reads which settings screen a checkbox sent the user to. Permission state is
 * re-read whenever the controller pauses and resumes. The screen finishes only after that re-read
 * finds everything granted, plus the two extra phone-maker steps when the brand is set.
 */
package com.student.safeDesktop.negativepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;

import com.student.safeDesktop.client.R;
import com.student.safeDesktop.negativepage.activity.CheckPermissionActivity;
import com.student.safeDesktop.service.NotificationMonitorService;
import com.student.safeDesktop.views.PermissionGrants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CheckPermissionActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Starts the screen the way app code does: start() is called on a set-up host activity, and
     * the exact intent it launched is fed into a new controller, so any extras start() adds reach
     * the screen under test.
     */
    private static ActivityController<CheckPermissionActivity> open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CheckPermissionActivity.start(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(CheckPermissionActivity.class, intent).setup();
    }

    /**
     * Checking a box must launch a settings activity; getNextStartedActivity returns null
     * otherwise, and getAction() then throws, which fails the test.
     */
    private String tickAndGetOpened(CheckPermissionActivity activity, int box) {
        ((AppCompatCheckBox) activity.findViewById(box)).setChecked(true);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        return opened.getAction();
    }

    @Test
    public void eachBoxOpensItsSettingAndTheScreenClosesOnceAllAreGranted() throws Exception {
        // a fresh phone: usage access not given yet
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        // With usage stats at MODE_DEFAULT rather than MODE_ALLOWED, the usage checkbox starts
        // unchecked, so the screen has at least one missing permission.
        ActivityController<CheckPermissionActivity> controller = open();
        CheckPermissionActivity activity = controller.get();
        // The brand is left at Robolectric's default here, so the extra battery and keep-alive
        // section stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_emui_low_version_permission).getVisibility());
        // Back is refused while anything is missing: a toast asks for all permissions and the
        // activity does not finish.
        activity.onBackPressed();
        assertEquals("请授予所有权限", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, tickAndGetOpened(activity, R.id.cbAppUsage));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("《爱学生桌面》"));
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, tickAndGetOpened(activity, R.id.cbNotification));
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, tickAndGetOpened(activity, R.id.cbFloatDialog));

        // notification access is given to the app's own declared listener
        ComponentName listener = new ComponentName(app, NotificationMonitorService.class);
        // The notification settings entry is only granted to a service guarded by
        // BIND_NOTIFICATION_LISTENER_SERVICE, so the manifest declaration is checked before the
        // grant is simulated.
        assertEquals(Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE,
                app.getPackageManager().getServiceInfo(listener, 0).permission);
        PermissionGrants.grantAll(app);
        assertEquals(listener.flattenToString(),
                Settings.Secure.getString(app.getContentResolver(), "enabled_notification_listeners"));
        // Returning from settings is modelled as pause then resume. On resume the screen re-reads
        // every permission, ticks the notification box, and finishes because nothing is left.
        controller.pause().resume();
        assertTrue(((AppCompatCheckBox) activity.findViewById(R.id.cbNotification)).isChecked());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void oldEmuiAlsoNeedsBatteryAndKeepAliveSteps() {
        // Setting this brand makes the screen add its two extra steps, so granting every
        // permission is no longer enough to close it.
        ShadowBuild.setBrand("HUAWEI");
        PermissionGrants.grantAll(app);
        ActivityController<CheckPermissionActivity> controller = open();
        CheckPermissionActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_emui_low_version_permission).getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        // Each step opens a fixed system screen. After the first one and a resume, one step is
        // still pending and the screen stays open.
        activity.findViewById(R.id.btnEmuiBatteryWhiteList).performClick();
        assertEquals("com.android.settings.Settings$HighPowerApplicationsActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        controller.pause().resume();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.btnEmuiServiceKeepAlive).performClick();
        assertEquals(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.mainscreen.MainScreenActivity"),
                shadowOf(activity).getNextStartedActivity().getComponent());
        controller.pause().resume();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void oldEmuiStepsWhoseScreensAreMissingStayOpen() {
        ShadowBuild.setBrand("HUAWEI");
        PermissionGrants.grantAll(app);
        ActivityController<CheckPermissionActivity> controller = open();
        CheckPermissionActivity activity = controller.get();
        // With activity checking on, Robolectric refuses to start intents that no installed
        // activity resolves. Both step screens therefore fail to open, neither step counts as
        // done, and the clicks must not crash the screen.
        shadowOf(app).checkActivities(true);
        activity.findViewById(R.id.btnEmuiBatteryWhiteList).performClick();
        activity.findViewById(R.id.btnEmuiServiceKeepAlive).performClick();
        controller.pause().resume();
        assertFalse(activity.isFinishing());
    }
}
