/*
 * Checks the child detail screen. It sends the stored userId as childId to the info endpoint,
 * shows a progress dialog while the request runs and closes it afterwards, then fills the labels
 * by mapping coded fields to display text. The first test also checks the hidden switch where six
 * long presses on the avatar flip the application-wide setting flag. The second test checks that
 * an error answer is only toasted and leaves the labels empty.
 */
package com.student.safeDesktop.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.orhanobut.hawk.Hawk;
import com.student.safeDesktop.Base.BaseApplicationLike;
import com.student.safeDesktop.client.R;
import com.student.safeDesktop.testing.Backend;
import com.student.safeDesktop.utils.constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MineInfoActivityTest {
    private static final String INFO = "/app/v1/children/info";
    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.start();
        // The activity sends this stored userId as "childId" in the info request.
        Hawk.put("userId", "c1");
        // Deleted before each test so that only a test that writes the device-ID file sees one.
        new File(constant.deviceIDpath).delete();
    }

    private static String text(MineInfoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheChildAndSixLongPressesToggleTheSettingFlag() throws Exception {
        // The device-ID file holds "dev-20240001", and the label shows only 20240001 after its
        // prefix.
        ChildBinding.writeFile(constant.deviceIDpath, "dev-20240001");
        backend.answer(INFO, "{\"headImg\":\"\",\"childName\":\"小明\",\"childId\":\"c1\",\"sex\":\"1\","
                + "\"birthday\":\"2015-06-01\",\"relactive\":\"0\",\"phone\":\"13812345678\"}");
        MineInfoActivity activity = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
        assertEquals("c1", JSON.parseObject(backend.awaitRequest(INFO).getBody()).getString("childId"));
        assertEquals("个人详情", ((TextView) activity.findViewById(R.id.toolBar).findViewById(R.id.tvTitle)).getText().toString());
        // The labels are filled only after the asynchronous reply, so the looper is idled until
        // the name appears.
        Backend.idleUntil(() -> text(activity, R.id.tv_child_name).equals("小明"));
        // the hud was shown for the request and is closed again
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The coded reply fields map to text. sex "1" shows as "女", relactive "0" as "爸爸", and the
        // 11-digit phone keeps its first three and last four digits with "****" in between.
        assertEquals("孩子ID：20240001", text(activity, R.id.tv_child_id));
        assertEquals("女", text(activity, R.id.tv_sex));
        assertEquals("2015-06-01", text(activity, R.id.tv_age));
        assertEquals("爸爸", text(activity, R.id.tv_relactive));
        assertEquals("138****5678", text(activity, R.id.tv_parants_phone));

        // The flag is application-wide and may carry over from earlier tests, so the test compares
        // against its current value instead of a fixed one.
        boolean before = BaseApplicationLike.getInstance().isSetting();
        for (int i = 0; i < 6; i++) {
            activity.findViewById(R.id.img_avatar).performLongClick();
        }
        assertEquals(!before, BaseApplicationLike.getInstance().isSetting());
        // The toast reports the new state: "开放功能" when the flag went from true to false, "禁用功能"
        // when it went from false to true.
        assertEquals(before ? "开放功能" : "禁用功能", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedAnswerIsToastedAndTheHudClosed() {
        backend.error(INFO, "孩子不存在");
        MineInfoActivity activity = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
        Backend.idleUntil(() -> "孩子不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The dialog is closed on failure as well, and no label is filled.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", text(activity, R.id.tv_child_name));
    }
}
