/*
 * Fragment whose only behaviour is naming its layout for BaseFragment through getLayoutId;
 * newInstance takes no arguments, so no state is passed in.
 */
package com.student.safeDesktop.negativepage.fragment;

import com.student.safeDesktop.BaseFragment;
import com.student.safeDesktop.client.R;

/**
 * 负屏未激活fragment: the negative page of a device that is not activated.
 */
public class InActiveFragment extends BaseFragment {

    public static InActiveFragment newInstance() {
        return new InActiveFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.negative_screen_inactive_fragment;
    }
}
