/*
 * Drives the verification-code screen against the stubbed Backend: the activity reads the "phone"
 * extra, and typing six digits into the code view posts them to the child-bind endpoint. The
 * result decides what happens next: an error answer is only toasted, a parent with children moves
 * on to CheckChildBindActivity, and a parent with an empty childList moves on to
 * CompleteChildInforActivity. The second test checks the resend countdown and the captcha request
 * made once it ends.
 */
package com.student.safeDesktop.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.student.safeDesktop.client.R;
import com.student.safeDesktop.testing.Backend;
import com.student.safeDesktop.ui.bean.ParentInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class InputVerificationCodeActivityTest {
    /**
     * Stubs (error/answer) and awaitRequest are keyed by path, so this one constant ties the
     * stubbed reply to the captured request body.
     */
    private static final String CHILD_BIND = "/app/v1/children/childBind";
    private Backend backend;

    @Before
    public void setUp() {
        // Runs before every test, so each test stubs its answers on a newly started Backend.
        backend = Backend.start();
    }

    /**
     * The "phone" extra is the only input the screen gets. It shows up in the hint with a "+86 "
     * prefix and is sent as "phone" in every request. setup() takes the activity through create,
     * start and resume, so its views and countdown are live when this returns.
     */
    private InputVerificationCodeActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputVerificationCodeActivity.class)
                .putExtra("phone", "13812345678");
        return Robolectric.buildActivity(InputVerificationCodeActivity.class, intent).setup().get();
    }

    /**
     * Returns the first EditText child of the code view, which is where typed digits go. If the
     * view holds none, the AssertionError makes the test fail here with a clear message instead of
     * a later NullPointerException.
     */
    private static EditText codeInput(InputVerificationCodeActivity activity) {
        ViewGroup view = activity.findViewById(R.id.verification_code_view);
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (child instanceof EditText) {
                return (EditText) child;
            }
        }
        throw new AssertionError("no input in VerificationCodeView");
    }

    private static String nextScreen(InputVerificationCodeActivity activity) {
        // The next screen is started only after the asynchronous reply arrives, so the looper is
        // idled until a start is recorded. Peeking leaves the intent in place, so callers can
        // still read it with getNextStartedActivity.
        Backend.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).peekNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void wrongCodeIsRefusedAndRightCodeLeadsToTheParentsChildren() {
        // Stubbed before the activity starts so that the first submission already gets the error.
        backend.error(CHILD_BIND, "验证码错误");
        InputVerificationCodeActivity activity = start();
        assertEquals("验证码已发送至 +86 13812345678", ((TextView) activity.findViewById(R.id.tv_phone_hind)).getText().toString());
        // Setting six digits on its own triggers the request; no button is pressed.
        codeInput(activity).setText("000000");
        JSONObject body = JSON.parseObject(backend.awaitRequest(CHILD_BIND).getBody());
        assertEquals("13812345678", body.getString("phone"));
        assertEquals("000000", body.getString("code"));
        // The body always carries codeType "2" next to the phone and the typed code.
        assertEquals("2", body.getString("codeType"));
        Backend.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // On an error answer the screen only toasts the message and stays open, with no next
        // activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Replacing the stub on the same path makes the retry on the still-open activity succeed.
        backend.answer(CHILD_BIND, "{\"userId\":\"p1\",\"userName\":\"13812345678\",\"token\":\"tok-p\","
                + "\"childList\":[{\"childId\":\"c1\",\"bindStatus\":\"0\"}]}");
        codeInput(activity).setText("123456");
        assertEquals(CheckChildBindActivity.class.getName(), nextScreen(activity));
        // The whole parsed reply travels to the next screen as a serializable ParentInfoBean under
        // "ParentInfo", carrying the token and childList.
        ParentInfoBean parent = (ParentInfoBean) shadowOf(activity).getNextStartedActivity().getSerializableExtra("ParentInfo");
        assertEquals("tok-p", parent.getToken());
        assertEquals("c1", parent.getChildList().get(0).getChildId());
        // A successful bind finishes the code screen so that back does not return to it.
        assertTrue(activity.isFinishing());

        // a parent with no child yet creates one
        backend.answer(CHILD_BIND, "{\"userId\":\"p1\",\"userName\":\"13812345678\",\"token\":\"tok-p\",\"childList\":[]}");
        // A new activity is started because the first one is already finishing.
        InputVerificationCodeActivity second = start();
        codeInput(second).setText("123456");
        assertEquals(CompleteChildInforActivity.class.getName(), nextScreen(second));
    }

    @Test
    public void codeCanBeSentAgainOnlyAfterTheCountdown() {
        InputVerificationCodeActivity activity = start();
        TextView time = activity.findViewById(R.id.tv_time);
        // After 30 of the countdown's seconds the label shows 30 left and cannot be clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(time.isClickable());
        assertEquals("30s后重新获取", time.getText().toString());
        // At 61 seconds in total the countdown has ended, so the label reads the resend text and
        // becomes clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(time.isClickable());
        assertEquals("重新获取", time.getText().toString());

        // Clicking resends the code to the same phone through the captcha endpoint.
        time.performClick();
        assertEquals("13812345678", JSON.parseObject(backend.awaitRequest("/app/v1/captcha").getBody()).getString("phone"));
        Backend.idleUntil(() -> "验证码发送成功，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful resend the label is locked again while a new countdown runs.
        assertFalse(time.isClickable());
    }
}
