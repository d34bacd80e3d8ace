package com.student.safeDesktop.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of a ViewPager, one for each fragment of the list, in its order.
 */
public class BaseFragmentPageAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> mFragments;

    public BaseFragmentPageAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
