package com.student.safeDesktop;

import static org.junit.Assert.assertEquals;

import com.orhanobut.hawk.Hawk;
import com.student.safeDesktop.Base.BaseApplicationLike;
import com.student.safeDesktop.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void boots() {
        assertEquals(BaseApplicationLike.class, RuntimeEnvironment.getApplication().getClass());
        Hawk.put("a", "b");
        assertEquals("b", Hawk.get("a"));
        assertEquals("学生安全桌面", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
