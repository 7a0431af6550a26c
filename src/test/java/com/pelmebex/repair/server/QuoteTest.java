/*
 * Tests RepairPriceActivity, the quote screen, against the local test server. The tests build a
 * new offer from blank rows, a picked material, an hourly fee, hours and travel. They also edit a
 * loaded offer, confirm a payment, and follow the running total and which material rows an offer
 * sends. Each test opens the screen through quote, which logs in and stores the global data first,
 * then taps with click and add so the work each tap posts runs before the next. Materials and fee
 * types arrive either from their pickers or as objects posted on EventBus, as a pick would post
 * them. Results are read back from the server through offer and the order state.
 */
package com.pelmebex.repair.server;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmebex.repair.server.activity.MaterialActivity;
import com.pelmebex.repair.server.activity.RepairPriceActivity;
import com.pelmebex.repair.server.app.RepairContext;
import com.pelmebex.repair.server.model.MaterialModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 7: the quote (RepairPriceActivity), and the rules it rests on: its total and which material
 * rows an offer sends.
 */
public class QuoteTest extends QuoteTestCase {

    /** Submits the look of order 1005 (checked in, waitoffer), after which it takes an offer. */
    private void look1005() throws Exception {
        // The data JSON is URL-encoded because it travels in the query string, and the user's auth
        // comes from quote, so quote must run first.
        String data = "{\"order_type\":1,\"data\":[[\"http://localhost:8765/files/item.png\"]]}";
        get("api/getLook?auth=" + user.getAuth() + "&order_id=1005&data=" + URLEncoder.encode(data, StandardCharsets.UTF_8));
    }

    private JSONObject offer(int orderId) throws Exception {
        // Returns the stored offer's data object, which holds content (with pay_fee) and the
        // material array the assertions read.
        return JSON.parseObject(get("api/getOffer?auth=" + user.getAuth() + "&order_id=" + orderId)).getJSONObject("data");
    }

    private static String total(Activity quote) {
        // The text is compared as shown, with the currency sign and two decimals.
        return ((TextView) quote.findViewById(R.id.id_total_price_view)).getText().toString();
    }

    @Test
    public void newOfferIsPricedAndSubmitted() throws Exception {
        // Editor mode with one worker opens an empty quote that starts with one blank material
        // row.
        RepairPriceActivity quote = quote("1005", true, 1);
        look1005();
        // Removing the only row leaves no material, so the price button is refused with the
        // material hint.
        click(row(quote, 0).findViewById(R.id.id_material_remove));
        click(quote.findViewById(R.id.id_btn_price));
        assertEquals(quote.getString(R.string.str_repair_material_select_hint), ShadowToast.getTextOfLatestToast());
        click(quote.findViewById(R.id.id_price_add));
        // Clears the first refusal's toast, so the next assertion can only pass if submit raises
        // the hint again for the new blank row.
        ShadowToast.reset();
        click(quote.findViewById(R.id.id_btn_price));
        // a blank row is no material
        assertEquals(quote.getString(R.string.str_repair_material_select_hint), ShadowToast.getTextOfLatestToast());

        // Tapping a row's name starts MaterialActivity; launching it and tapping an item brings
        // the pick back into that row.
        click(row(quote, 0).findViewById(R.id.id_material_name));
        Intent pick = nextStarted();
        assertEquals(MaterialActivity.class.getName(), pick.getComponent().getClassName());
        Activity materials = launch(MaterialActivity.class, pick);
        ListView content = materials.findViewById(R.id.id_listview_content);
        waitFor(() -> texts(content).contains("PPR水管 20mm"));
        // Position 1 of the material list; the row then shows PPR水管 20mm, whose 8.5 price enters
        // the total below.
        content.performItemClick(null, 1, 0);
        // Three taps of the row's plus set its count to 3.
        add(row(quote, 0).findViewById(R.id.id_material_count), 3);
        assertEquals("PPR水管 20mm", ((TextView) row(quote, 0).findViewById(R.id.id_material_name)).getText().toString());
        // With a material but no hourly fee chosen, submit is refused with the hourly-price hint.
        click(quote.findViewById(R.id.id_btn_price));
        assertEquals(quote.getString(R.string.str_repair_every_hource_price), ShadowToast.getTextOfLatestToast());

        click(quote.findViewById(R.id.id_every_hour_price_view));
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView fees = window.getContentView().findViewById(R.id.id_listview);
        // Position 1 of the fee popup is the 80 per hour choice; picking it also closes the popup.
        fees.performItemClick(null, 1, 1);
        assertFalse(window.isShowing());
        assertEquals("￥80", ((TextView) quote.findViewById(R.id.id_every_hour_price_view)).getText().toString());
        add(quote.findViewById(R.id.id_work_hour_view), 2);
        // Turning the city fee switch on hides the typed travel fee and shows the trip counter
        // instead.
        click(quote.findViewById(R.id.id_city_fee_view));
        assertEquals(View.GONE, quote.findViewById(R.id.id_travel_fee_view).getVisibility());
        assertEquals(View.VISIBLE, quote.findViewById(R.id.id_id_travel_fee_count_view).getVisibility());
        add(quote.findViewById(R.id.id_travel_fee_count), 2);
        ((EditText) quote.findViewById(R.id.id_market_manage_fee_view)).setText("10");
        ((EditText) quote.findViewById(R.id.id_market_work_fee_view)).setText("5");
        ((EditText) quote.findViewById(R.id.id_transport_fee_view)).setText("0");
        // 80/h * 2 h * 1 worker + 2 trips * 20 + 10 + 5 + 0 + 3 * 8.5
        assertEquals("￥240.50", total(quote));

        // Submitting sends the offer: the screen closes with RESULT_OK, 1005 moves to waitfixed,
        // and the stored pay_fee equals the 240.50 on screen (160 work + 40 travel + 15 fees +
        // 25.5 materials).
        click(quote.findViewById(R.id.id_btn_price));
        waitFor(quote::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(quote).getResultCode());
        assertEquals("waitfixed", server.orderState(1005));
        assertEquals("240.50", offer(1005).getJSONObject("content").getString("pay_fee"));
    }

