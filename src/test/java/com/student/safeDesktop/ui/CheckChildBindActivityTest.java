/*
 * Robolectric tests for choosing which of a parent's children this phone is bound to. Each test
 * starts from a fresh phone with a backend that answers on the binding paths. It opens the
 * activity for a parent with one bound and one unbound child, and startAndPick selects the unbound
 * one. Pressing next then drives a chain of requests that the tests read back in order: register
 * the phone (only when no current device id is stored), bind, then log the child in. The login's
 * userState decides whether the binding is kept.
 */
package com.student.safeDesktop.ui;

import static com.student.safeDesktop.ui.ChildBinding.BIND;
import static com.student.safeDesktop.ui.ChildBinding.INSERT;
import static com.student.safeDesktop.ui.ChildBinding.LOGIN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.hawk.Hawk;
import com.student.safeDesktop.client.R;
import com.student.safeDesktop.testing.Backend;
import com.student.safeDesktop.ui.adapter.ChildListAdapter;
import com.student.safeDesktop.ui.dialog.CompleteChildDialog;
import com.student.safeDesktop.utils.constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CheckChildBindActivityTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // freshPhone deletes both device-id files, so each test decides for itself which id file
        // exists before the activity starts.
        backend = ChildBinding.freshPhone();
    }

    /** Starts the choice between a bound child and an unbound one, and picks the unbound one. */
    private CheckChildBindActivity startAndPick() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckChildBindActivity.class)
                .putExtra("ParentInfo", ChildBinding.parent(ChildBinding.child("c1", "小刚", "1"), ChildBinding.child("c2", "小明", "0")));
        CheckChildBindActivity activity = Robolectric.buildActivity(CheckChildBindActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_child);
        ChildListAdapter adapter = (ChildListAdapter) list.getAdapter();
        // Pressing next before any choice is refused with a toast, because the selection starts at
        // -1.
        activity.findViewById(R.id.btn_next).performClick();
        assertEquals("请选择孩子绑定", ShadowToast.getTextOfLatestToast());
        // Position 0 is c1 with bind status "1", so tapping it only toasts and leaves the
        // selection at -1. Position 1 is c2 with status "0", so it becomes the selection.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("该孩子已被绑定", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, adapter.getSelectedPosition());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(1, adapter.getSelectedPosition());
        return activity;
    }

    @Test
    public void pickedChildIsBoundToThisPhoneAndLoggedIn() throws Exception {
        // The current id file already holds an id, so no registration is expected: bind and login
        // reuse this id and INSERT never arrives.
        ChildBinding.writeFile(constant.deviceIDpath, "dev-20240001");
        // userState 1 means the login is accepted and the binding is kept.
        ChildBinding.answerLogin(backend, "c2", 1);
        CheckChildBindActivity activity = startAndPick();
        activity.findViewById(R.id.btn_next).performClick();

        Backend.Request bind = backend.awaitRequest(BIND);
        // The bind call carries the parent's token from ParentInfo, not the child token that the
        // login returns later.
        assertEquals("tok-p", bind.header("Token"));
        JSONObject body = JSON.parseObject(bind.getBody());
        assertEquals("dev-20240001", body.getString("id"));
        assertEquals("c2", body.getString("userId"));
        JSONObject login = JSON.parseObject(backend.awaitRequest(LOGIN).getBody());
        assertEquals("c2", login.getString("username"));
        assertEquals("YOUR_STUDENT_LOGIN_KEY", login.getString("password"));
        assertEquals("dev-20240001", login.getString("deviceId"));
        assertNull(backend.lastRequest(INSERT));

        CompleteChildDialog dialog = ChildBinding.assertBoundAndShown(activity, "c2");
        assertEquals("c2", Hawk.get("studentId"));
        assertEquals("小明", ((TextView) dialog.findViewById(R.id.tv_child_name)).getText().toString());
        // The dialog shows the stored id with its "dev-" prefix removed, so "dev-20240001" appears
        // as 20240001.
        assertEquals("设备ID：20240001", ((TextView) dialog.findViewById(R.id.tv_child_id)).getText().toString());
        ChildBinding.confirmOpensLauncher(activity, dialog);
    }

    @Test
    public void oldDeviceIdIsKeptAndLoginStateZeroRegistersAgain() throws Exception {
        // Only the old id file exists. Its id goes out with INSERT, and bind uses the id the
        // server returns in answer, not the old one.
        ChildBinding.writeFile(constant.deviceIDpathOld, "old-77");
        backend.answer(INSERT, "{\"id\":\"dev-20240002\"}");
        ChildBinding.answerLogin(backend, "c2", 0);
        // Set beforehand so that its removal below shows that a state-0 login clears the binding
        // flag.
        Hawk.put("IsBinding", true);
        CheckChildBindActivity activity = startAndPick();
        activity.findViewById(R.id.btn_next).performClick();
        assertEquals("old-77", JSON.parseObject(backend.awaitRequest(INSERT).getBody()).getString("id"));
        assertEquals("dev-20240002", JSON.parseObject(backend.awaitRequest(BIND).getBody()).getString("id"));
        backend.awaitRequest(LOGIN);

        // state 0: the binding is forgotten and the phone registered again
        Backend.idleUntil(() -> backend.requests().stream().filter(r -> r.getPath().equals(INSERT)).count() >= 2);
        assertFalse(Hawk.contains("IsBinding"));
        // the server keeps answering 0: stop the round here
        backend.error(BIND, "stop");
        // Waits until the request count stays the same across one pass, so requests still in
        // flight from this round cannot spill into the next test.
        ChildBinding.settle(backend);
    }
}
