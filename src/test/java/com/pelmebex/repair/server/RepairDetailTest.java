package com.pelmebex.repair.server;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelmebex.repair.server.activity.OverTimeActivity;
import com.pelmebex.repair.server.activity.RepairDateActivity;
import com.pelmebex.repair.server.activity.RepairDetailActivity;
import com.pelmebex.repair.server.activity.RepairPriceActivity;
import com.pelmebex.repair.server.activity.SuspendActivity;
import com.pelmebex.repair.server.app.RepairContext;
import com.pelmebex.repair.server.model.GlobalData;
import com.pelmebex.repair.server.model.OrderButton;
import com.pelmebex.repair.server.model.User;
import com.pelmebex.repair.server.widget.UIButtonView;
import com.pelmebex.repair.server.widget.UIFooterView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 6: the order detail, its photo rows, paper and buttons.
 */
@Config(qualifiers = "h2000dp")
public class RepairDetailTest extends AppTestCase {

    /**
     * The activity that open launched, replaced on each open; pick and dateScreen read the intents
     * it started and hand results back to it.
     */
    private RepairDetailActivity screen;
    /**
     * The detail's ListView: child 0 is the header, children 1 onward are the item rows, and
     * further rows follow, such as the paper row at child 3 for a two-item order. The 2000dp-tall
     * window set by the class's Config gives room for these rows to be laid out as children, which
     * getChildAt needs.
     */
    private ListView list;
    /**
     * Counts picked photos across one test, so each pick writes a file under its own name.
     */
    private int picks;