    @Test
    public void loadedOfferIsEditedAndPaymentConfirmed() throws Exception {
        // 1006 already has an offer, so outside editor mode it shows that offer read-only: total
        // 207.00, its first row, no price button and a menu item to start editing.
        RepairPriceActivity quote = quote("1006", false, 1);
        assertEquals(View.VISIBLE, quote.findViewById(R.id.id_root_view).getVisibility());
        assertEquals("￥207.00", total(quote));
        assertTrue(texts(row(quote, 0)).startsWith("LED筒灯 5W"));
        assertEquals(View.GONE, quote.findViewById(R.id.id_btn_price).getVisibility());
        Toolbar toolbar = quote.findViewById(R.id.id_toolbar);
        assertEquals("修改报价", toolbar.getMenu().findItem(R.id.id_menu_text).getTitle().toString());

        // The menu item turns on editing, which the switch and fields below need before they take
        // input.
        shadowOf(quote).clickMenuItem(R.id.id_menu_text);
        // trips counted in the city, then switched off: one trip at the typed fee is sent
        click(quote.findViewById(R.id.id_city_fee_view));
        add(quote.findViewById(R.id.id_travel_fee_count), 2);
        click(quote.findViewById(R.id.id_city_fee_view));
        ((EditText) quote.findViewById(R.id.id_transport_fee_view)).setText("15");
        // The loaded 207.00 plus the typed transport fee of 15 gives 217.00; the two trips counted
        // while the switch was on no longer count once it is off.
        assertEquals("￥217.00", total(quote));
        click(quote.findViewById(R.id.id_btn_price));
        waitFor(quote::isFinishing);
        assertEquals("217.00", offer(1006).getJSONObject("content").getString("pay_fee"));

        // 1008 opens as an offer awaiting payment; confirming receipt makes the server mark the
        // order done.
        RepairPriceActivity pay = quote("1008", false, 1);
        assertEquals("￥175.00", total(pay));
        View button = pay.findViewById(R.id.id_button_pay);
        // The pay area is a group whose only text is the confirm label; the tap goes to its first
        // child.
        assertEquals("确认收款\n", texts(button));
        click(((ViewGroup) button).getChildAt(0));
        waitFor(pay::isFinishing);
        assertEquals("done", server.orderState(1008));
    }

