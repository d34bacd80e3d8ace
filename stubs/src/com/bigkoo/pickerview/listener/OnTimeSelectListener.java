/*
 * Stand-in for OnTimeSelectListener of Android-PickerView 4.x (com.bigkoo.pickerview, not
 * served): told the date the user picked.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
