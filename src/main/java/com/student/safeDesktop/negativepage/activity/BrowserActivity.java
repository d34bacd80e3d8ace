/*
 * Shows a web page in an H5View that is added in code below a toolbar, given a URL passed as an
 * intent extra. The WebViewClient keeps http and https links in the same view and sets the toolbar
 * title from the page. Back first steps through web history, then closes the activity. onDestroy
 * detaches and destroys the view.
 */
package com.student.safeDesktop.negativepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.student.safeDesktop.client.R;
import com.student.safeDesktop.views.H5View;
import com.student.safeDesktop.views.XToolbar;
import com.student.safeDesktop.widget.ToastUtils;

public class BrowserActivity extends AppCompatActivity {

    private H5View mH5View;
    private ViewGroup mRootView;
    private XToolbar mToolbar;

    /**
     * The URL travels under the "url" extra that onCreate reads. The screen slides in from the
     * left.
     */
    public static void start(Activity activity, String url) {
        Intent intent = new Intent(activity, BrowserActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    /**
     * Delegates to the Activity overload, using the fragment's host activity.
     */
    public static void start(Fragment fragment, String url) {
        BrowserActivity.start(fragment.getActivity(), url);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));

        // Inflated without a parent so the root can be set as content view, then the H5View is
        // added to it in code.
        mRootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.negative_screen_activity_browser, null, false);
        setContentView(mRootView);
        mToolbar = findViewById(R.id.toolBar);
        // The toolbar back button goes through onBackPressed, so it steps back in web history
        // first, while close finishes at once.
        mToolbar.setOnBackClickListener(this::onBackPressed);
        mToolbar.setOnCloseClickListener(this::finish);
        mH5View = new H5View(this);

        mRootView.addView(mH5View, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        initWebView();


        String url = getIntent().getStringExtra("url");

        // A missing extra and the literal text "null" both count as no URL. A toast is shown and
        // the activity finishes without loading anything.
        if (url!=null&&!url.equals("null")) {
            mH5View.loadUrl(url);
        } else {
            ToastUtils.showToast(this, "当前页面维护中");
            finish();
        }

    }

    private void initWebView() {
        // Any scheme starting with "http" (http and https) is loaded in this same view and
        // reported as handled. Other schemes fall through to the default handling.
        mH5View.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (request.getUrl().getScheme().startsWith("http")) {
                    view.loadUrl(request.getUrl().toString());
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, request);
                }
            }

            // Older String overload, kept with the same rule for platforms that call it instead of
            // the request-based one.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http")) {
                    view.loadUrl(url);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // At page start the title may still be the previous page's. onPageFinished sets it
                // again once the new page has loaded.
                mToolbar.setTitle(view.getTitle());
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mToolbar.setTitle(view.getTitle());
            }
        });
        mH5View.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Stepping back in the page history takes priority. The activity closes only when the view
        // has no history left.
        if (mH5View.canGoBack()) {
            mH5View.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mH5View != null) {
            // remove must before destroy
            mRootView.removeView(mH5View);
            mH5View.removeAllViews();
            mH5View.destroy();
            mH5View = null;
        }
    }
}
