/*
 * Copies a picked date into RepairDateActivity's shared calendar, then refreshes the shown text.
 * DatePicker's monthOfYear is zero-based, like Calendar.MONTH, so it is stored without adjustment.
 * Hour and minute keep whatever the time listener last set.
 */
package com.pelmebex.repair.server.activity;

import android.widget.DatePicker;

import java.util.Calendar;

class RepairDateChangedListener implements DatePicker.OnDateChangedListener {
    final RepairDateActivity activity;

    RepairDateChangedListener(RepairDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        activity.calendar.set(Calendar.YEAR, year);
        activity.calendar.set(Calendar.MONTH, monthOfYear);
        activity.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        activity.updateTimeText();
    }
}
