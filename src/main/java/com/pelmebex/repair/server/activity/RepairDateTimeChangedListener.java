/*
 * Writes the picked hour (0–23) and minute into the same calendar the date listener updates, then
 * refreshes the text. The date fields are untouched, so both pickers combine into one moment.
 */
package com.pelmebex.repair.server.activity;

import android.widget.TimePicker;

import java.util.Calendar;

class RepairDateTimeChangedListener implements TimePicker.OnTimeChangedListener {
    final RepairDateActivity activity;

    RepairDateTimeChangedListener(RepairDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        activity.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        activity.calendar.set(Calendar.MINUTE, minute);
        activity.updateTimeText();
    }
}
