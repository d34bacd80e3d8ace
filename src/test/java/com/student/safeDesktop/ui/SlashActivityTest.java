/*
 * Walks the splash screen's routing. On first start it shows Dialog_GuidePage and waits for the
 * user: agreeing stores "GuidePageOut" as false and, after a delay, opens ActivityPermissionNew,
 * while declining closes the app so the guide shows again next time. Once the guide has been
 * agreed to, the next screen depends on whether permissions are granted and then on the stored
 * "IsBinding" flag.
 */
package com.student.safeDesktop.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.orhanobut.hawk.Hawk;
import com.student.safeDesktop.Launcher;
import com.student.safeDesktop.client.R;
import com.student.safeDesktop.views.ActivityPermissionNew;
import com.student.safeDesktop.views.Dialog_GuidePage;
import com.student.safeDesktop.views.PermissionGrants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SlashActivityTest {

    /**
     * Launched with MAIN/LAUNCHER, as when started from the home screen. Each call builds a new
     * activity, so several calls in one test run through the routing again with the current stored
     * state.
     */
    private ActivityController<SlashActivity> start() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(SlashActivity.class, intent).setup();
    }

    private String nextStarted(SlashActivity activity) {
        // The next screen is started after a delay, so the looper is advanced 1.5 s before the
        // started intent is read. Returns null when nothing has started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstStartShowsGuideAndAgreeingOpensPermissions() {
        SlashActivity activity = start().get();
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide instanceof Dialog_GuidePage);
        assertTrue(guide.isShowing());

        guide.findViewById(R.id.tv_agree).performClick();
        // The default true is returned only when the key is absent, so false here shows that
        // agreeing stored the key.
        assertFalse(Hawk.get("GuidePageOut", true));
        // After 1.4 s nothing has started yet. The later 1.5 s idle (2.9 s in total) does start
        // the next screen, so the delay lies between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(ActivityPermissionNew.class.getName(), nextStarted(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void decliningClosesAndShowsGuideAgainNextTime() {
        SlashActivity activity = start().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_nouse).performClick();
        assertTrue(activity.isFinishing());
        // Declining finishes the app without opening any next screen and without storing
        // "GuidePageOut".
        assertNull(shadowOf(activity).getNextStartedActivity());

        start();
        // Because nothing was stored, a new start shows the guide again.
        assertTrue(ShadowDialog.getLatestDialog() instanceof Dialog_GuidePage);
    }

    @Test
    public void returningUserIsRoutedByPermissionsAndBinding() {
        // Skips the guide, so routing depends only on permissions and binding.
        Hawk.put("GuidePageOut", false);
        assertEquals(ActivityPermissionNew.class.getName(), nextStarted(start().get()));

        // With every permission granted the permission screen is skipped and the device goes to
        // binding.
        PermissionGrants.grantAll((Application) RuntimeEnvironment.getApplication());
        assertEquals(BindImeiActivity.class.getName(), nextStarted(start().get()));

        // A bound device with all permissions goes straight to Launcher.
        Hawk.put("IsBinding", true);
        SlashActivity activity = start().get();
        assertEquals(Launcher.class.getName(), nextStarted(activity));
        assertTrue(activity.isFinishing());
    }
}
