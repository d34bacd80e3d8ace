/*
 * Each search walks the active window's node tree depth-first from getRoot, collecting in
 * pre-order the nodes whose view id equals a key or whose text contains it. The public helpers
 * then pick from that list and either return the result or report it through a callback. Every
 * call rescans the whole tree, so results reflect the window at that moment. click climbs from a
 * node to a clickable ancestor.
 */
package com.student.safeDesktop.accessibility.abllib.utils;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityNodeInfo;

import com.student.safeDesktop.accessibility.abllib.callback.AniCallBack;
import com.student.safeDesktop.accessibility.abllib.callback.AnisCallBack;
import com.student.safeDesktop.service.NewAccessibilityService;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds and works nodes of the window in front, through the running NewAccessibilityService.
 * Without the service (not switched on) every search finds nothing.
 */
public class AblViewUtil {

    /**
     * The index-th node (counting from 0) whose text contains text, in a list of its own; null when
     * the window has fewer matches.
     */
    public static List<AccessibilityNodeInfo> findByText(String text, int index) {
        List<AccessibilityNodeInfo> list = new ArrayList<>();
        collect(getRoot(), text, false, list);
        // With three matches, index 2 gives the third node, while index 3 gives null rather than
        // an empty list; click(List) ignores that null.
        if (list.size() <= index) return null;
        List<AccessibilityNodeInfo> result = new ArrayList<>();
        result.add(list.get(index));
        return result;
    }

    /** All nodes with the view id (e.g. "android:id/title"), or fail. */
    public static void findById(String id, AnisCallBack callBack) {
        List<AccessibilityNodeInfo> list = new ArrayList<>();
        collect(getRoot(), id, true, list);
        // An empty or null id also ends here, because collect adds nothing for it.
        if (list.isEmpty()) {
            callBack.fail();
        } else {
            callBack.success(list);
        }
    }

    /** The index-th node (counting from 0) with the view id, or fail. */
    public static void findById(String id, int index, AniCallBack callBack) {
        List<AccessibilityNodeInfo> list = new ArrayList<>();
        collect(getRoot(), id, true, list);
        if (list.size() <= index) {
            callBack.fail();
        } else {
            callBack.success(list.get(index));
        }
    }

    /**
     * Accepts null so that findByText's result can be passed straight in; nodes are clicked in
     * list order.
     */
    public static void click(List<AccessibilityNodeInfo> list) {
        if (list == null) return;
        for (AccessibilityNodeInfo info : list) {
            click(info);
        }
    }

    /** Clicks the node, or its nearest clickable parent when the node itself is not clickable. */
    public static void click(AccessibilityNodeInfo info) {
        // The climb ends at the root, whose parent is null, and in that case nothing is clicked.
        while (info != null && !info.isClickable()) {
            info = info.getParent();
        }
        if (info != null) {
            info.performAction(AccessibilityNodeInfo.ACTION_CLICK);
        }
    }

    public static void back() {
        NewAccessibilityService service = NewAccessibilityService.getInstance();
        if (service != null) {
            service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
        }
    }

    private static AccessibilityNodeInfo getRoot() {
        NewAccessibilityService service = NewAccessibilityService.getInstance();
        // Without the service the root is null, which collect treats as an empty tree.
        return service == null ? null : service.getRootInActiveWindow();
    }

    private static void collect(AccessibilityNodeInfo node, String key, boolean byId, List<AccessibilityNodeInfo> list) {
        // This also skips null children returned by getChild, and an empty key matches no node
        // instead of every node.
        if (node == null || key == null || key.isEmpty()) return;
        if (byId) {
            // The match is exact on the full resource name, package prefix included, while text
            // only needs to contain the key.
            if (key.equals(node.getViewIdResourceName())) list.add(node);
        } else if (node.getText() != null && node.getText().toString().contains(key)) {
            list.add(node);
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            // Children follow their parent in index order, which gives the document order that the
            // index arguments count in.
            collect(node.getChild(i), key, byId, list);
        }
    }
}
