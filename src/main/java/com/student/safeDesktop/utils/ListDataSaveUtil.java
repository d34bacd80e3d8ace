/*
 * Stores and restores lists as Gson JSON strings in one private SharedPreferences file, named by
 * the constructor argument and shared by both methods, with writes going through a single cached
 * editor.
 */
package com.student.safeDesktop.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ListDataSaveUtil {

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public ListDataSaveUtil(Context context, String sharePreferenceName) {
        preferences = context.getSharedPreferences(sharePreferenceName, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public <T> void setDataList(String name, List<T> datalist) {
        // A null or empty list is ignored, leaving whatever was stored before untouched.
        if (null == datalist || datalist.size() <= 0)
            return;
        Gson gson = new Gson();
        //转换成json数据，再保存
        String strJson = gson.toJson(datalist);
        // clear() wipes every key in the file first, so after a save only this name survives;
        // commit() writes synchronously.
        editor.clear();
        editor.putString(name, strJson);
        editor.commit();
    }

    public <T> List<T> getDataList(String name) {
        List<T> datalist = new ArrayList<T>();
        // A missing key yields a new empty list rather than null.
        String strJson = preferences.getString(name, null);
        if (null == strJson) {
            return datalist;
        }
        Gson gson = new Gson();
        datalist = gson.fromJson(strJson, new TypeToken<List<T>>() {
        }.getType());
        return datalist;
    }
}
