/*
 * Opens the material picker from the first row of a quote for order 1005 and picks a material four
 * ways. It picks by label within a filter, after switching filters, by name search, and as a
 * custom entry with a name and a price. pickFor taps the row's material name, launches the intent
 * that tap starts and waits for the filter list. shown makes the list build its rows before their
 * texts are read. Each pick finishes the picker and shows its name and price in the quote row.
 */
package com.pelmebex.repair.server;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ViewSwitcher;

import com.pelmebex.repair.server.activity.MaterialActivity;
import com.pelmebex.repair.server.activity.RepairPriceActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 8: materials (MaterialActivity), opened from a quote row; the pick fills that row.
 */
public class MaterialTest extends QuoteTestCase {

    private MaterialActivity pickFor(RepairPriceActivity quote) {
        click(row(quote, 0).findViewById(R.id.id_material_name));
        Intent pick = nextStarted();
        // The picker's intent carries the quote's customer_id, 205.
        assertEquals("205", pick.getStringExtra("customer_id"));
        MaterialActivity materials = launch(MaterialActivity.class, pick);
        // Materials load asynchronously; any filter row means the first reply has arrived.
        waitFor(() -> ((ListView) materials.findViewById(R.id.id_listview_filter)).getCount() > 0);
        return materials;
    }

    private static String shown(ListView list) {
        // A ListView that was never laid out has no child rows; populateItems builds them from the
        // adapter so texts can read them.
        shadowOf(list).populateItems();
        return texts(list);
    }

    @Test
    public void materialIsPickedFromFiltersLabelsSearchOrCustom() throws Exception {
        RepairPriceActivity quote = quote("1005", true, 1);
        MaterialActivity materials = pickFor(quote);
        ListView filters = materials.findViewById(R.id.id_listview_filter);
        ListView content = materials.findViewById(R.id.id_listview_content);
        waitFor(() -> shown(content).contains("PPR水管 20mm"));
        // Four filters, 自定义 being the last; the first is checked when the screen opens.
        assertEquals("水暖\n电工\n五金\n自定义\n", shown(filters));
        assertTrue(filters.isItemChecked(0));
        // The labels sit inside the first child of the content list's first header view.
        ViewGroup labels = (ViewGroup) ((ViewGroup) shadowOf(content).getHeaderViews().get(0)).getChildAt(0);
        assertEquals("水管\n龙头\n", texts(labels));
        click(labels.getChildAt(1));
        // After tapping 龙头 only faucets remain. The header's labels come first in the text because
        // the header is part of the list.
        assertEquals("水管\n龙头\n单冷水龙头\n￥35.0\n冷热水龙头\n￥68.0\n", shown(content));

        // Position 1 is 电工, which reloads both the labels and the content for that filter.
        filters.performItemClick(null, 1, 2);
        waitFor(() -> shown(content).contains("BV电线 2.5平方"));
        assertEquals("电线\n灯具\n", texts(labels));
        ((EditText) materials.findViewById(R.id.id_material_name)).setText("LED");
        click(materials.findViewById(R.id.id_material_search));
        waitFor(() -> shown(content).equals("LED灯管 1.2米\n￥25.0\nLED筒灯 5W\n￥18.0\n"));
        // A search clears the filter's checked state.
        assertFalse(filters.isItemChecked(1));
        // Position 2 counts the header as 0, so it picks the second item, LED筒灯 5W.
        content.performItemClick(null, 2, 0);
        assertTrue(materials.isFinishing());
        assertTrue(texts(row(quote, 0)).startsWith("LED筒灯 5W\n"));
        // The row shows the price with two decimals, 18.0 as ￥18.00.
        assertTrue(texts(row(quote, 0)).endsWith("￥18.00\n删除\n"));

        materials = pickFor(quote);
        ((ListView) materials.findViewById(R.id.id_listview_filter)).performItemClick(null, 3, 10000);
        // The tap above at position 3, 自定义, switches the picker to its custom form, the switcher's
        // second child.
        assertEquals(1, ((ViewSwitcher) materials.findViewById(R.id.id_material_switcher)).getDisplayedChild());
        ((EditText) materials.findViewById(R.id.id_material_custom_name)).setText(" 生料带 ");
        // a price that is not a number is ignored like an empty one
        ((EditText) materials.findViewById(R.id.id_material_custom_price)).setText(".");
        click(materials.findViewById(R.id.id_material_custom_ok));
        // With no valid price the custom entry is refused, and the picker stays open.
        assertFalse(materials.isFinishing());
        ((EditText) materials.findViewById(R.id.id_material_custom_price)).setText("3.5");
        click(materials.findViewById(R.id.id_material_custom_ok));
        assertTrue(materials.isFinishing());
        // The spaces around the name are trimmed, and 3.5 shows as ￥3.50.
        assertTrue(texts(row(quote, 0)).startsWith("生料带\n"));
        assertTrue(texts(row(quote, 0)).endsWith("￥3.50\n删除\n"));
    }
}
