/*
 * Drives RepairListActivity's four state tabs against the stub server, and tests LoadingStateView
 * on its own. The first test opens on the last tab and selects each tab going back, finding each
 * tab's fragment by its pager tag. On the first tab it then changes an order on the server, calls
 * the refresh listener directly and taps row buttons and a row. Finally it stops and restarts the
 * server to walk through the error view and retry. The restarted server loads its seed data
 * afresh, so the old login is gone and the accepted order is new again.
 */
package com.pelmebex.repair.server;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmebex.repair.server.activity.OverTimeActivity;
import com.pelmebex.repair.server.activity.RepairDetailActivity;
import com.pelmebex.repair.server.activity.RepairListActivity;
import com.pelmebex.repair.server.model.User;
import com.pelmebex.repair.server.widget.LoadingStateView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 5: the order lists, four tabs by state, pull to refresh, retry on error, a row's check-in
 * button (check, or overtime once past the arrival time) and a row's click.
 */
public class RepairListTest extends AppTestCase {

    @Test
    @Config(qualifiers = "h1200dp")
    public void listsShowOrdersByStateRefreshRetryAndCheckIn() throws Exception {
        User user = login(PHONE);
        // listMode 3 opens the activity on the fourth tab, which is checked next.
        RepairListActivity activity = launch(RepairListActivity.class, intent(RepairListActivity.class).putExtra("listMode", 3));
        TabLayout tabs = activity.findViewById(R.id.id_tablayout);
        assertEquals(3, tabs.getSelectedTabPosition());
        String[] titles = {"待报价", "待维修", "待验收", "待收款"};
        // The last entry spells out a whole row, one line per shown text as texts joins them, so
        // it checks their order too.
        String[] rows = {"赵记服装", "周氏美发", "吴记茶行", "郑氏烟酒\n佛山市禅城区祖庙路 5 号\n更换卷帘门锁\n1\n待收金额：￥"};
        // Walks back from the tab already open; selecting a tab loads its page.
        for (int i = 3; i >= 0; i--) {
            tabs.getTabAt(i).select();
            ListView list = page(activity, i).getView().findViewById(R.id.id_listview);
            waitFor(() -> list.getChildCount() > 0);
            assertEquals(titles[i], tabs.getTabAt(i).getText());
            assertTrue(texts(list.getChildAt(0)).contains(rows[i]));
        }

        // 1004 (due in two hours) and 1005 (checked in: no button); 1002, accepted with a time
        // already past, comes with a pull to refresh
        Fragment offers = page(activity, 0);
        ListView list = offers.getView().findViewById(R.id.id_listview);
        assertEquals(2, list.getCount());
        // An arrival ten minutes past, in seconds as the API takes it; past is how the list will
        // print it.
        long arrival = System.currentTimeMillis() / 1000 - 600;
        String past = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(arrival * 1000));
        get("api/receiveOrder?auth=" + user.getAuth() + "&order_id=1002&arrival_time=" + arrival);
        SwipeRefreshLayout refresh = offers.getView().findViewById(R.id.id_swipefresh);
        // The pull gesture isn't simulated: SwipeRefreshLayout's private listener is read by
        // reflection and called as a pull would call it.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        waitFor(() -> list.getCount() == 3 && !refresh.isRefreshing());
        // The stub keeps orders in a TreeMap by id, so 1002 is listed first, with its store and
        // formatted arrival.
        assertTrue(texts(list.getChildAt(0)).contains("好邻居便利店") && texts(list.getChildAt(0)).contains("预约到达时间：" + past));
        // Row 2 is 1005, already checked in, so its button is hidden.
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.id_repair_button).getVisibility());

        // Past its arrival, 1002's button opens the overtime screen instead of calling the server.
        list.getChildAt(0).findViewById(R.id.id_repair_button).performClick();
        assertEquals(OverTimeActivity.class.getName(), nextStarted().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle(); // the debounced clicks come back on
        View check = list.getChildAt(1).findViewById(R.id.id_repair_button);
        assertEquals(View.VISIBLE, check.getVisibility());
        // 1004 is still before its arrival, so this checks in on the server, and the reloaded row
        // then hides its button.
        check.performClick();
        waitFor(() -> list.getChildAt(1).findViewById(R.id.id_repair_button).getVisibility() == View.GONE);
        // Position 1 opens the detail of the second row's order.
        list.performItemClick(list.getChildAt(1), 1, 0);
        Intent detail = nextStarted();
        assertEquals(RepairDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1004", detail.getStringExtra("order_id"));

        // with the server down the list shows its error view; a tap retries
        server.stop();
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        View error = offers.getView().findViewById(R.id.viewError);
        // The error view takes the place of the refresh layout.
        waitFor(() -> error.getVisibility() == View.VISIBLE && refresh.getVisibility() == View.GONE);
        // A new stub on the same port starts from its seed data with no tokens, so the retry below
        // is refused with the login-expired toast and the error view stays.
        server = StubServer.start(8765);
        error.performClick();
        waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, error.getVisibility());
        // After a new login the retry succeeds; 1002's acceptance was lost with the old server, so
        // the tab again holds two rows.
        login(PHONE);
        error.performClick();
        waitFor(() -> refresh.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(2, list.getCount());
    }

    /**
     * LoadingStateView: its state view takes the content's slot in the parent, and each state
     * shows only its own view; a text set for the empty state shows at the next show.
     */
    @Test
    public void loadingStateViewShowsOneStateAtATime() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout parent = new LinearLayout(context);
        // A placeholder comes first, so the content sits at index 1 and the checks below can show
        // where the state view went.
        parent.addView(new View(context));
        TextView content = new TextView(context);
        content.setText("content");
        parent.addView(content, new LinearLayout.LayoutParams(100, 50));
        LoadingStateView states = new LoadingStateView();
        states.attach(content);
        // One child more than before, and the view at index 1 carries the content's 50 px height.
        assertEquals(3, parent.getChildCount());
        assertEquals(50, parent.getChildAt(1).getLayoutParams().height);
        assertEquals("content\n", texts(parent));
        // Set before any show; the empty state uses it at showEmpty.
        states.setEmptyText("none");
        states.showLoading();
        assertEquals("加载中…\n", texts(parent));
        states.showEmpty();
        assertEquals("none\n", texts(parent));
        states.showError();
        assertEquals("加载失败，点击重试\n", texts(parent));
        states.showContent();
        assertEquals("content\n", texts(parent));
    }

    /**
     * FragmentPagerAdapter tags its fragments android:switcher:<pager id>:<position>, so a tab's
     * page can be found without the adapter.
     */
    private static Fragment page(RepairListActivity activity, int position) {
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.id_viewpager + ":" + position);
    }
}