    /** The total: materials, work fee times workers, and the travel fee by the city fee switch. */
    @Test
    public void totalFollowsWorkersTravelAndMaterials() throws Exception {
        // Two workers here, so the work fee is counted twice.
        RepairPriceActivity quote = quote("1005", true, 2);
        // Posting the first work fee type on EventBus selects it as the fee popup would.
        EventBus.getDefault().post(RepairContext.getInstance().getGlobalData().getWork_fee_type().get(0));
        // One hour: the first fee type works out to 50 per hour, so 50 × 1 h × 2 workers = 100,
        // plus one trip at 20 gives 120.00.
        add(quote.findViewById(R.id.id_work_hour_view), 1);
        // switch off, no typed fee: one trip at 20
        assertEquals("￥120.00", total(quote));
        ((EditText) quote.findViewById(R.id.id_travel_fee_edit_view)).setText("30");
        ((EditText) quote.findViewById(R.id.id_market_manage_fee_view)).setText("0");
        // A typed travel fee of 30 replaces the single trip: 100 + 30; a manage fee of 0 adds
        // nothing.
        assertEquals("￥130.00", total(quote));
        // a fee being typed, not yet a number, counts as 0
        ((EditText) quote.findViewById(R.id.id_market_manage_fee_view)).setText(".");
        assertEquals("￥130.00", total(quote));
        // switch on: the count's trips at 20, whatever was typed
        click(quote.findViewById(R.id.id_city_fee_view));
        // With the switch on and the count still 0, travel adds nothing: 100.
        assertEquals("￥100.00", total(quote));
        add(quote.findViewById(R.id.id_travel_fee_count), 3);
        // Three trips at 20: 100 + 60 = 160.
        assertEquals("￥160.00", total(quote));
        MaterialModel tape = new MaterialModel();
        tape.setName("生料带");
        tape.setPrice(2.5f);
        // A material with no id and a price of 2.5, posted as a pick, fills row 0.
        EventBus.getDefault().post(tape);
        ((EditText) row(quote, 0).findViewById(R.id.id_number_value)).setText("2");
        // Two of them at 2.5 add 5: 160 + 5; removing the row below takes the 5 back out.
        assertEquals("￥165.00", total(quote));
        click(row(quote, 0).findViewById(R.id.id_material_remove));
        assertEquals("￥160.00", total(quote));
    }

    /**
     * Only rows with a picked material and a count are sent; a custom one goes with its name and
     * price.
     */
    @Test
    public void offerSendsOnlyValidRows() throws Exception {
        RepairPriceActivity quote = quote("1005", true, 1);
        look1005();
        EventBus.getDefault().post(RepairContext.getInstance().getGlobalData().getWork_fee_type().get(0));
        // With the starting blank row, these two taps leave three rows.
        click(quote.findViewById(R.id.id_price_add));
        click(quote.findViewById(R.id.id_price_add));
        MaterialModel custom = new MaterialModel();
        custom.setName("生料带");
        custom.setPrice(3f);
        // A custom material with no id and a price of 3 fills row 0, and row 0 then gets a count
        // of 2, which makes it the only row that qualifies.
        EventBus.getDefault().post(custom);
        ((EditText) row(quote, 0).findViewById(R.id.id_number_value)).setText("2");
        click(row(quote, 1).findViewById(R.id.id_material_name));
        // A listed material with id 1102 goes into row 1 but is never given a count, so it is not
        // sent.
        MaterialModel uncounted = JSON.parseObject("{\"id\":1102,\"name\":\"PPR弯头 20mm\",\"price\":2}", MaterialModel.class);
        EventBus.getDefault().post(uncounted);
        // Row 2 gets a count but never a material, so it is not sent either.
        add(row(quote, 2).findViewById(R.id.id_material_count), 1);
        // The remaining fees are set to 0 so they add nothing to the offer.
        for (int id : new int[]{R.id.id_market_manage_fee_view, R.id.id_market_work_fee_view, R.id.id_transport_fee_view}) {
            ((EditText) quote.findViewById(id)).setText("0");
        }
        click(quote.findViewById(R.id.id_btn_price));
        waitFor(quote::isFinishing);
        JSONObject offer = offer(1005);
        assertEquals(1, offer.getJSONArray("material").size());
        JSONObject sent = offer.getJSONArray("material").getJSONObject(0);
        assertEquals("生料带", sent.getString("name"));
        // The custom row is sent with id 0, its own name and its price of 3.
        assertEquals(0, sent.getIntValue("id"));
        assertEquals(2, sent.getIntValue("count"));
        assertEquals(3.0, sent.getDoubleValue("price"), 0.001);
    }
}
