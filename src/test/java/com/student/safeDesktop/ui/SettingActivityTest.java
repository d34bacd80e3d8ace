/*
 * Checks the settings screens: each row starts either a platform settings intent, identified by
 * its action, or an in-app screen, identified by its class name. AboutActivity shows the version
 * and closes on back. CustomSystemSetting repeats the platform rows and also has a hidden switch
 * where the sixth long press on the safety row flips the application-wide setting flag.
 */
package com.student.safeDesktop.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.student.safeDesktop.Base.BaseApplicationLike;
import com.student.safeDesktop.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Clicks a row and pops the intent it started. Explicit intents for in-app screens are
     * identified by class name, and implicit platform intents by their action. It throws a
     * NullPointerException if the row starts nothing, which fails the test at that row.
     */
    private static String opened(Activity activity, int row) {
        activity.findViewById(row).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity removes the intent, so each call sees only the start made by the
        // click just before it.
        return next.getComponent() != null ? next.getComponent().getClassName() : next.getAction();
    }

    @Test
    public void eachRowOpensItsSystemPageAndAboutShowsTheVersion() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, opened(activity, R.id.layout_wifi));
        assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, opened(activity, R.id.layout_network));
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, opened(activity, R.id.layout_device));
        assertEquals(Settings.ACTION_DATE_SETTINGS, opened(activity, R.id.layout_date));
        assertEquals(Settings.ACTION_SOUND_SETTINGS, opened(activity, R.id.layout_voice));
        // The battery row uses an Intent action rather than one from Settings, unlike the other
        // rows.
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, opened(activity, R.id.layout_battery));
        assertEquals(Settings.ACTION_INTERNAL_STORAGE_SETTINGS, opened(activity, R.id.layout_storage));
        assertEquals(AboutActivity.class.getName(), opened(activity, R.id.layout_about));

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The version text is checked as shown on screen.
        assertEquals("4.0.5", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        about.findViewById(R.id.img_back).performClick();
        assertTrue(about.isFinishing());
        // Closing About does not close the settings screen; its own back button does.
        activity.findViewById(R.id.img_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void customSettingsOpenTheSamePagesAndSixLongPressesToggleTheFlag() {
        CustomSystemSetting activity = Robolectric.buildActivity(CustomSystemSetting.class).setup().get();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, opened(activity, R.id.relative_wifi));
        assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, opened(activity, R.id.relative_network));
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, opened(activity, R.id.relative_device));
        assertEquals(Settings.ACTION_SOUND_SETTINGS, opened(activity, R.id.relative_voice));
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, opened(activity, R.id.relative_battery));
        assertEquals(Settings.ACTION_INTERNAL_STORAGE_SETTINGS, opened(activity, R.id.relative_storage));

        // The flag is application-wide and may already be set by another test, so only the change
        // relative to this value is checked.
        boolean before = BaseApplicationLike.getInstance().isSetting();
        for (int i = 0; i < 5; i++) {
            activity.findViewById(R.id.relative_safety).performLongClick();
        }
        // Five long presses leave the flag unchanged.
        assertEquals(before, BaseApplicationLike.getInstance().isSetting());
        activity.findViewById(R.id.relative_safety).performLongClick();
        // The sixth long press flips it.
        assertEquals(!before, BaseApplicationLike.getInstance().isSetting());
        // The toast shown after the sixth press is "长按了5次", so tests must match that exact text
        // rather than the press count.
        assertEquals("长按了5次", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
