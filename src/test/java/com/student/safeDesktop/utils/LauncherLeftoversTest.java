/*
 * Checks launcher helpers. LauncherUtil.hasShortcut queries a launcher's favorites provider by
 * title. ItemInfoMatcher matches items by package or component together with their user. FlagOp
 * adds or removes bits, and MultiHashMap keeps a list of values per key and can be cloned.
 */
package com.student.safeDesktop.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.student.safeDesktop.ItemInfo;
import com.student.safeDesktop.compat.UserHandleCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class LauncherLeftoversTest {

    /** The phone launcher's favorites table, holding one shortcut. */
    public static class LauncherFavorites extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "title", "intent", "container", "itemType"});
            if ("title=?".equals(selection) && "爱学生桌面".equals(args[0])) {
                cursor.addRow(new Object[]{1, "爱学生桌面", null, -100, 1});
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void hasShortcutAsksThePhoneLauncher() {
        Context context = RuntimeEnvironment.getApplication();
        // Before any provider is registered, hasShortcut returns false rather than throwing.
        assertFalse(LauncherUtil.hasShortcut(context, "爱学生桌面"));
        Robolectric.setupContentProvider(LauncherFavorites.class, "com.huawei.android.launcher.settings");
        assertTrue(LauncherUtil.hasShortcut(context, "爱学生桌面"));
        // A title the provider does not list is not reported as a shortcut.
        assertFalse(LauncherUtil.hasShortcut(context, "日历"));
    }

    @Test
    public void matchersFlagOpsAndMultiMap() {
        UserHandleCompat owner = new UserHandleCompat();
        ItemInfo item = new ItemInfo();
        // The item's user must match the user given to the matcher as well as its package or
        // component.
        item.user = owner;
        ComponentName chat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        assertTrue(ItemInfoMatcher.ofPackages(new HashSet<>(Arrays.asList("com.tencent.mm")), owner).matches(item, chat));
        // A second UserHandleCompat, though built the same way, does not match the item's user, so
        // the package match alone is not enough.
        assertFalse(ItemInfoMatcher.ofPackages(new HashSet<>(Arrays.asList("com.tencent.mm")), new UserHandleCompat()).matches(item, chat));
        assertTrue(ItemInfoMatcher.ofComponents(new HashSet<>(Arrays.asList(chat)), owner).matches(item, chat));
        assertFalse(ItemInfoMatcher.ofComponents(new HashSet<>(Arrays.asList(chat)), owner)
                .matches(item, new ComponentName("com.tencent.mm", "com.tencent.mm.Other")));

        // addFlag ORs the bit in (0b101 | 0b010 = 0b111), and removeFlag clears it (0b111 with
        // 0b010 cleared = 0b101).
        assertEquals(0b111, FlagOp.addFlag(0b010).apply(0b101));
        assertEquals(0b101, FlagOp.removeFlag(0b010).apply(0b111));
        assertEquals(0b101, FlagOp.NO_OP.apply(0b101));

        MultiHashMap<String, String> map = new MultiHashMap<>();
        map.addToList("school", "calc");
        // Adding the same value twice keeps both entries in the key's list.
        map.addToList("school", "calc");
        // The clone's list for "school" is separate: adding to the copy leaves the original with
        // two entries while the copy has three.
        MultiHashMap<String, String> copy = map.clone();
        copy.addToList("school", "dict");
        assertEquals(Arrays.asList("calc", "calc"), map.get("school"));
        assertEquals(3, copy.get("school").size());
    }
}
