package com.student.safeDesktop.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.student.safeDesktop.client.R;
import com.student.safeDesktop.ui.BindQRCodeActivity;
import com.student.safeDesktop.widget.CommonDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ActivityPermissionNewTest {

    private final Application app = (Application) RuntimeEnvironment.getApplication();

    @Test
    public void rowsShowWhatIsMissingAndRequestIt() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<ActivityPermissionNew> controller =
                Robolectric.buildActivity(ActivityPermissionNew.class).setup();
        ActivityPermissionNew activity = controller.get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_camera).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_permission_camera).getVisibility());
        // coarse alone is not enough: going on needs fine location, which the row's button asks for
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_permission_location).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_location).getVisibility());
        TextView phone = activity.findViewById(R.id.tv_permission_phone_state);
        assertEquals(View.VISIBLE, phone.getVisibility());
        assertEquals("去开启", phone.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_phone_state).getVisibility());
        // the batch request on opening asks Android for the runtime permissions
        assertTrue(shadowOf(activity).getLastRequestedPermission().requestedPermissions.length > 0);

        activity.findViewById(R.id.tv_permission_app_use).performClick();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.getAction());
        assertTrue((settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // granted in settings: the row turns to a tick when the screen comes back
        PermissionGrants.grantAll(app);
        controller.pause().resume();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_app_use).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_permission_app_use).getVisibility());
    }

    @Test
    public void nextWithSomethingMissingAsksFirst() {
        ActivityPermissionNew activity = Robolectric.buildActivity(ActivityPermissionNew.class).setup().get();
        activity.findViewById(R.id.tv_next_btn).performClick();

        CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定已经开启所有权限？", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertTrue(!dialog.isShowing() && !activity.isFinishing());

        activity.findViewById(R.id.tv_next_btn).performClick();
        dialog.findViewById(R.id.tv_submit).performClick();
        assertEquals(BindQRCodeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nextWithEverythingGrantedGoesOnAndExitCloses() {
        PermissionGrants.grantAll(app);
        ActivityPermissionNew activity = Robolectric.buildActivity(ActivityPermissionNew.class).setup().get();
        activity.findViewById(R.id.tv_next_btn).performClick();
        assertEquals(BindQRCodeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        ActivityPermissionNew other = Robolectric.buildActivity(ActivityPermissionNew.class).setup().get();
        other.findViewById(R.id.iv_exit).performClick();
        assertTrue(other.isFinishing());
    }
}
