/*
 * Contract for fragments: a layout resource id plus data and view setup hooks.
 */
package com.student.safeDesktop.ui.base;

import android.os.Bundle;
import android.view.View;

public interface BaseFragmentInterface {

    public int getLayoutId();

    public void initData();

    public void initView(View view, Bundle savedInstanceState);
}
