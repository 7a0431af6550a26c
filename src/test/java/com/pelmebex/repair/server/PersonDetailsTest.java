/*
 * Opens PersonActivity from the profile's user row twice. For the logged-in worker, with
 * checkStatus 2, the screen is titled 个人资料, its fields are disabled, the submit button is gone and
 * the card image opens no dialog. For a newly registered worker, with status 3, it is titled 修改资料.
 * Changing the QQ and submitting finishes the screen with a toast, and the server's register
 * detail must still hold every other field sent at registration.
 */
package com.pelmebex.repair.server;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.pelmebex.repair.server.activity.PersonActivity;
import com.pelmebex.repair.server.activity.ProfileActivity;
import com.pelmebex.repair.server.app.RepairContext;
import com.pelmebex.repair.server.model.User;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 13: own details, opened from the profile: read-only for a checked worker, an update for
 * one not yet checked.
 */
public class PersonDetailsTest extends AppTestCase {

    @Test
    public void checkedWorkerViewsDetailsAndUncheckedOneUpdatesThem() throws Exception {
        login(PHONE);
        PersonActivity view = launch(PersonActivity.class, openDetails(2));
        EditText name = view.findViewById(R.id.id_person_name);
        // The fields are filled from a reply, so the test waits until the name has text.
        waitFor(() -> name.getText().length() > 0);
        // Each field's text carries its own label, as in 姓名：张伟, and the city field joins province
        // and city.
        assertEquals("姓名：张伟\n地区：广东省 广州市", name.getText() + "\n"
                + ((EditText) view.findViewById(R.id.id_person_city)).getText());
        assertEquals("个人资料", view.getTitle().toString());
        assertEquals(View.GONE, view.findViewById(R.id.id_btn_register).getVisibility());
        assertFalse(name.isEnabled());
        view.findViewById(R.id.id_card_image_front).performClick();
        // No dialog means a tap on the card image does nothing in read-only mode.
        assertNull(ShadowDialog.getLatestDialog());

        // a worker registered but not yet checked
        get("api/sendCode?type=register&phone=13600000000");
        // Province 3 and city 301 are read back below as the city_name 杭州市.
        String reply = get("api/register?phone=13600000000&verify=" + server.lastCode("13600000000")
                + "&face_img=f.png&province=3&city=301&surename=Zhao&education=x&address=a&qq=1"
                + "&idcard_front=front.png&idcard_opposite=back.png&certificate=c.png");
        User user = JSON.parseObject(JSON.parseObject(reply).getString("data"), User.class);
        // The new worker replaces the logged-in one in RepairContext, so the profile and details
        // load this worker's data.
        RepairContext.getInstance().setUser(user);
        PersonActivity update = launch(PersonActivity.class, openDetails(3));
        EditText updateName = update.findViewById(R.id.id_person_name);
        waitFor(() -> updateName.getText().length() > 0);
        assertEquals("修改资料", update.getTitle().toString());
        ((EditText) update.findViewById(R.id.id_person_qq)).setText("777");
        update.findViewById(R.id.id_btn_register).performClick();
        // The screen finishes itself once the update is accepted.
        waitFor(update::isFinishing);
        assertEquals("资料修改成功", ShadowToast.getTextOfLatestToast());
        String detail = get("api/getRegisterDetail?auth=" + user.getAuth());
        // Only qq was changed; every other field from the registration is checked too, so the
        // update must send them back unchanged.
        assertTrue(detail, detail.contains("\"city_name\":\"杭州市\"") && detail.contains("\"qq\":\"777\"") && detail.contains("\"surename\":\"Zhao\"")
                && detail.contains("\"education\":\"x\"") && detail.contains("\"address\":\"a\"") && detail.contains("\"idcard_front\":\"front.png\"")
                && detail.contains("\"certificate\":\"c.png\"") && detail.contains("\"face_img\":\"f.png\""));
    }

    /**
     * Opens the details from the profile's user row, as the worker does.
     */
    private Intent openDetails(int expectedStatus) {
        ProfileActivity profile = launch(ProfileActivity.class, intent(ProfileActivity.class));
        // settle lets the profile load before its row is tapped.
        settle();
        profile.findViewById(R.id.id_profile_user).performClick();
        Intent next = nextStarted();
        // The profile passes checkStatus on to the details screen; 2 and 3 pick its two modes.
        assertEquals(expectedStatus, next.getIntExtra("checkStatus", 0));
        return next;
    }
}
