/*
 * Reads a launcher's favorites table through a ContentResolver, either to test whether a shortcut
 * with a given title exists or to print rows to standard output for inspection. The existence
 * check queries a hard-coded provider URI. Both dump methods query
 * LauncherSettings.Favorites.CONTENT_URI_SHORTCUT and differ only in which itemType value they
 * leave out and in the label they print.
 */
package com.student.safeDesktop.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.student.safeDesktop.LauncherSettings;

public class LauncherUtil {

    /**
     * 判断桌面是否有相应的快捷方式(使用中文标题)
     */
    public static boolean hasShortcut(Context context, String title) {
        // The title goes in as a selection argument rather than being spliced into the selection,
        // so quotes in it need no escaping. A null cursor, as when the provider cannot be
        // resolved, is read as no shortcut.
        Uri CONTENT_URI = Uri.parse("content://com.huawei.android.launcher.settings/favorites?notify=true");
        Cursor cursor = context.getContentResolver().query(CONTENT_URI, null,
                "title=?", new String[]{title}, null);
        if (cursor == null) {
            return false;
        }
        // Any matching row counts, so several rows with the same title still give true; the cursor
        // is closed on both paths before returning.
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        }

        cursor.close();
        return false;
    }

    public static void printShortcutInfo(Context context) {
        try {
            // favorites表内容的URI
            Uri CONTENT_URI = LauncherSettings.Favorites.CONTENT_URI_SHORTCUT;
            Cursor cursor = context.getContentResolver().query(
                    CONTENT_URI, null, "itemType!=?", new String[]{"1",}, null);
            int i = 0;
            String str;
            // Each row prints as a running index and its first five columns joined by commas with
            // a trailing comma, e.g. 0...桌面快捷方式...a,b,c,d,e,; a row that throws while being read
            // is skipped without output and without advancing the index.
            while (cursor.moveToNext()) {
                try {
                    str = "";
                    for (int j = 0; j < 5; j++) {
                        str = str + cursor.getString(j) + ",";
                    }
                    System.out.println(i++ + "...桌面快捷方式..." + str);
                } catch (Exception e) {

                }
            }
            cursor.close();

        } catch (Exception e) {

            e.printStackTrace();

        }
    }

    public static void printShortcutInfo1(Context context) {
        try {
            // favorites表内容的URI
            Uri CONTENT_URI = LauncherSettings.Favorites.CONTENT_URI_SHORTCUT;
            // Same dump as printShortcutInfo, but it keeps rows whose itemType is not 0 and tags
            // its lines with 桌面快捷方式1.
            Cursor cursor = context.getContentResolver().query(
                    CONTENT_URI, null, "itemType!=?", new String[]{"0",}, null);
            int i = 0;
            String str;
            while (cursor.moveToNext()) {
                try {
                    str = "";
                    for (int j = 0; j < 5; j++) {
                        str = str + cursor.getString(j) + ",";
                    }
                    System.out.println(i++ + "...桌面快捷方式1..." + str);
                } catch (Exception e) {

                }
            }
            cursor.close();

        } catch (Exception e) {

            e.printStackTrace();

        }
    }
}
