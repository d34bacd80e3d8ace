/*
 * Opens BrowserActivity as callers do, through its static start from a host activity, and checks
 * its WebView. The given URL is loaded with JavaScript and DOM storage on, web links stay inside
 * the view, and the back button steps through history before finishing. The URL string "null"
 * marks a missing page, which shows a toast and finishes.
 */
package com.student.safeDesktop.negativepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import com.student.safeDesktop.client.R;
import com.student.safeDesktop.negativepage.activity.BrowserActivity;
import com.student.safeDesktop.views.H5View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    private static BrowserActivity open(String url) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BrowserActivity.start(host, url);
        // Under Robolectric, start only records an intent on the host, so the activity is built
        // from that intent by hand.
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
    }

    @Test
    public void pageOpensInsideTheAppAndBackWalksItsHistory() {
        BrowserActivity activity = open("https://news.example/a");
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The web view is the second child of the layout's root.
        H5View web = (H5View) root.getChildAt(1);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("https://news.example/a", shadow.getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(web.getSettings().getDomStorageEnabled());

        // a web link stays in the same view; another scheme is left to the system
        WebViewClient client = shadow.getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(web, "http://news.example/b"));
        assertEquals("http://news.example/b", shadow.getLastLoadedUrl());
        assertFalse(client.shouldOverrideUrlLoading(web, "tel:10086"));

        // the web view's history after the two pages
        shadow.pushEntryToHistory("https://news.example/a");
        shadow.pushEntryToHistory("http://news.example/b");

        // With two history entries, the first back press goes back a page and the activity stays
        // open; the second finishes it.
        activity.findViewById(R.id.ivBack).performClick();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeLeavesAndAMissingPageIsRefused() {
        BrowserActivity activity = open("https://news.example/a");
        activity.findViewById(R.id.ivClose).performClick();
        assertTrue(activity.isFinishing());

        // The literal text null, not a Java null, is what marks the page as missing.
        BrowserActivity missing = open("null");
        assertEquals("当前页面维护中", ShadowToast.getTextOfLatestToast());
        assertTrue(missing.isFinishing());
    }
}
