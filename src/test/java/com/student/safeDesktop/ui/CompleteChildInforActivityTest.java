/*
 * Robolectric tests for the form a parent fills in to add a child. Opening the form registers the
 * phone at once and stores the returned device id. Submitting then adds the child for the parent,
 * binds the phone to the new child's id and logs that child in. The first test walks the form's
 * checks in order, each refused submit toasting the next missing field; the second skips the form
 * and checks the default child sent. Setup scripts every answer up front, so each request in the
 * chain gets a reply whenever it arrives.
 */
package com.student.safeDesktop.ui;

import static com.student.safeDesktop.ui.ChildBinding.BIND;
import static com.student.safeDesktop.ui.ChildBinding.INSERT;
import static com.student.safeDesktop.ui.ChildBinding.LOGIN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.student.safeDesktop.client.R;
import com.student.safeDesktop.testing.Backend;
import com.student.safeDesktop.ui.dialog.CompleteChildDialog;
import com.student.safeDesktop.utils.FileUtil;
import com.student.safeDesktop.utils.constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CompleteChildInforActivityTest {
    private static final String ADD = "/app/v1/addChildren";
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = ChildBinding.freshPhone();
        // After freshPhone there is no id file, so the form must register. The id in this answer
        // is what bind and login use later.
        backend.answer(INSERT, "{\"id\":\"dev-30000001\"}");
        // The userId c9 in the add answer is the new child, matching the login scripted below.
        backend.answer(ADD, "{\"userId\":\"c9\",\"headImg\":\"/a.jpg\",\"name\":\"小红\",\"sex\":\"1\",\"birthday\":\"2015-06-01\",\"relactive\":\"1\"}");
        ChildBinding.answerLogin(backend, "c9", 1);
    }

    /** Opens the form for a parent with no child; it registers the phone at once. */
    private CompleteChildInforActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompleteChildInforActivity.class)
                .putExtra("ParentInfo", ChildBinding.parent());
        CompleteChildInforActivity activity = Robolectric.buildActivity(CompleteChildInforActivity.class, intent).setup().get();
        // start returns only once the registration answer has been written to the id file, so a
        // later submit never runs before the id is stored.
        backend.awaitRequest(INSERT);
        Backend.idleUntil(() -> "dev-30000001".equals(FileUtil.readFileContext(new File(constant.deviceIDpath))));
        return activity;
    }

    /**
     * Opens the bottom sheet behind a row and taps the entry whose text matches. A missing entry
     * fails the test instead of leaving the field unset.
     */
    private static void chooseInSheet(Activity activity, int row, String item) {
        activity.findViewById(row).performClick();
        ViewGroup items = ShadowDialog.getLatestDialog().findViewById(R.id.lLayout_content);
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView text = (TextView) items.getChildAt(i);
            if (text.getText().toString().equals(item)) {
                text.performClick();
                return;
            }
        }
        throw new AssertionError("no " + item + " in the sheet");
    }

    /**
     * A refusal happens before any network call: the toast names the missing field and no add
     * request is sent.
     */
    private void submitRefused(Activity activity, String message) {
        activity.findViewById(R.id.btn_commplete).performClick();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertNull(backend.lastRequest(ADD));
    }

    @Test
    public void filledFormCreatesTheChildAndBindsThisPhone() throws Exception {
        backend.answer("/app/v1/uploadImage", "{\"url\":\"" + backend.url() + "/a.jpg\",\"fileName\":\"/a.jpg\"}");
        CompleteChildInforActivity activity = start();
        // The avatar is checked first, so an empty form is refused for it.
        submitRefused(activity, "请上传头像");

        // the avatar from the gallery
        chooseInSheet(activity, R.id.layout_avatar, "相册");
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The picked photo is a 2048-byte file in the cache directory, handed back to the gallery
        // pick as a file URI.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[2048]);
        }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Backend.Request upload = backend.awaitRequest("/app/v1/uploadImage");
        // The upload is multipart with the image in the field named file. The fileName of its
        // answer, not the full url, goes out later as headImg.
        assertTrue(upload.getHeaders().get("content-type").startsWith("multipart/form-data"));
        assertTrue(upload.getBody().contains("name=\"file\""));
        // with the avatar in, the next empty field is the name
        Backend.idleUntil(() -> {
            activity.findViewById(R.id.btn_commplete).performClick();
            return "请输入孩子姓名".equals(ShadowToast.getTextOfLatestToast());
        });
        assertNull(backend.lastRequest(ADD));

        ((EditText) activity.findViewById(R.id.edit_name)).setText(" 小红 ");
        chooseInSheet(activity, R.id.layout_sex, "女");
        activity.findViewById(R.id.layout_age).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The form label shows the picked date with a zero-padded month and day, and the add
        // request sends it as yyyy-MM-dd.
        picker.updateDate(2015, Calendar.JUNE, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the picker's callback update the form before the label is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2015年06月01日", ((TextView) activity.findViewById(R.id.tv_age)).getText().toString());
        // With name, sex and birthday set, the parent role is the only field still missing.
        submitRefused(activity, "请选择家长角色");
        chooseInSheet(activity, R.id.layout_relactive, "妈妈");
        activity.findViewById(R.id.btn_commplete).performClick();

        Backend.Request add = backend.awaitRequest(ADD);
        // Like bind, adding the child carries the parent's token.
        assertEquals("tok-p", add.header("Token"));
        JSONObject child = JSON.parseObject(add.getBody());
        assertEquals("/a.jpg", child.getString("headImg"));
        assertEquals("小红", child.getString("name"));
        assertEquals("2015-06-01", child.getString("birthday"));
        // Sheet labels become numbers: 女 is sent as sex 1 and 妈妈 as relactive 1. Skipping the form
        // sends 2 for both.
        assertEquals(1, child.getIntValue("sex"));
        assertEquals(1, child.getIntValue("relactive"));
        // userId in the add body is the parent's id; the child's own id comes back in the answer.
        assertEquals("p1", child.getString("userId"));
        JSONObject bind = JSON.parseObject(backend.awaitRequest(BIND).getBody());
        assertEquals("dev-30000001", bind.getString("id"));
        assertEquals("c9", bind.getString("userId"));
        JSONObject login = JSON.parseObject(backend.awaitRequest(LOGIN).getBody());
        assertEquals("c9", login.getString("username"));
        assertEquals("STUDENT_LOGIN_KEY_PLACEHOLDER", login.getString("password"));
        assertEquals("dev-30000001", login.getString("deviceId"));

        // The dialog shows sex and role as labels again, not as the numbers that were sent.
        CompleteChildDialog dialog = ChildBinding.assertBoundAndShown(activity, "c9");
        assertEquals("小红", ((TextView) dialog.findViewById(R.id.tv_child_name)).getText().toString());
        assertEquals("女", ((TextView) dialog.findViewById(R.id.tv_sex)).getText().toString());
        assertEquals("妈妈", ((TextView) dialog.findViewById(R.id.tv_relactive)).getText().toString());
        ChildBinding.confirmOpensLauncher(activity, dialog);
    }

    @Test
    public void skipSendsTheDefaultChild() {
        CompleteChildInforActivity activity = start();
        activity.findViewById(R.id.tv_skip).performClick();
        JSONObject child = JSON.parseObject(backend.awaitRequest(ADD).getBody());
        // Skipping sends a fixed child: an empty avatar, a default name, a birthday exactly three
        // years before today, and 2 for both sex and role.
        Calendar threeYearsAgo = Calendar.getInstance();
        threeYearsAgo.add(Calendar.YEAR, -3);
        assertEquals("", child.getString("headImg"));
        assertEquals("爱学生宝宝", child.getString("name"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(threeYearsAgo.getTime()), child.getString("birthday"));
        assertEquals(2, child.getIntValue("sex"));
        assertEquals(2, child.getIntValue("relactive"));
        assertEquals("p1", child.getString("userId"));
        // The skipped form still binds the phone with the registered id.
        assertEquals("dev-30000001", JSON.parseObject(backend.awaitRequest(BIND).getBody()).getString("id"));
    }
}
