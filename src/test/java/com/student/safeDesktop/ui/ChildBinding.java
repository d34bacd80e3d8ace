/*
 * Shared setup and assertions for the child-choice and new-child-form tests. freshPhone prepares a
 * plain-Android phone with a backend and no stored device id. child and parent build the
 * ParentInfo extra, and answerLogin scripts the student login. After a successful login,
 * assertBoundAndShown and then confirmOpensLauncher check, in that order, what it must leave
 * behind. The three path constants name the binding chain: register the phone, bind it to a child,
 * log the child in.
 */
package com.student.safeDesktop.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.UserManager;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.student.safeDesktop.Launcher;
import com.student.safeDesktop.client.R;
import com.student.safeDesktop.testing.Backend;
import com.student.safeDesktop.ui.bean.ChildBean;
import com.student.safeDesktop.ui.bean.ParentInfoBean;
import com.student.safeDesktop.ui.dialog.CompleteChildDialog;
import com.student.safeDesktop.utils.constant;
import com.student.safeDesktop.utils.mobileControlUtils.MdmDevice;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/** What the tests of the child choice and the new-child form share. */
class ChildBinding {
    static final String INSERT = "/app/v1/userMobile/insertMobileInfo";
    static final String BIND = "/app/v1/userMobile/bind";
    static final String LOGIN = "/app/v1/studentLogin/1";

    /** A fresh plain-Android phone owned by the app, with no device id kept yet. */
    static Backend freshPhone() throws Exception {
        Backend backend = Backend.start();
        MdmDevice.brand("robolectric");
        // The app is made device owner. assertBoundAndShown later expects the factory-reset
        // restriction to be set on the user.
        MdmDevice.deviceOwner();
        // With both id files removed, an activity registers the phone unless a test writes one
        // first.
        new File(constant.deviceIDpath).delete();
        new File(constant.deviceIDpathOld).delete();
        Hawk.put("clientId", "cid-1");
        return backend;
    }

    /** Runs the main looper until no request is on its way to the stand-in. */
    static void settle(Backend backend) throws InterruptedException {
        // before starts at -1 so the loop always runs at least once. It stops only when a 300 ms
        // pass adds no request: counts 2, 3, 3 stop after the third pass.
        int before = -1;
        int now = 0;
        while (now != before) {
            before = now;
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            now = backend.requests().size();
        }
    }

    static void writeFile(String path, String text) throws IOException {
        File file = new File(path);
        // Creates the parent directories first, since the device-id paths may sit in folders that
        // do not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes());
        }
    }

    /**
     * Only id, name and bind status vary. The choice test relies on bindStatus "1" marking a child
     * that is already bound and "0" one that is free to pick.
     */
    static ChildBean child(String id, String name, String bindStatus) {
        ChildBean child = new ChildBean();
        child.setChildId(id);
        child.setChildName(name);
        child.setBindStatus(bindStatus);
        child.setPhoneModel("HUAWEI|P30");
        child.setSex("0");
        child.setBirthday("2015-06-01");
        child.setRelactive("1");
        return child;
    }

    static ParentInfoBean parent(ChildBean... children) {
        ParentInfoBean parent = new ParentInfoBean();
        parent.setUserId("p1");
        // The user name is the number shown in the completion dialog with its middle four digits
        // starred.
        parent.setUserName("13812345678");
        parent.setToken("tok-p");
        parent.setChildList(new ArrayList<>(Arrays.asList(children)));
        return parent;
    }

    static void answerLogin(Backend backend, String childId, int state) {
        // userState is sent as a JSON number, yet assertBoundAndShown expects Hawk to hold the
        // string "1".
        backend.answer(LOGIN, "{\"token\":\"tok-s\",\"userId\":\"" + childId + "\",\"userState\":" + state + ",\"pushInterval\":\"60\"}");
    }

    /** The login took: the phone is locked down and the child shown; its button opens the Launcher. */
    static CompleteChildDialog assertBoundAndShown(Activity activity, String childId) {
        // Polls until the completion dialog is the latest dialog; only then are the Hawk values
        // and the user restriction checked.
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CompleteChildDialog);
        assertTrue(Hawk.get("IsBinding", false));
        assertEquals("tok-s", Hawk.get("Token"));
        assertEquals(childId, Hawk.get("userId"));
        assertEquals("1", Hawk.get("UserState"));
        assertTrue(((UserManager) activity.getSystemService(Context.USER_SERVICE)).hasUserRestriction(UserManager.DISALLOW_FACTORY_RESET));
        CompleteChildDialog dialog = (CompleteChildDialog) ShadowDialog.getLatestDialog();
        assertEquals("138****5678", ((TextView) dialog.findViewById(R.id.tv_parants_phone)).getText().toString());
        return dialog;
    }

    static void confirmOpensLauncher(Activity activity, Dialog dialog) {
        // btn_ture confirms. The Launcher start may need more looper work, so it is polled for,
        // then checked for the isLogin extra and for the activity finishing.
        dialog.findViewById(R.id.btn_ture).performClick();
        Backend.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Launcher.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isLogin", false));
        assertTrue(activity.isFinishing());
    }
}
