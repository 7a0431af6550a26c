/*
 * Shared setup for the quote tests. quote logs in, loads the global data from the server into
 * RepairContext, and launches RepairPriceActivity with the order extras the order detail passes.
 * row, click and add then reach into the launched screen. click idles the main looper after every
 * tap, so handlers and EventBus deliveries posted by one tap run before the next.
 */
package com.pelmebex.repair.server;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.pelmebex.repair.server.activity.RepairPriceActivity;
import com.pelmebex.repair.server.app.RepairContext;
import com.pelmebex.repair.server.model.GlobalData;
import com.pelmebex.repair.server.model.User;



import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the quote and material tests: opens the quote as the order detail does and taps its
 * views.
 */
public abstract class QuoteTestCase extends AppTestCase {

    /**
     * Set by quote; subclasses use its auth for their own server calls, so quote must run before
     * those calls.
     */
    protected User user;

    /** Logs in, keeps the server's global data as MainActivity does, and opens the quote. */
    protected RepairPriceActivity quote(String orderId, boolean editor, int workers) throws Exception {
        user = login(PHONE);
        String global = JSON.parseObject(get("api/getGlobalData?auth=" + user.getAuth())).getString("data");
        // Stored before launch, so the global data is already in place when the screen is created.
        RepairContext.getInstance().setGlobalData(JSON.parseObject(global, GlobalData.class));
        Intent intent = intent(RepairPriceActivity.class).putExtra("order_id", orderId)
                .putExtra("order_editor", editor).putExtra("customer_id", "205").putExtra("worker_count", workers);
        RepairPriceActivity quote = launch(RepairPriceActivity.class, intent);
        settle();
        return quote;
    }

    protected static View row(Activity quote, int index) {
        ListView rows = quote.findViewById(R.id.id_listview);
        // A ListView has no children until it is laid out; populateItems creates them so
        // getChildAt finds the row, and getChildAt returns null past the last one.
        shadowOf(rows).populateItems();
        return rows.getChildAt(index);
    }

    /** Taps a view and lets what it posts run, as between a user's taps. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the plus of a UINumberView (work hours, travel count, a row's count). */
    protected static void add(View numberView, int times) {
        for (int i = 0; i < times; i++) {
            click(numberView.findViewById(R.id.id_number_add));
        }
    }
}
