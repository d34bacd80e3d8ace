/*
 * The callback of a single-node search, where fail does nothing by default so an implementer may
 * handle only success.
 */
package com.student.safeDesktop.accessibility.abllib.callback;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Answer of a search for one node: success with the node, fail when the screen has none.
 */
public interface AniCallBack {

    void success(AccessibilityNodeInfo info);

    default void fail() {
    }
}
