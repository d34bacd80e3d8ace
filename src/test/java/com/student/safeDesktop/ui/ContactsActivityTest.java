/*
 * Robolectric tests for the contacts screen. On start it runs one query for family and public
 * emergency numbers and shows them on two pager pages under a tab bar. Both pages stay hidden
 * until the answer is handled, and a failed answer only toasts. The first test checks the rows on
 * both pages, the family list's collapse toggle, switching tabs, and that a row's call button
 * dials its number.
 */
package com.student.safeDesktop.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.student.safeDesktop.client.R;
import com.student.safeDesktop.testing.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContactsActivityTest {
    /**
     * One answer fills both pages: userFamilyNumberList feeds the family list, and
     * publicHelpTelephone feeds the emergency lists.
     */
    private static final String TELS = "/app/v1/familyNumber/queryByUserId";
    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.start();
    }

    /**
     * Reads a row by its child index among the views laid out, so it suits only rows on screen;
     * these lists are short enough.
     */
    private static String rowText(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void showsBothListsSwitchesTabsAndCallsANumber() {
        backend.answer(TELS, "{\"isFamilyCall\":1,"
                + "\"userFamilyNumberList\":[{\"name\":\"妈妈\",\"phoneNumber\":\"13800000001\"},{\"name\":\"爸爸\",\"phoneNumber\":\"13800000002\"}],"
                + "\"publicHelpTelephone\":[{\"name\":\"报警\",\"phoneNumber\":\"110\"}]}");
        ContactsActivity activity = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        assertEquals(2, pages.size());
        View family = pages.get(0).getView();
        View emergency = pages.get(1).getView();
        // The pages become visible only once the answer is handled, so this is the signal that the
        // lists are filled.
        Backend.idleUntil(() -> family.getVisibility() == View.VISIBLE && emergency.getVisibility() == View.VISIBLE);

        RecyclerView familyList = family.findViewById(R.id.recycler_family_number);
        assertEquals(2, familyList.getChildCount());
        assertEquals("妈妈", rowText(familyList, 0, R.id.tv_name));
        assertEquals("13800000002", rowText(familyList, 1, R.id.tv_phone));
        // The family page also shows the emergency list under its own, so the one public number
        // appears on both pages.
        RecyclerView familyEmergency = family.findViewById(R.id.recycler_memrgency_number);
        assertEquals(1, familyEmergency.getChildCount());
        RecyclerView emergencyList = emergency.findViewById(R.id.recycler_memrgency_number);
        assertEquals(1, emergencyList.getChildCount());
        assertEquals("报警", rowText(emergencyList, 0, R.id.tv_name));

        // The disclosure image toggles the family list: the first tap hides it and the second
        // shows it again.
        family.findViewById(R.id.img_disclosure).performClick();
        assertEquals(View.GONE, familyList.getVisibility());
        family.findViewById(R.id.img_disclosure).performClick();
        assertEquals(View.VISIBLE, familyList.getVisibility());

        // the second tab of the bar opens the emergency page
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The indicator's first child is the navigator, and the navigator's second child holds one
        // title view per page. Tapping title 1 moves the pager to page 1.
        ViewGroup navigator = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.magic_indicator)).getChildAt(0);
        ViewGroup titles = (ViewGroup) navigator.getChildAt(1);
        assertEquals(2, titles.getChildCount());
        titles.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());

        // The call button sends ACTION_CALL with the row's number as a tel: URI. It is tapped on
        // the family list after the tab switch, whose views are still held.
        familyList.getChildAt(1).findViewById(R.id.img_call).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000002", call.getDataString());
    }

    @Test
    public void aFailedAnswerIsToastedAndThePagesStayHidden() {
        backend.error(TELS, "查询失败");
        ContactsActivity activity = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        Backend.idleUntil(() -> "查询失败".equals(ShadowToast.getTextOfLatestToast()));
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            assertEquals(View.GONE, page.getView().getVisibility());
        }
        // The error message was the latest toast; this count also allows for other toasts shown
        // before it.
        assertTrue(ShadowToast.shownToastCount() >= 1);
    }
}
