/*
 * Extends the order list with event handling, registering on the default EventBus between onCreate
 * and onDestroy. An ArriveTimeModel event compares its arrival time with the current clock. If
 * that time has passed, it opens the overtime screen. Otherwise it sends a check request tagged
 * GET_CHECK_TASK, and a successful reply reloads the list through onCustomResponse. An
 * OverTimeModel event reloads the list directly.
 */
package com.pelmebex.repair.server.fragment;

import android.os.Bundle;
import android.util.Log;

import retrofit.Response;

import com.pelmebex.repair.server.callback.WeakCallback;
import com.pelmebex.repair.server.model.ArriveTimeModel;
import com.pelmebex.repair.server.model.OverTimeModel;
import com.pelmebex.repair.server.model.RequestParams;
import com.pelmebex.repair.server.util.IntentLauncher;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 待报价
 */

public class WaitOfferFragment extends RepairFragment {

    /**
     * Arrival time in Unix seconds from the last parsed event. It is 0 before any event and keeps
     * the previous value when parsing fails.
     */
    private long arrivalTimeSeconds;

    private void parseArrivalTime(String arrival) {
        // Parsed in the device's default time zone; integer division then drops the milliseconds.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = format.parse(arrival);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            arrivalTimeSeconds = calendar.getTimeInMillis() / 1000;
            Log.d("oye", "===================" + arrivalTimeSeconds);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCustomResponse(String tag, Response<String> response) {
        requestList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEvent(ArriveTimeModel model) {
        parseArrivalTime(model.getArrival_time());

        long seconds = Calendar.getInstance().getTimeInMillis() / 1000;
        // Equal times count as not yet passed, so the check request is sent.
        if (seconds > arrivalTimeSeconds) {
            IntentLauncher.startOverTime(getContext(), model.getOrder_id() + "");
        } else {
            RequestParams params = new RequestParams();
            params.addParam("auth", context.getCurrentUser().getAuth());
            params.addParam("order_id", model.getOrder_id() + "");
            api.checkOrder(params.query()).enqueue(new WeakCallback("GET_CHECK_TASK", this));
        }
    }

    public void onEvent(OverTimeModel model) {
        if (model != null) {
            requestList();
        }
    }

}
