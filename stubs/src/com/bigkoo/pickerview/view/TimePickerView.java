/*
 * Stand-in for TimePickerView of Android-PickerView 4.x (com.bigkoo.pickerview, not served): a
 * date picker within the builder's range; confirming tells the listener the date picked.
 */
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {

    private final DatePickerDialog dialog;

    public TimePickerView(Context context, final OnTimeSelectListener listener, Calendar date, Calendar startDate, Calendar endDate) {
        Calendar shown = date != null ? date : Calendar.getInstance();
        dialog = new DatePickerDialog(context, (view, year, month, dayOfMonth) -> {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(year, month, dayOfMonth);
            // The view passed here is the dialog's DatePicker; the library passes the view given
            // to show(View), which is null after a plain show().
            listener.onTimeSelect(picked.getTime(), view);
        }, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH));
        if (startDate != null) {
            dialog.getDatePicker().setMinDate(startDate.getTimeInMillis());
        }
        if (endDate != null) {
            dialog.getDatePicker().setMaxDate(endDate.getTimeInMillis());
        }
    }

    public void show() {
        dialog.show();
    }
}
