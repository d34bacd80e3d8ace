package com.student.safeDesktop.welcome;

import static android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_BACK;
import static android.view.accessibility.AccessibilityNodeInfo.ACTION_CLICK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Settings;
import android.view.accessibility.AccessibilityNodeInfo;

import com.student.safeDesktop.accessibility.abllib.AblStepHandler;
import com.student.safeDesktop.service.NewAccessibilityService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBuild;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingPermissionActivityTest {

    private static final List<Integer> CLICKED = Collections.singletonList(ACTION_CLICK);
    private static final List<Integer> SCROLLED =
            Collections.singletonList(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN.getId());

    private ServiceController<NewAccessibilityService> service;
    private ActivityController<SettingPermissionActivity> activity;

    @Before
    public void setUp() {
        service = Robolectric.buildService(NewAccessibilityService.class).create();
    }

    @After
    public void tearDown() {
        activity.destroy();
        service.destroy();
    }

    private static AccessibilityNodeInfo node(String id, String text, AccessibilityNodeInfo... children) {
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        node.setViewIdResourceName(id);
        node.setText(text);
        for (AccessibilityNodeInfo child : children) shadowOf(node).addChild(child);
        return node;
    }

    private static AccessibilityNodeInfo row(AccessibilityNodeInfo... children) {
        AccessibilityNodeInfo row = node(null, null, children);
        row.setClickable(true);
        return row;
    }

    private static AccessibilityNodeInfo toggle(String id, boolean checked) {
        AccessibilityNodeInfo toggle = row();
        toggle.setViewIdResourceName(id);
        toggle.setCheckable(true);
        toggle.setChecked(checked);
        return toggle;
    }

    private static List<Integer> done(AccessibilityNodeInfo node) {
        return shadowOf(node).getPerformedActions();
    }

    /** The settings screen now in front, as the accessibility service sees it. */
    private void screen(AccessibilityNodeInfo... views) {
        shadowOf(service.get()).setRootInActiveWindow(node(null, null, views));
    }

    private void steps(int count) {
        for (int i = 0; i < count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AblStepHandler.STEP_DELAY));
        }
    }

    private Intent opened() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private List<Integer> backs() {
        return shadowOf(service.get()).getGlobalActionsPerformed();
    }

    @Test
    public void vivoStepsOpenUsageAccessAutoBootAndBatteryInTurn() {
        ShadowBuild.setBrand("vivo");
        ComponentName manager = new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.MainActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(manager);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(manager, launcher);

        AccessibilityNodeInfo appRow = row(node("android:id/title", "爱学生桌面"));
        screen(row(node("android:id/title", "日历")), appRow);
        activity = Robolectric.buildActivity(SettingPermissionActivity.class).setup();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, opened().getAction());
        assertEquals(SettingPermissionActivity.ACTION_APP_USAGE, SettingPermissionActivity.currentAction);
        steps(1);
        assertEquals(CLICKED, done(appRow));
        AccessibilityNodeInfo usageSwitch = toggle("android:id/checkbox", false);
        screen(usageSwitch);
        steps(3);
        assertEquals(CLICKED, done(usageSwitch));
        assertEquals(Arrays.asList(GLOBAL_ACTION_BACK, GLOBAL_ACTION_BACK), backs());

        activity.pause().resume(); // the steps' backs lead here again
        assertEquals(manager, opened().getComponent());
        AccessibilityNodeInfo tab = row(node(null, "权限"));
        AccessibilityNodeInfo kinds = node("com.vivo.permissionmanager:id/list_view", null);
        AccessibilityNodeInfo autoBoot = row(node(null, "自启动"));
        screen(node(null, "权限管理"), row(node(null, "软件")), tab, kinds, autoBoot);
        steps(2);
        assertEquals(CLICKED, done(tab));
        assertEquals(SCROLLED, done(kinds));
        steps(1);
        assertEquals(CLICKED, done(autoBoot));
        AccessibilityNodeInfo apps = node("com.vivo.permissionmanager:id/list_view", null);
        screen(apps);
        steps(1);
        assertEquals(SCROLLED, done(apps));

        activity.pause().resume();
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, opened().getAction());
        AccessibilityNodeInfo highPower = row(node("android:id/title", "后台高耗电"));
        screen(row(node("android:id/title", "耗电排行")), highPower);
        steps(1);
        assertEquals(CLICKED, done(highPower));
        AccessibilityNodeInfo powerApps = node("com.vivo.abe:id/list_view", null, row(node(null, "日历")));
        screen(powerApps);
        steps(2);
        assertEquals(SCROLLED, done(powerApps));

        activity.pause().resume();
        assertTrue(activity.get().isFinishing());
        assertEquals(0, SettingPermissionActivity.currentAction);
    }

    @Test
    public void oppoStepsOpenNetworkNotificationAndOverlayInTurn() {
        ShadowBuild.setBrand("OPPO");
        AccessibilityNodeInfo networkApps = row(node(null, "使用 WLAN 与移动网络的应用"));
        screen(row(node(null, "移动数据")), networkApps);
        activity = Robolectric.buildActivity(SettingPermissionActivity.class).setup();
        assertEquals(Settings.ACTION_DATA_ROAMING_SETTINGS, opened().getAction());
        steps(1);
        assertEquals(CLICKED, done(networkApps));
        AccessibilityNodeInfo appRow = row(node(null, "爱学生桌面"));
        screen(row(node(null, "日历")), appRow);
        steps(2);
        assertEquals(CLICKED, done(appRow));
        AccessibilityNodeInfo wlanAndData = toggle("com.coloros.simsettings:id/text1", false);
        screen(toggle("com.coloros.simsettings:id/text1", false), toggle("com.coloros.simsettings:id/text1", false), wlanAndData);
        steps(4);
        assertEquals(CLICKED, done(wlanAndData));
        assertEquals(3, backs().size());

        activity.pause().resume();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, opened().getAction());
        AccessibilityNodeInfo listenerSwitch = toggle(null, false);
        screen(node(null, null, node("com.coloros.securitypermission:id/name", "爱学生桌面"), listenerSwitch));
        steps(1);
        assertEquals(CLICKED, done(listenerSwitch));
        AccessibilityNodeInfo confirm = toggle("com.coloros.securitypermission:id/list_checked", false);
        screen(confirm);
        steps(2);
        assertEquals(CLICKED, done(confirm));
        assertEquals(5, backs().size());

        activity.pause().resume();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, opened().getAction());
        AccessibilityNodeInfo overlaySwitch = toggle(null, true); // already on: left as it is
        screen(node(null, null, node("android:id/title", "爱学生桌面"), overlaySwitch));
        steps(2);
        assertEquals(Collections.emptyList(), done(overlaySwitch));
        assertEquals(6, backs().size());

        activity.pause().resume();
        assertTrue(activity.get().isFinishing());
    }
}
