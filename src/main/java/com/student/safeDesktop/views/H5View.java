/*
 * Configures a WebView subclass for web pages. Each of its three constructors calls init after the
 * superclass is built, enabling scripts, DOM storage, the database API and the app cache, and
 * turning zoom off.
 */
package com.student.safeDesktop.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class H5View extends WebView {

  public H5View(Context context) {
    super(context);
    init();
  }

  public H5View(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public H5View(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  @SuppressLint("SetJavaScriptEnabled")
  private void init() {
    WebSettings webSettings = getSettings();
    // Content and file URLs may be loaded, but a page opened from a file URL cannot read other
    // files or reach any other origin.
    webSettings.setAllowContentAccess(true);
    webSettings.setAllowFileAccess(true);
    webSettings.setAllowFileAccessFromFileURLs(false);
    webSettings.setAllowUniversalAccessFromFileURLs(false);
    webSettings.setJavaScriptEnabled(true);
    webSettings.setAppCacheEnabled(true);
    webSettings.setBuiltInZoomControls(false);
    webSettings.setDatabaseEnabled(true);
    webSettings.setDomStorageEnabled(true);
    webSettings.setLoadWithOverviewMode(true);
    webSettings.setSupportZoom(false);
    // Compatibility mode lets an HTTPS page load some plain HTTP content, such as images, while
    // other kinds stay blocked.
    webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
  }

}
