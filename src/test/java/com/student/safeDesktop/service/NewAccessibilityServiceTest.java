/*
 * Robolectric tests for the accessibility service that enforces the current mode. Each test
 * reports windows coming to the front as window-state events, then checks whether the service
 * starts the Launcher, sending the student home, and what toast or overlay mask it shows. The mode
 * comes from Hawk "lastStrategy", allowed apps from the UseAppEntity table and per-app plans from
 * the ASPR table. The service picks up a mode change only when this app's own window is reported,
 * which is why policy() sends one. Each test gets a fresh service, destroyed after it.
 */
package com.student.safeDesktop.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.IAccessibilityServiceConnection;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityInteractionClient;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.IAccessibilityInteractionConnectionCallback;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.student.safeDesktop.Base.BaseApplicationLike;
import com.student.safeDesktop.Launcher;
import com.student.safeDesktop.bean.resp.AccessibilityServicePlanResp;
import com.student.safeDesktop.client.R;
import com.student.safeDesktop.db.bean.UseAppEntity;
import com.student.safeDesktop.db.dao.ASPRDataDaoCst;
import com.student.safeDesktop.db.dao.UseAppEntityDaoCst;
import com.student.safeDesktop.eventbus.BaseEvent;
import com.student.safeDesktop.utils.CommonUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAccessibilityRecord;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewAccessibilityServiceTest {

    /**
     * This app's package; its own window is never sent home.
     */
    private static final String OWN = "com.student.safeDesktop.client";
    /**
     * Toast text for a blocked app that has no tip of its own.
     */
    private static final String LIMIT = "当前模式限制该应用使用";

    private ServiceController<NewAccessibilityService> controller;

    @Before
    public void setUp() {
        controller = Robolectric.buildService(NewAccessibilityService.class).create();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    /** A window of pkg comes to the front, reported as Android does; true when the student is sent home. */
    private boolean front(String pkg, String activity, AccessibilityNodeInfo window) {
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName(pkg);
        event.setClassName(activity);
        ((ShadowAccessibilityRecord) Shadow.extract(event)).setSourceNode(window);
        controller.get().onAccessibilityEvent(event);
        // Idled so activity starts posted by the service have run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // Consumes the next started activity, so each call sees only the start its own event
        // caused.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next != null && Launcher.class.getName().equals(next.getComponent().getClassName());
    }

    private boolean front(String pkg) {
        // A default activity name and an empty window, for checks that depend on the package only.
        return front(pkg, pkg + ".MainActivity", AccessibilityNodeInfo.obtain());
    }

    /** The stored mode changes; the service picks it up when this app's own window shows. */
    private void policy(String code) {
        Hawk.put("lastStrategy", code);
        // Also asserts that this app's own window is never blocked in any mode.
        assertFalse(front(OWN));
    }

    private static UseAppEntity app(String pkg, String codes) {
        // codes is a comma-separated list of the modes the app may be used in; for example,
        // "1001,1002" allows it under 1002 and blocks it under 1005.
        return new UseAppEntity(null, pkg, codes, codes, "", 0L);
    }

    private static String toastText() {
        // The toast carries a custom view, and its message sits in tvMessage.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvMessage)).getText().toString();
    }

    @Test
    public void appsTheModeDoesNotAllowAreSentHome() {
        // The browser is allowed only in mode 1001, both inside and outside the fence.
        Hawk.put("DisableSysApp", "[{\"packageName\":\"com.android.browser\",\"inRailPolicyCode\":\"1001\",\"outRailPolicyCode\":\"1001\"}]");
        policy("1002");
        // the system-app rules hold before the app list has arrived
        assertTrue(front("com.android.browser"));
        assertEquals(LIMIT, toastText());

        UseAppEntityDaoCst.insertEntity(Arrays.asList(app("com.game", "1001"),
                app("com.study", "1001,1002"), app("com.android.contacts", "1001")));
        // Makes the service reread the app table; the own-window event that follows triggers the
        // reread.
        Hawk.put("updateApps", true);
        assertFalse(front(OWN));
        assertTrue(front("com.game"));
        assertFalse(front("com.study"));
        assertTrue(front("com.android.browser"));
        // Contacts is listed for 1001 only, so it is blocked in 1002 even as a system app.
        assertTrue(front("com.android.contacts"));

        policy("1003");
        // In 1003, contacts passes although its entry names only 1001, while the listed game stays
        // blocked.
        assertFalse(front("com.android.contacts"));
        assertTrue(front("com.game"));

        policy("1005");
        // In 1005, study is blocked because its codes lack 1005, yet the dialer and the system
        // update package pass without being listed.
        assertTrue(front("com.study"));
        assertFalse(front("com.android.dialer"));
        assertFalse(front("com.huawei.android.hwouc"));

        policy("1001");
        assertFalse(front("com.game"));
        assertFalse(front("com.android.browser"));
    }

    @Test
    public void theFirstModeSeenBlocksEvenWhenItIsTheDefault() {
        // The game is allowed only in 1002. Mode 1001 is the first mode the service sees, yet it
        // still blocks the game.
        UseAppEntityDaoCst.insertEntity(Collections.singletonList(app("com.game", "1002")));
        policy("1001");
        assertTrue(front("com.game"));
    }

    @Test
    public void maskCoversTheOppoLauncherOnPhonesWithoutMakerSupport() {
        ShadowBuild.setBrand("OPPO");
        // On OPPO, reaching the OPPO launcher in a restricted mode sends the student home and
        // shows a mask.
        policy("1002");
        assertTrue(front("com.oppo.launcher"));
        ShadowWindowManagerImpl windows = Shadow.extract(controller.get().getSystemService(Context.WINDOW_SERVICE));
        // The mask is taken to be the last view added to the window manager.
        View mask = windows.getViews().get(windows.getViews().size() - 1);
        assertEquals(View.VISIBLE, mask.getVisibility());

        assertFalse(front("com.study"));
        // An allowed app in front hides the mask again.
        assertEquals(View.GONE, mask.getVisibility());
    }

    /**
     * The plan types behave as the test shows. activityJump clicks the named button in its
     * activity. activityBack sends the student back with its tip, but only from its activity. back
     * sends the student back from any activity of the package, with the LIMIT toast.
     */
    private static AccessibilityServicePlanResp.PgkDataBeanBean plan(String pkg, String type, String activity, String button, String tip) {
        AccessibilityServicePlanResp.PgkDataBeanBean bean = new AccessibilityServicePlanResp.PgkDataBeanBean();
        bean.setPkgNamme(pkg);
        bean.setType(type);
        bean.setMactivity(activity);
        bean.setButtonName(button);
        bean.setTipMessage(tip);
        return bean;
    }

    /**
     * Depth-first search for nodes whose text contains text; for example, "取消" matches the node
     * "取消安装".
     */
    private static void collect(AccessibilityNodeInfo node, String text, List<AccessibilityNodeInfo> out) {
        if (node.getText() != null && node.getText().toString().contains(text)) out.add(node);
        for (int i = 0; i < node.getChildCount(); i++) collect(node.getChild(i), text, out);
    }

    /** The window's root node, connected to a stand-in of the system's side that answers text searches on it. */
    private static AccessibilityNodeInfo window(AccessibilityNodeInfo root) {
        // Registers connection 7 with the interaction client; text searches from a node with that
        // connection id come here and are answered from root's tree.
        AccessibilityInteractionClient.addConnection(7, new IAccessibilityServiceConnection.Default() {
            @Override
            public String[] findAccessibilityNodeInfosByText(int windowId, long nodeId, String text, int interactionId,
                    IAccessibilityInteractionConnectionCallback callback, long threadId) throws android.os.RemoteException {
                List<AccessibilityNodeInfo> found = new ArrayList<>();
                collect(root, text, found);
                // The nodes found go back through the callback; the array returned stays empty.
                callback.setFindAccessibilityNodeInfosResult(found, interactionId);
                return new String[0];
            }
        }, false);
        root.setConnectionId(7);
        // Window 1 with a node id of its own, so the search is addressed to this window.
        root.setSourceNodeId(AccessibilityNodeInfo.makeNodeId(1, -1), 1);
        // The framework's node searches throw on unsealed nodes.
        root.setSealed(true);
        return root;
    }

    @Test
    public void planClicksTheButtonItNamesOrSendsBackWithItsTip() {
        ShadowBuild.setBrand("HONOR");
        Hawk.put("IsBinding", true);
        BaseApplicationLike.isAccessibility = true; // as an earlier run of the service left it
        ASPRDataDaoCst.insertEntity(Arrays.asList(
                plan("com.market", "activityJump", "com.market.InstallActivity", "取消", null),
                plan("com.video", "activityBack", "com.video.PlayerActivity", null, "看视频请先完成作业"),
                plan("com.shop", "back", "com.shop.MainActivity", null, null)));
        AccessibilityNodeInfo cancelRow = AccessibilityNodeInfo.obtain();
        // The text node is wrapped in a clickable row, so the service has to click the clickable
        // row around the matched text, as the assertion on cancelRow checks.
        cancelRow.setClickable(true);
        AccessibilityNodeInfo cancel = AccessibilityNodeInfo.obtain();
        cancel.setText("取消安装");
        shadowOf(cancelRow).addChild(cancel);
        AccessibilityNodeInfo root = AccessibilityNodeInfo.obtain();
        shadowOf(root).addChild(cancelRow);

        assertFalse(front("com.market", "com.market.HomeActivity", root)); // the first event reads the plan
        // The same tree, now connected, at the plan's activity, so the button search finds "取消安装".
        assertFalse(front("com.market", "com.market.InstallActivity", window(root)));
        assertEquals(Collections.singletonList(AccessibilityNodeInfo.ACTION_CLICK), shadowOf(cancelRow).getPerformedActions());

        assertTrue(front("com.video", "com.video.PlayerActivity", AccessibilityNodeInfo.obtain()));
        assertEquals("看视频请先完成作业", toastText());
        assertFalse(front("com.video", "com.video.ListActivity", AccessibilityNodeInfo.obtain()));
        assertTrue(front("com.shop", "com.shop.CartActivity", AccessibilityNodeInfo.obtain()));
        assertEquals(LIMIT, toastText());
    }

    /**
     * Posting GetCanUseAppListEvent makes the service check the app in front against the table
     * again; returns true when that sends the student home.
     */
    private boolean appListArrives() {
        EventBus.getDefault().post(new BaseEvent("GetCanUseAppListEvent"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next != null && Launcher.class.getName().equals(next.getComponent().getClassName());
    }

    @Test
    public void newlyInstalledAppIsBlockedUntilTheModeAllowsIt() {
        policy("1002");
        // Marks com.newapp as just installed under 1002; it is blocked until the list names it.
        CommonUtil.refreshAppListAdd("1002", new ArrayList<>(Collections.singletonList("com.newapp")));
        assertTrue(front("com.newapp"));
        assertFalse(front("com.study"));

        // the parent's new list allows the new app and no longer the one in front
        UseAppEntityDaoCst.insertEntity(Arrays.asList(app("com.newapp", "1002"), app("com.study", "1001")));
        // com.study is in front, since its last event passed, and the new list drops it from 1002,
        // so the arrival of the list sends the student home.
        assertTrue(appListArrives());
        assertFalse(front("com.newapp"));
        assertTrue(front("com.study"));
    }
}
