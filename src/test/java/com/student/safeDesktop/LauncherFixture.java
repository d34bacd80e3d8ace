package com.student.safeDesktop;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.content.pm.ResolveInfo;

import com.orhanobut.hawk.Hawk;
import com.student.safeDesktop.testing.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Test support for the Launcher: a bound phone, the stand-in's answers to every call the Launcher
 * makes, and the start through the HOME intent.
 */
final class LauncherFixture {
    private LauncherFixture() {}

    static final String P = "/app/v1/";

    /** A bound child with a push client id. */
    static void boundChild() {
        Hawk.put("IsBinding", true);
        Hawk.put("studentId", "s-1");
        Hawk.put("Token", "t-1");
        Hawk.put("clientId", "cid-42");
    }

    /** One "Out" segment around now (start an hour ago) with this policy code and bottles allowed. */
    static String policy(String code) {
        long now = System.currentTimeMillis() / 1000;
        return "[{\"t\":\"Out\",\"tp\":[{\"t\":1,\"s\":" + (now - 3600) + ",\"e\":" + (now + 1830)
                + ",\"p\":\"" + code + "\",\"ub\":\"1\"}]}]";
    }

    /** Answers every call the Launcher and its negative page make. */
    static void answerAll(Backend backend, String policyCode) {
        backend.answer(P + "control/getControlTimeListByUser", policy(policyCode));
        backend.answer(P + "management/getManagementByUserId", "{\"managementList\":[{\"isMemergencyCall\":1,\"emergencyCall\":\"120\"}]}");
        backend.answer(P + "familyNumber/queryByUserId", "{\"isFamilyCall\":1,\"userFamilyNumberList\":[{\"name\":\"妈妈\",\"phoneNumber\":\"13800000001\"}],"
                + "\"publicHelpTelephone\":[{\"name\":\"报警\",\"phoneNumber\":\"110\"}]}");
        backend.answer(P + "family/policy/useApp", "[{\"packageName\":\"com.tencent.mm\",\"inRailPolicyCode\":\"1001\",\"outRailPolicyCode\":\"1001\"},"
                + "{\"packageName\":\"com.study.app\",\"inRailPolicyCode\":\"1001,1002,1003\",\"outRailPolicyCode\":\"1001,1002,1003\"}]");
        backend.answer(P + "area/getSchoolRail", "{\"fence\":[{\"longitude\":108.3,\"latitude\":22.8},{\"longitude\":108.4,\"latitude\":22.9}]}");
        backend.answer(P + "children/getNotApp", "[{\"packageName\":\"com.game.one\"}]");
        backend.answer(P + "control/getDisabled", "[{\"packageName\":\"com.android.browser\",\"inRailPolicyCode\":\"1001\",\"outRailPolicyCode\":\"1001\"}]");
        backend.answer(P + "control/getBanUninstall", "[{\"packageName\":\"com.tencent.mm\"},{\"packageName\":\"\"}]");
        backend.answer(P + "barrierFree/getPolicyBySysOs", "{\"pgkDataBean\":[{\"pkgNamme\":\"com.android.settings\",\"type\":\"activityBack\","
                + "\"buttonName\":\"\",\"mactivity\":\"com.android.settings.SubSettings\",\"tipMessage\":\"当前模式不可用\"}]}");
        backend.answer(P + "modelCode/selectCode", "{\"interfaceDebugging\":\"0\",\"factorySettings\":\"0\",\"timeSetting\":\"1\",\"usbData\":\"0\"}");
        backend.answer(P + "holiday/getHolidayList", "{\"dataresult\":[\"2026-10-01\"]}");
        backend.answer(P + "control/listNotStatus", "[]");
        backend.answer(P + "children/getNegativeScreen", "{\"name\":\"小明\",\"schoolName\":\"实验小学\",\"gradeName\":\"三年级\",\"className\":\"2班\","
                + "\"headImg\":\"\",\"virtual\":false,"
                + "\"dangerousNews\":{\"msgId\":\"d-7\",\"title\":\"进入危险区域\",\"createTime\":\"2026-12-16 08:00:00\",\"content\":\"河边\"},"
                + "\"parentsMessage\":{\"msgId\":\"p-9\",\"title\":\"妈妈\",\"createTime\":\"2026-12-16 09:00:00\",\"content\":\"早点回家\"},"
                + "\"screenList\":[{\"id\":\"b-1\",\"duration\":\"5\"},{\"id\":\"b-2\",\"duration\":\"10\"}]}");
    }

    /**
     * The phone has no mobile or wifi network, so the map SDK's location and weather calls fail as
     * they would without signal (the app's own calls reach the stand-in all the same).
     */
    static void noSignal() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** A wifi network comes up, and Android tells the registered receivers. */
    static void networkReturns() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Runs the main looper until the stand-in has had no new request for 300 ms, so no answer of
     * this test lands in the next one, then destroys the Launcher.
     */
    static void settle(Backend backend, ActivityController<Launcher> controller) throws InterruptedException {
        int count = -1;
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 5000;
        while (System.currentTimeMillis() < end) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            int now = backend.requests().size();
            if (now != count) {
                count = now;
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 300) {
                break;
            }
            Thread.sleep(30);
        }
        // The bus outlives the test: the Launcher leaves it, and no sticky event is left over.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
        // So does the MDM service binding of this test's application (one process keeps one application).
        org.robolectric.util.ReflectionHelpers.setField(com.student.safeDesktop.service.MDMServiceManager.getInstance(), "mContext", null);
        org.robolectric.util.ReflectionHelpers.setField(com.student.safeDesktop.service.MDMServiceManager.getInstance(), "mServiceConnection", null);
    }

    /** Starts the Launcher as the phone does: the HOME intent, resolved to it by the manifest. */
    static ActivityController<Launcher> startHome() {
        noSignal();
        // As on a phone, unbinding does not call onServiceDisconnected (only a service's death does).
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceCallsOnServiceDisconnected(false);
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo resolved = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(home, 0);
        assertEquals(Launcher.class.getName(), resolved.activityInfo.name);
        return Robolectric.buildActivity(Launcher.class, home).setup();
    }
}
