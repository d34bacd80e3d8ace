/*
 * Switches one container between an active and an inactive fragment, looked up by their tags. init
 * must run first: it stores the manager and container id, adds both fragments hidden and commits
 * at once. show then hides every fragment except the one with the given tag. syncState posts a
 * sticky sync event and always shows the active fragment.
 */
package com.student.safeDesktop.negativepage;

import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.orhanobut.hawk.Hawk;
import com.student.safeDesktop.eventbus.BaseEvent;
import com.student.safeDesktop.negativepage.fragment.ActiveFragment;
import com.student.safeDesktop.negativepage.fragment.InActiveFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class NegativePageController {
    private FragmentManager mFragmentManager;
    @IdRes
    private int mContainerId;

    private static final String TAG_ACTIVE = "active";
    private static final String TAG_INACTIVE = "inactive";

    /**
     * Reusable after recreation: fragments the manager already holds under either tag are kept,
     * and only missing ones are created and added.
     */
    public void init(FragmentManager manager, @IdRes int containerId) {
        mFragmentManager = manager;
        this.mContainerId = containerId;

        // Looking up by tag before creating avoids a second copy of each fragment in the container
        // when the manager restored the first.
        ActiveFragment activeFragment = (ActiveFragment) mFragmentManager.findFragmentByTag(TAG_ACTIVE);
        if (activeFragment == null) {
            activeFragment = ActiveFragment.newInstance();
        }
        InActiveFragment inActiveFragment = (InActiveFragment) mFragmentManager.findFragmentByTag(TAG_INACTIVE);
        if (inActiveFragment == null) {
            inActiveFragment = InActiveFragment.newInstance();
        }

        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (!activeFragment.isAdded()) {
            transaction.add(mContainerId, activeFragment, TAG_ACTIVE);
        }
        // Both fragments start hidden, so nothing is visible until show picks one.
        transaction.hide(activeFragment);
        if (!inActiveFragment.isAdded()) {
            transaction.add(mContainerId, inActiveFragment, TAG_INACTIVE);
        }
        transaction.hide(inActiveFragment);
        // Allowing state loss lets init commit even after the host has saved its state. Executed at
        // once, so a show right after init finds both fragments.
        transaction.commitAllowingStateLoss();
        mFragmentManager.executePendingTransactions();
    }

    /**
     * The sticky post means subscribers that register later still get the sync event. Any
     * exception is printed and swallowed, so the caller never sees a failure.
     */
    public void syncState(){
        try {
            EventBus.getDefault().postSticky(new BaseEvent("negative_screen_sync"));
            String strategy = Hawk.get("lastStrategy", "");

                show(TAG_ACTIVE);



        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void show(String tag) {
        // A container id of 0 counts as not initialised, the same as a missing manager.
        if (mFragmentManager == null || mContainerId == 0) {
            throw new NullPointerException("please call init method before do this action");
        }
        try {
            // An unknown tag changes nothing. A known tag hides every other fragment, each in its
            // own transaction, and the tag match ignores case. An exception stops the loop and
            // leaves earlier transactions committed.
            if (mFragmentManager.findFragmentByTag(tag) != null) {
                List<Fragment> fragments = mFragmentManager.getFragments();
                for (Fragment fragment : fragments) {
                    if (!fragment.getTag().equalsIgnoreCase(tag)) {
                        mFragmentManager.beginTransaction()
                                .hide(fragment)
                                .commitAllowingStateLoss();
                    } else {
                        mFragmentManager.beginTransaction()
                                .show(fragment)
                                .commitAllowingStateLoss();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
