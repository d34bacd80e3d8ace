/*
 * Builds predicates over an ItemInfo and a ComponentName. One kind matches on the component's
 * package name, the other on the whole component. Both also require the item's user to equal the
 * given user.
 */
package com.student.safeDesktop.utils;

import android.content.ComponentName;

import com.student.safeDesktop.ItemInfo;
import com.student.safeDesktop.compat.UserHandleCompat;

import java.util.HashSet;

public abstract class ItemInfoMatcher {

    public abstract boolean matches(ItemInfo info, ComponentName cn);

    public static ItemInfoMatcher ofPackages(final HashSet<String> packageNames, final UserHandleCompat user) {
        return new ItemInfoMatcher() {
            @Override
            public boolean matches(ItemInfo info, ComponentName cn) {
                // The package comes from cn, not from info, so callers must pass the component
                // that belongs to the item.
                return packageNames.contains(cn.getPackageName()) && info.user.equals(user);
            }
        };
    }

    public static ItemInfoMatcher ofComponents(final HashSet<ComponentName> components, final UserHandleCompat user) {
        return new ItemInfoMatcher() {
            @Override
            public boolean matches(ItemInfo info, ComponentName cn) {
                return components.contains(cn) && info.user.equals(user);
            }
        };
    }
}
