/*
 * Tests the blocked-apps screen and its two row adapters. The screen itself gets no blocked
 * packages, so its list is empty. The adapters are therefore fed hand-built AppSimpleInfo items
 * and laid out in a bare RecyclerView, so their rows can be read.
 */
package com.student.safeDesktop.negativepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.student.safeDesktop.client.R;
import com.student.safeDesktop.negativepage.activity.DisableAppActivity;
import com.student.safeDesktop.negativepage.adapter.DisableAppAdapter;
import com.student.safeDesktop.negativepage.adapter.SimpleDisableAppAdapter;
import com.student.safeDesktop.negativepage.bean.AppSimpleInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DisableAppActivityTest {

    /**
     * Builds a list item from package, display name and icon. The same Drawable instance is passed
     * on so the test can check that the row shows it by identity.
     */
    private static AppSimpleInfo app(String pkg, String name, Drawable icon) {
        AppSimpleInfo info = new AppSimpleInfo();
        info.setPackageName(pkg);
        info.setAppName(name);
        info.setAppIcon(icon);
        return info;
    }

    /**
     * A RecyclerView creates child views only during layout. It is measured with exact 1080×1920
     * specs and laid out at that size, so the requested row exists as child i. A new RecyclerView
     * is built for every call.
     */
    private static View row(Activity host, RecyclerView.Adapter adapter, int i) {
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(i);
    }

    @Test
    public void listOpensWithItsTitleAndNothingDisabled() {
        DisableAppActivity activity = Robolectric.buildActivity(DisableAppActivity.class).setup().get();
        assertEquals("应用禁用列表", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.rvDisableAppList);
        // getControl() gives no packages (the screen is deprecated)
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void rowsShowNameIconAndWhoDisabledIt() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Drawable icon = new ColorDrawable(0xFF43A047);
        DisableAppAdapter adapter = new DisableAppAdapter(Arrays.asList(
                app("com.UCMobile", "UC浏览器", icon), app("com.tencent.mm", "微信", icon)));
        // The reason line differs per row: the first item is labelled as blocked by the system and
        // the second as blocked by a parent. Both lines use the same prefix.
        View uc = row(host, adapter, 0);
        assertEquals("UC浏览器", ((TextView) uc.findViewById(R.id.tvAppName)).getText().toString());
        assertEquals("禁用类型：系统禁用", ((TextView) uc.findViewById(R.id.tvDisableReason)).getText().toString());
        assertSame(icon, ((ImageView) uc.findViewById(R.id.ivAppIcon)).getDrawable());
        assertEquals("禁用类型：家长禁用",
                ((TextView) row(host, adapter, 1).findViewById(R.id.tvDisableReason)).getText().toString());

        // The simple adapter shows only the name. Tapping a row gives one toast that covers both
        // reasons, not a per-app reason.
        View simple = row(host, new SimpleDisableAppAdapter(Arrays.asList(app("com.tencent.mm", "微信", icon))), 0);
        assertEquals("微信", ((TextView) simple.findViewById(R.id.tvAppName)).getText().toString());
        simple.findViewById(R.id.disableAppItem).performClick();
        assertEquals("家长禁用或者系统禁用", ShadowToast.getTextOfLatestToast());
    }
}
