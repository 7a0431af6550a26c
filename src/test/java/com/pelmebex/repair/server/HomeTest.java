/*
 * Drives the home screen, MainActivity, after a login. It waits for the three new orders the
 * server returns and checks the first row's texts and images. It then taps the notice bar, the
 * avatar, the four header tabs, the row's two buttons and the row itself, checking the intent each
 * one starts. Handing a RESULT_OK back from the date screen, after the order was refused on the
 * server, must reload the list to two rows. A second test calls IntentLauncher.handleJump directly
 * with link and non-link jumps.
 */
package com.pelmebex.repair.server;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.pelmebex.repair.server.activity.MainActivity;
import com.pelmebex.repair.server.activity.ProfileActivity;
import com.pelmebex.repair.server.activity.RepairDateActivity;
import com.pelmebex.repair.server.activity.RepairDetailActivity;
import com.pelmebex.repair.server.activity.RepairListActivity;
import com.pelmebex.repair.server.model.JumpModel;
import com.pelmebex.repair.server.model.User;
import com.pelmebex.repair.server.util.IntentLauncher;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 4: the home screen's list, notice bar, avatar, header tabs, row buttons and row click.
 */
public class HomeTest extends AppTestCase {

    @Test
    public void homeShowsNewOrdersAndOpensTheirScreens() throws Exception {
        User user = login(PHONE);
        MainActivity main = launch(MainActivity.class, intent(MainActivity.class));
        ListView list = main.findViewById(R.id.id_listview);
        // The list fills asynchronously, so the test waits for the count instead of idling once.
        waitFor(() -> list.getCount() == 3);
        View row = list.getChildAt(0);
        // Texts come out in view order, one per line: shop name, address, then the fault
        // description.
        assertTrue(texts(row).contains("老王五金店\n广州市天河区天河路 18 号\n卫生间水管漏水，需更换水龙头\n"));
        ViewGroup images = row.findViewById(R.id.id_seller_itemview);
        assertEquals(2, images.getChildCount());
        // The second image view's tag holds its picture URL, which points at the test server.
        assertEquals("http://localhost:8765/files/item.png", images.getChildAt(1).findViewById(R.id.id_imageView).getTag());

        View bar = main.findViewById(R.id.id_main_snackbar);
        assertTrue(texts(bar).startsWith("平台公告：接单后请按预约时间到店签到"));
        bar.findViewById(R.id.id_snckbar_text).performClick();
        // The notice opens as an ACTION_VIEW intent at the server's notice URL.
        Intent link = nextStarted();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://localhost:8765/notice", link.getDataString());
        main.findViewById(R.id.id_main_avatar).performClick();
        assertEquals(ProfileActivity.class.getName(), nextStarted().getComponent().getClassName());
        int[] tabs = {R.id.id_wait_price, R.id.id_wait_fix, R.id.id_wait_receive, R.id.id_wait_money};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            Intent next = nextStarted();
            assertEquals(RepairListActivity.class.getName(), next.getComponent().getClassName());
            // All four tabs open the same list screen; they differ only in listMode, 0 to 3 in tab
            // order.
            assertEquals(i, next.getIntExtra("listMode", -1));
        }

        int[] buttons = {R.id.id_seller_btn_not_receive, R.id.id_seller_btn_start_price};
        // Kept from the loop so the last date intent can be handed back as the result further
        // down.
        Intent date = null;
        for (int i = 0; i < buttons.length; i++) {
            shadowOf(Looper.getMainLooper()).idle(); // the debounced clicks come back on
            row.findViewById(buttons[i]).performClick();
            date = nextStarted();
            assertEquals(RepairDateActivity.class.getName(), date.getComponent().getClassName());
            assertEquals("1001", date.getStringExtra("order_id"));
            // The not-receive button opens the date screen with show_mode 1, and the start-price
            // button with show_mode 2, both for order 1001.
            assertEquals(i + 1, date.getIntExtra("show_mode", 0));
        }
        // Position 0 acts as a tap on the first row, whose order is 1001.
        list.performItemClick(row, 0, 0);
        Intent detail = nextStarted();
        assertEquals(RepairDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra("order_id"));

        // the order refused on the date screen leaves the home list when it returns
        get("api/refuseOrder?auth=" + user.getAuth() + "&order_id=1001&remark=busy");
        // Order 1001 was refused on the server first, so the reload this result triggers leaves 2
        // rows, now headed by the next shop.
        shadowOf(main).receiveResult(date, Activity.RESULT_OK, new Intent());
        waitFor(() -> list.getCount() == 2);
        assertTrue(texts(list.getChildAt(0)).contains("好邻居便利店"));

        shadowOf(Looper.getMainLooper()).idle(); // the debounced clicks come back on
        bar.findViewById(R.id.id_snckbar_close).performClick();
        // The close button hides the bar completely with GONE.
        assertEquals(View.GONE, bar.getVisibility());
    }

    /**
     * handleJump: a link opens the browser at its value, another kind opens nothing, and a link
     * that no app can open is let go.
     */
    @Test
    public void handleJumpOpensOnlyLinks() {
        // A bare Activity is enough as the context that handleJump starts from.
        Activity activity = Robolectric.setupActivity(Activity.class);
        JumpModel jump = new JumpModel();
        jump.setJump("link");
        jump.setJump_value("http://localhost:8765/notice");
        IntentLauncher.handleJump(activity, jump);
        Intent link = nextStarted();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://localhost:8765/notice", link.getDataString());

        jump.setJump("order");
        IntentLauncher.handleJump(activity, jump);
        // A jump of kind order starts no activity.
        assertNull(nextStarted());

        jump.setJump("link");
        // With checkActivities on, an intent that matches no registered activity fails to start,
        // as on a device with no browser. handleJump must not throw, and nothing is queued.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        IntentLauncher.handleJump(activity, jump);
        assertNull(nextStarted());
    }
}
