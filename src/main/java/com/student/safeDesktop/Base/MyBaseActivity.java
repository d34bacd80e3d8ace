/*
 * Base of the app's layout-backed screens; onCreate registers each one with AppManager so that
 * finishAllActivity can close it.
 */
package com.student.safeDesktop.Base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.student.safeDesktop.client.R;
import com.student.safeDesktop.views.XToolbar;

/**
 * Base of the screens built from a layout, a toolbar titled by setTitle, and a progress hud:
 * onCreate sets the layout, then calls init, initView and initData in that order.
 */
public abstract class MyBaseActivity extends AppCompatActivity {
    protected KProgressHUD hud;
    protected XToolbar toolBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        AppManager.getAppManager().addActivity(this);
        init(savedInstanceState);
        initView();
        initData();
    }

    /**
     * Builds the spinner hud, which the user can cancel; a subclass that overrides this must call
     * super, or hud stays null.
     */
    protected void init(Bundle savedInstanceState) {
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.loading))
                .setCancellable(true);
    }

    /** The toolbar of the layout: its back icon closes the screen. */
    protected void initToolBar() {
        // Not called by onCreate: a subclass calls it from initView, before any setTitle, which
        // uses toolBar.
        toolBar = findViewById(R.id.toolBar);
        toolBar.setOnBackClickListener(new XToolbar.OnBackClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    /**
     * An overload of Activity.setTitle for String arguments, so a String title goes to the toolbar
     * rather than the window title; it throws a NullPointerException until initToolBar has run.
     */
    public void setTitle(String title) {
        toolBar.setTitle(title);
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();
}
