/*
 * Checks that SettingClassNamePresenter.getClassNameList fetches the class-name lists with a GET
 * and stores the server's answer in Hawk under save_setting_classname as JSON text. The wait ends
 * as soon as the key exists.
 */
package com.student.safeDesktop.mvp.presenter;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.orhanobut.hawk.Hawk;
import com.student.safeDesktop.bean.resp.SettingClassNameResp;
import com.student.safeDesktop.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingClassNamePresenterTest {

    @Test
    public void getClassNameListStoresServerAnswer() {
        Backend backend = Backend.start();
        backend.answer("/app/v1/management/getClassNameList",
                "{\"disableClassList\":[{\"className\":\"com.android.settings.ResetActivity\"}],\"enableClassList\":[]}");

        new SettingClassNamePresenter().getClassNameList(RuntimeEnvironment.getApplication());
        Backend.idleUntil(() -> Hawk.contains("save_setting_classname"));

        assertEquals("GET", backend.lastRequest("/app/v1/management/getClassNameList").getMethod());
        // Parsing the stored text back confirms one disabled class and an empty enabled list came
        // through intact.
        SettingClassNameResp resp = JSON.parseObject((String) Hawk.get("save_setting_classname"), SettingClassNameResp.class);
        assertEquals("com.android.settings.ResetActivity", resp.getDisableClassList().get(0).getClassName());
        assertEquals(0, resp.getEnableClassList().size());
    }
}
