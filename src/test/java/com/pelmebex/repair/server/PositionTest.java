/*
 * Drives the city picker end to end. The person form's city field starts PositionActivity for a
 * result, and the test taps groups and children of its expandable list. The result is then handed
 * back to the form through Robolectric's shadow. A second launch with the same request checks that
 * a group with no children returns at once, with the province filled and a city id of 0. The
 * positions passed to performItemClick are flat list positions, so they shift whenever a group
 * above them is expanded.
 */
package com.pelmebex.repair.server;

import android.widget.EditText;
import android.widget.ExpandableListView;

import com.pelmebex.repair.server.activity.PersonActivity;
import com.pelmebex.repair.server.activity.PositionActivity;
import com.pelmebex.repair.server.model.City;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 14: pick a province and a city for the person form; opening one province closes the
 * others, and a province without cities is picked as it is.
 */
public class PositionTest extends AppTestCase {

    @Test
    public void pickedCityReturnsToPersonForm() {
        PersonActivity person = launch(PersonActivity.class, intent(PersonActivity.class));
        person.findViewById(R.id.id_person_city).performClick();
        IntentForResult request = shadowOf(person).getNextStartedActivityForResult();
        // Pins the request code PersonActivity uses for the picker, so the result sent back below
        // is matched to it.
        assertEquals(3000, request.requestCode);

        PositionActivity position = launch(PositionActivity.class, request.intent);
        ExpandableListView list = position.findViewById(R.id.id_expand_listview);
        // "全部", 北京市, 广东省, 浙江省, 香港特别行政区
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 5);
        // With nothing expanded, flat position 1 is the second group, so this tap expands group 1.
        list.performItemClick(null, 1, 1);
        assertTrue(list.isGroupExpanded(1));
        // 广东省 sits below 北京市's three cities
        list.performItemClick(null, 5, 2);
        // Opening group 2 must collapse group 1, so only one province stays open at a time.
        assertFalse(list.isGroupExpanded(1));
        assertTrue(list.isGroupExpanded(2));
        // With only group 2 open, groups 0 to 2 take flat positions 0 to 2 and group 2's children
        // follow, so position 4 is its second child; the id passed is 202.
        list.performItemClick(null, 4, 202);
        assertTrue(position.isFinishing());
        ShadowActivity result = shadowOf(position);
        // Robolectric does not pass results between activities by itself, so the picker's result
        // code and intent are given to the form by hand.
        shadowOf(person).receiveResult(request.intent, result.getResultCode(), result.getResultIntent());
        assertEquals("广东省 深圳市", ((EditText) person.findViewById(R.id.id_person_city)).getText().toString());

        PositionActivity again = launch(PositionActivity.class, request.intent);
        ExpandableListView groups = again.findViewById(R.id.id_expand_listview);
        waitFor(() -> groups.getExpandableListAdapter().getGroupCount() == 5);
        // Nothing is expanded in this fresh launch, so flat position 4 is the fifth group, which
        // has no cities; tapping it ends the picker with the province alone.
        groups.performItemClick(null, 4, 4);
        City city = shadowOf(again).getResultIntent().getParcelableExtra("cityBean");
        // Province id 4 and city id 0: a childless province comes back as a City with no city id.
        assertEquals("4 香港特别行政区 0", city.getProvinceId() + " " + city.getProvince() + " " + city.getId());
    }
}
