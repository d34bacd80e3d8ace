package com.student.safeDesktop.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.hawk.Hawk;
import com.student.safeDesktop.client.R;
import com.student.safeDesktop.testing.Backend;
import com.student.safeDesktop.utils.FileUtil;
import com.student.safeDesktop.utils.constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class BindImeiActivityTest {
    private static final String INSERT = "/app/v1/userMobile/insertMobileInfo";
    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.start();
        new File(constant.deviceIDpath).delete();
        Hawk.put("clientId", "cid-1");
    }

    @Test
    public void registersTheDeviceOnceAndSendsTheCodeToTheParentPhone() {
        backend.answer(INSERT, "{\"id\":\"dev-20240001\"}");
        BindImeiActivity activity = Robolectric.buildActivity(BindImeiActivity.class).setup().get();
        JSONObject req = JSON.parseObject(backend.awaitRequest(INSERT).getBody());
        assertEquals("cid-1", req.getString("clientId"));
        assertEquals(Build.BRAND + "|" + Build.MODEL, req.getString("phoneModel"));
        assertFalse(TextUtils.isEmpty(req.getString("utdid")));
        File idFile = new File(constant.deviceIDpath);
        Backend.idleUntil(() -> "dev-20240001".equals(FileUtil.readFileContext(idFile)));
        // the kept id is reused: no second registration
        Robolectric.buildActivity(BindImeiActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, backend.requests().stream().filter(r -> r.getPath().equals(INSERT)).count());

        activity.findViewById(R.id.btn_send_sms).performClick();
        assertEquals("请输入家长手机号", ShadowToast.getTextOfLatestToast());
        assertNull(backend.lastRequest("/app/v1/captcha"));

        ((EditText) activity.findViewById(R.id.edit_phone)).setText("13812345678");
        activity.findViewById(R.id.btn_send_sms).performClick();
        JSONObject sms = JSON.parseObject(backend.awaitRequest("/app/v1/captcha").getBody());
        assertEquals("13812345678", sms.getString("phone"));
        assertEquals("2", sms.getString("codeType"));
        Backend.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InputVerificationCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13812345678", next.getStringExtra("phone"));
    }
}