    @Test
    public void showsOrderAndSubmitsLookWithEachRowsPhotos() throws Exception {
        // The logged-in user is kept for the direct getDetail call at the end, which needs its
        // auth.
        User user = open("1005");
        String shown = texts(list);
        // The whole shown text is the failure message, so a miss prints what the list held.
        assertTrue(shown, shown.contains("孙家面馆") && shown.contains("下水堵塞") && shown.contains("更换下水管")
                && shown.contains("维修人员：张师傅") && shown.contains("提交看图并报价") && shown.contains("影响维修"));
        // With no photo in any row, the screen refuses before sending any request and shows the
        // upload-photos-first toast.
        tap("提交看图并报价");
        assertEquals("请先上传现场照片", ShadowToast.getTextOfLatestToast());

        // Picks into slot 0 of the second item row's look strip; each picked photo adds one child
        // to the strip, so it goes from one child to two here and from two to three on the next
        // pick.
        pick(slot(1, R.id.id_detail_images, 0), () -> photos(1, R.id.id_detail_images).getChildCount() == 2);
        pick(slot(1, R.id.id_detail_images, 1), () -> photos(1, R.id.id_detail_images).getChildCount() == 3);
        slot(1, R.id.id_detail_images, 0).performClick(); // removes the first again
        // The strip is back to two children, so only the photo from the second pick is left.
        waitFor(() -> photos(1, R.id.id_detail_images).getChildCount() == 2);
        // Photos alone are not enough: with no order type chosen, the screen asks for one.
        tap("提交看图并报价");
        assertEquals("请选择订单类型", ShadowToast.getTextOfLatestToast());

        // The type chooser opens as a popup window, found through the application's shadow rather
        // than through the activity.
        tap("请选择订单类型");
        ListView types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.id_listview);
        // Position 1 is the second type; getDetail below reports order_type 2, so in the served
        // global data position 1 maps to type id 2.
        types.performItemClick(null, 1, 1);
        waitFor(() -> texts(list).contains("安装"));
        tap("提交看图并报价");
        // Once the server accepts the look, the screen reloads and the look buttons give way to
        // the fill-quote button.
        waitFor(() -> texts(list).contains("填写报价"));
        // The submit also started the quote screen, in edit mode, for the order's customer 205.
        Intent price = nextStarted();
        assertEquals(RepairPriceActivity.class.getName(), price.getComponent().getClassName());
        assertTrue(price.getBooleanExtra("order_editor", false));
        assertEquals("205", price.getStringExtra("customer_id"));
        // The rows were sent one photo list each, so row 0 has no look photo and row 1 has the one
        // that survived the removal.
        JSONObject order = detail(user, "1005");
        assertEquals(2, order.getIntValue("order_type"));
        JSONArray rows = order.getJSONArray("project_data");
        assertEquals(0, rows.getJSONObject(0).getJSONArray("look").size());
        assertEquals(1, rows.getJSONObject(1).getJSONArray("look").size());
    }

    @Test
    public void finishesWithEachRowsPhotosAndPaper() throws Exception {
        User user = login(PHONE); // 1005 looked at and quoted, so that it waits for the repair
        // A template whose %s takes the API name; the two calls below send one look photo for row
        // 0 with type 1, then a one-line custom-material quote, which moves 1005 to waitfixed
        // without touching the screen.
        String at = "api/%s?auth=" + user.getAuth() + "&order_id=1005&data=";
        get(String.format(at, "getLook") + URLEncoder.encode("{data:[['x']],order_type:1}", "UTF-8"));
        get(String.format(at, "submitOffer") + URLEncoder.encode(
                "{data:[{material_id:0,num:1,text:'t',price:1}],work_type:1,work_hour:1,"
                + "market_manage_fee:0,market_work_fee:0,transport_fee:0}", "UTF-8"));
        // Opened only after the state change, so the first load already shows the after-repair
        // strips and the finish button.
        open("1005");
        // Finishing first demands after-repair photos, checked on the screen before any request.
        tap("完工提交");
        assertEquals("请先上传维修后的照片", ShadowToast.getTextOfLatestToast());
        pick(slot(1, R.id.id_detail_images_after, 0), () -> photos(1, R.id.id_detail_images_after).getChildCount() == 2);
        tap("完工提交");
        assertEquals("请先上传维修单据", ShadowToast.getTextOfLatestToast());
        // Child 3 comes after the header and the two items and holds the paper image; the pick
        // uploads it at once, so the wait ends on the success toast rather than on a strip count.
        pick(list.getChildAt(3).findViewById(R.id.id_imageView_paper_view),
                () -> "单据上传成功".equals(ShadowToast.getTextOfLatestToast()));
        tap("完工提交");
        // The screen reloads after the server accepts the finish, and waitcheck shows no finish
        // button.
        waitFor(() -> !texts(list).contains("完工提交"));
        JSONArray rows = detail(user, "1005").getJSONArray("project_data");
        // Finish photos are kept per row, apart from the look photos, so row 0 stays empty
        // although it got a look photo above.
        assertEquals(0, rows.getJSONObject(0).getJSONArray("finish").size());
        assertEquals(1, rows.getJSONObject(1).getJSONArray("finish").size());
        assertEquals("waitcheck", server.orderState(1005));
        // In waitcheck, view-quote is the only button. It opens the quote screen read-only, and
        // the default of true makes a missing extra fail the check.
        tap("查看报价");
        Intent price = nextStarted();
        assertEquals(RepairPriceActivity.class.getName(), price.getComponent().getClassName());
        assertFalse(price.getBooleanExtra("order_editor", true));
    }

    @Test
    public void checksAddsWorkerSuspendsAndRecovers() throws Exception {
        User user = open("1004"); // its arrival is two hours ahead: checking in asks the server
        // Before the arrival time, checking in is a server call; once it succeeds, the reload
        // shows the look buttons.
        tap("到店签到");
        waitFor(() -> texts(list).contains("提交看图并加入维修工"));
        // This time row 0's look strip: one picked photo takes it from one child to two.
        pick(slot(0, R.id.id_detail_images, 0), () -> photos(0, R.id.id_detail_images).getChildCount() == 2);
        tap("提交看图并加入维修工");
        // The second worker's name in the team line shows that both the look and the added worker
        // went through.
        waitFor(() -> texts(list).contains("维修人员：李师傅"));
        tap("影响维修");
        // Suspending goes through SuspendActivity, started for a result; the test makes that
        // screen's server call itself below.
        ShadowActivity.IntentForResult suspend = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(SuspendActivity.class.getName(), suspend.intent.getComponent().getClassName());
        get("api/suspendOrder?auth=" + user.getAuth() + "&order_id=1004&remark=rain"); // what that screen does
        // Handing back RESULT_OK makes the detail reload, and a suspended order shows only the
        // recover button.
        shadowOf(screen).receiveResult(suspend.intent, Activity.RESULT_OK, null);
        waitFor(() -> texts(list).contains("恢复维修"));
        tap("恢复维修");
        // Recovering returns the order to its looked state, where fill-quote shows again.
        waitFor(() -> texts(list).contains("填写报价"));
    }

    /**
     * The arrival-time rule: past the arrival time, checking in opens the overtime screen (before
     * it, the check goes to the server: see above). Accept and refuse open the date screen.
     */
    @Test
    public void acceptRefuseAndLateCheckOpenTheirScreens() throws Exception {
        User user = open("1001");
        tap("接受订单");
        // Accept and refuse both open the date screen under request code 2000, told apart only by
        // show_mode: 2 for accept, 1 for refuse.
        assertEquals(2, dateScreen().getIntExtra("show_mode", 0));
        tap("拒绝订单");
        Intent refuse = dateScreen();
        assertEquals(1, refuse.getIntExtra("show_mode", 0));
        get("api/receiveOrder?auth=" + user.getAuth() + "&order_id=1001&arrival_time="
                + (System.currentTimeMillis() / 1000 - 60)); // accepted for a minute ago
        // The accept was made on the server with an arrival a minute past; the result goes back
        // through the refuse intent, and the reload shows the check-in button of an accepted
        // order.
        shadowOf(screen).receiveResult(refuse, Activity.RESULT_OK, null);
        waitFor(() -> texts(list).contains("到店签到"));
        // Past the arrival time, check-in opens the overtime screen with the order id instead of
        // calling the server, so the status below stays pending check-in.
        tap("到店签到");
        Intent overtime = nextStarted();
        assertEquals(OverTimeActivity.class.getName(), overtime.getComponent().getClassName());
        assertEquals("1001", overtime.getStringExtra("order_id"));
        assertEquals("待签到", detail(user, "1001").getString("status_name"));
    }

    /** The server's button styles pick their backgrounds; any other falls back to red. The footer is bound. */
    @Test
    public void buttonStylesPickTheirBackgrounds() {
        // Built on the application context, outside any activity; each button becomes one child,
        // in the given order.
        UIButtonView view = new UIButtonView(RuntimeEnvironment.getApplication());
        view.setButtons(JSON.parseArray("[{style:'green'},{style:'blue'},{style:'red'},{style:'white_red'},"
                + "{style:'gray'},{style:'white_gray'},{style:'orange'}]", OrderButton.class));
        // Expected backgrounds, index for index: the white variants share their base colour's
        // background, and orange falls back to red.
        int[] backgrounds = {R.drawable.bg_button_green, R.drawable.bg_button_blue, R.drawable.bg_button_red,
                R.drawable.bg_button_red, R.drawable.bg_button_gray, R.drawable.bg_button_gray, R.drawable.bg_button_red};
        for (int i = 0; i < backgrounds.length; i++) {
            // The index is the failure message; Robolectric's shadow records which resource each
            // drawable was created from.
            assertEquals(i + "", backgrounds[i], shadowOf(view.getChildAt(i).getBackground()).getCreatedFromResId());
        }
        // the footer holds a worker row's name and phone
        View footer = new UIFooterView(RuntimeEnvironment.getApplication()) {};
        assertTrue(footer.findViewById(R.id.id_repair_detail_name) != null && footer.findViewById(R.id.id_repair_detail_phone) != null);
    }

    /**
     * Takes the next activity started for a result, checks that it is RepairDateActivity under
     * request code 2000 and returns its intent, so the caller can read show_mode or hand a result
     * back with it.
     */
    private Intent dateScreen() {
        ShadowActivity.IntentForResult date = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(RepairDateActivity.class.getName(), date.intent.getComponent().getClassName());
        assertEquals(2000, date.requestCode);
        return date.intent;
    }

    private User open(String orderId) throws Exception {
        User user = login(PHONE);
        // The envelope's data is taken as JSON text and parsed into GlobalData, which goes into
        // RepairContext before launch so the screen finds it when it starts.
        String global = JSON.parseObject(get("api/getGlobalData?auth=" + user.getAuth())).getString("data");
        RepairContext.getInstance().setGlobalData(JSON.parseObject(global, GlobalData.class));
        screen = launch(RepairDetailActivity.class,
                intent(RepairDetailActivity.class).putExtra("order_id", orderId));
        list = screen.findViewById(R.id.id_listview);
        // More than two children means the detail has loaded rows beyond the header.
        waitFor(() -> list.getChildCount() > 2);
        return user;
    }

    private JSONObject detail(User user, String orderId) throws Exception {
        return JSON.parseObject(get("api/getDetail?auth=" + user.getAuth() + "&order_id=" + orderId))
                .getJSONObject("data");
    }

    /** Taps the visible view with this text. */
    private void tap(String text) {
        // find gives null when no visible view has this text, so a missing button fails here with
        // a NullPointerException.
        find(list, text).performClick();
        // Runs what the click posted to the main looper, such as a toast or a started activity,
        // before the test checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search, in child order, for the first TextView whose text equals the given one;
     * a view that isn't VISIBLE is skipped together with its whole subtree, so hidden buttons
     * never match.
     */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The photo strip of an item row (the header is the list's first row). */
    private ViewGroup photos(int row, int id) {
        // 1 + row skips the header; id chooses the look strip or the after-repair strip inside
        // that row.
        return list.getChildAt(1 + row).findViewById(id);
    }

    private View slot(int row, int id, int index) {
        return photos(row, id).getChildAt(index);
    }

    /**
     * Taps a photo slot and picks a new picture from the gallery, as the system hands it back;
     * waits until the screen shows it.
     */
    private void pick(View slot, BooleanSupplier done) throws Exception {
        // The slot's click opens a chooser dialog, which idling lets show.
        slot.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // ++picks gives each pick a new name, for example pick1.jpg and then pick2.jpg.
        File file = new File(screen.getCacheDir(), "pick" + ++picks + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real 40 by 30 JPEG, so the screen gets an image it can decode and upload.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The upload answers asynchronously, so the caller's condition is polled rather than
        // checked once.
        waitFor(done);
    }
}
