/*
 * The callback of a search that returns every match; AblViewUtil calls success only with a
 * non-empty list, and fail does nothing unless overridden.
 */
package com.student.safeDesktop.accessibility.abllib.callback;

import android.view.accessibility.AccessibilityNodeInfo;

import java.util.List;

/**
 * Answer of a search for all matching nodes: success with them, fail when the screen has none.
 */
public interface AnisCallBack {

    void success(List<AccessibilityNodeInfo> list);

    default void fail() {
    }
}
