package com.student.safeDesktop.utils.mobileControlUtils;

import static com.student.safeDesktop.utils.mobileControlUtils.MdmDevice.admin;
import static com.student.safeDesktop.utils.mobileControlUtils.MdmDevice.sdk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.hihonor.android.app.admin.DeviceControlManager;
import com.orhanobut.hawk.Hawk;
import com.student.safeDesktop.client.R;
import com.student.safeDesktop.ui.SlashActivity;
import com.student.safeDesktop.views.ActivityPermissionNew;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;

import java.time.Duration;

/** The Honor/Huawei backend (HuaweiUtils over the Honor device-management SDK). */
@RunWith(RobolectricTestRunner.class)
public class HuaweiBackendTest {

    @Before
    public void honorPhone() throws Exception {
        MdmDevice.brand("HONOR");
    }

    private DeviceControlManager control() throws Exception {
        return sdk(HuaweiUtils.getInstance(), DeviceControlManager.class);
    }

    @Test
    public void permissionScreenOffersActivationOnMagicUiAndForcesTheAdmin() throws Exception {
        ShadowSystemProperties.override("ro.build.version.emui", "MagicUI_6.1.0");
        ActivityPermissionNew screen = Robolectric.buildActivity(ActivityPermissionNew.class).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.frame_package_activate).getVisibility());

        screen.findViewById(R.id.tv_activate).performClick();
        assertEquals(admin(), control().forcedActiveAdmin);
        assertEquals(72, control().deactiveDelay);
    }

    @Test
    public void splashForcesTheAdminOnlyFromEmui11() throws Exception {
        Hawk.put("GuidePageOut", false);
        ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_10.1.0");
        Robolectric.buildActivity(SlashActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(control().forcedActiveAdmin);

        ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_11.0.0");
        Robolectric.buildActivity(SlashActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(admin(), control().forcedActiveAdmin);
    }
}
