/*
 * Covers the three screens that need a reason before they submit: RepairDateActivity in accept
 * mode (show_mode 2) and refuse mode (show_mode 1), SuspendActivity and OverTimeActivity. submit
 * drives the shared pattern of an empty tap, then a filled one, and waits for the screen to
 * finish. detail reads the order back from the server with the logged-in user's auth, to check the
 * stored time or status. Accept mode also has a change-date page that demands a reason and then
 * returns to the time page.
 */
package com.pelmebex.repair.server;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;
import android.widget.ViewSwitcher;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmebex.repair.server.activity.OverTimeActivity;
import com.pelmebex.repair.server.activity.RepairDateActivity;
import com.pelmebex.repair.server.activity.RepairDetailActivity;
import com.pelmebex.repair.server.activity.SuspendActivity;
import com.pelmebex.repair.server.app.RepairContext;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 9 to 11: accept an order with an arrival date and time or refuse it, suspend an order,
 * apply for overtime; each screen first refuses an empty reason.
 */
public class ReasonScreensTest extends AppTestCase {

    @Test
    public void acceptsWithArrivalTimeOrRefusesWithReason() throws Exception {
        login(PHONE);
        Activity accept = launch(RepairDateActivity.class,
                intent(RepairDateActivity.class).putExtra("order_id", "1001").putExtra("show_mode", 2));
        ViewSwitcher pages = accept.findViewById(R.id.id_switcher);
        // The change button flips to the reschedule page, whose submit refuses an empty reason
        // first.
        accept.findViewById(R.id.id_btn_time_change).performClick();
        accept.findViewById(R.id.id_btn_date_submit).performClick();
        assertEquals("请输入改期原因", ShadowToast.getTextOfLatestToast());
        ((EditText) accept.findViewById(R.id.id_edit_date_reason)).setText("店里明天才开门");
        accept.findViewById(R.id.id_btn_date_submit).performClick();
        // Once a reason is given, the switcher is back on its first page, where the date and time
        // are chosen.
        assertEquals(0, pages.getDisplayedChild());
        // Tomorrow keeps the arrival in the future; DatePicker months are 0-based, hence the minus
        // one.
        LocalDate day = LocalDate.now().plusDays(1);
        ((DatePicker) accept.findViewById(R.id.id_datePicker))
                .updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        TimePicker time = accept.findViewById(R.id.id_timePicker);
        time.setHour(15);
        time.setMinute(30);
        // The screen shows the time with slashes and a zero-padded month and day; the server's
        // value is compared after swapping in dashes.
        String when = String.format("%d/%02d/%02d 15:30", day.getYear(), day.getMonthValue(), day.getDayOfMonth());
        assertTrue(texts(pages).contains("预计到达：" + when));
        accept.findViewById(R.id.id_btn_time_select).performClick();
        waitFor(accept::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(accept).getResultCode());
        // Accepting also opens the order's detail screen for the same order id.
        Intent detail = nextStarted();
        assertEquals(RepairDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra("order_id"));
        // substring(0, 16) keeps the date, hour and minute and drops anything after them.
        assertEquals(when.replace('/', '-'), detail("1001").getString("arrival_time").substring(0, 16));

        Activity refuse = launch(RepairDateActivity.class,
                intent(RepairDateActivity.class).putExtra("order_id", "1002").putExtra("show_mode", 1));
        submit(refuse, R.id.id_edit_reason, "请输入不接单原因", "路程太远");
        assertEquals(Activity.RESULT_OK, shadowOf(refuse).getResultCode());
        // Refusing with a reason moves 1002 to refused on the server.
        assertEquals("refused", server.orderState(1002));
    }

    @Test
    public void suspendsWithReason() throws Exception {
        login(PHONE);
        Activity screen = launch(SuspendActivity.class, intent(SuspendActivity.class).putExtra("order_id", "1004"));
        submit(screen, R.id.id_edit_reason, "请输入暂停原因", "店家停电");
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The suspended status name carries the reason that was given.
        assertEquals("已暂停（店家停电）", detail("1004").getString("status_name"));
    }

    @Test
    public void appliesForOvertimeWithReason() throws Exception {
        login(PHONE);
        // OverTimeActivity uses its own reason field id, which is why submit takes the id as a
        // parameter.
        Activity screen = launch(OverTimeActivity.class, intent(OverTimeActivity.class).putExtra("order_id", "1004"));
        submit(screen, R.id.id_edit_overtime_reason, "请输入延时原因", "路上堵车");
        assertEquals("待看图", detail("1004").getString("status_name")); // checked in
    }

    /** Submits once without a reason (the toast), then with it, until the screen closes. */
    private void submit(Activity screen, int reasonId, String toast, String reason) {
        // The first tap has no reason and must raise only the toast.
        screen.findViewById(R.id.id_btn_submit).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle(); // the button takes taps again
        ((EditText) screen.findViewById(reasonId)).setText(reason);
        screen.findViewById(R.id.id_btn_submit).performClick();
        // The filled submit reaches the server before the screen closes, so the test waits for it
        // to finish.
        waitFor(screen::isFinishing);
    }

    private JSONObject detail(String orderId) throws Exception {
        // Uses the auth that login left in the shared RepairContext, so login must come first.
        String auth = RepairContext.getInstance().getCurrentUser().getAuth();
        return JSON.parseObject(get("api/getDetail?auth=" + auth + "&order_id=" + orderId)).getJSONObject("data");
    }
}
