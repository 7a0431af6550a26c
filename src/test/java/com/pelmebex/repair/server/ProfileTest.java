/*
 * Walks the worker profile screen in one run after logging in. It waits for the name and job line
 * to load, then switches the status to rest through the popup list. It taps share, rate, about and
 * settings in turn, checking the intent each one starts, and finally logs out. Taps after the
 * first go through click, which settles first, because the screen's views drop taps that come too
 * soon after one another. The logout checks cover the shared RepairContext, the stored user and
 * the activity itself.
 */
package com.pelmebex.repair.server;

import android.content.Intent;
import android.widget.ListView;

import com.pelmebex.repair.server.activity.LoginActivity;
import com.pelmebex.repair.server.activity.ProfileActivity;
import com.pelmebex.repair.server.activity.SettingActivity;
import com.pelmebex.repair.server.app.RepairContext;
import com.pelmebex.repair.server.util.UserPrefs;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 12: the profile shows the user, sets work or rest, shares, rates, opens about and settings,
 * and logs out.
 */
public class ProfileTest extends AppTestCase {

    @Test
    public void profileShowsUserSetsRestSharesRatesAndLogsOut() throws Exception {
        login(PHONE);
        ProfileActivity profile = launch(ProfileActivity.class, intent(ProfileActivity.class));
        waitFor(() -> texts(profile.findViewById(R.id.id_content_base)).contains("张师傅\n水电维修工"));

        // work or rest: the second row of the receive window sends "rest"
        profile.findViewById(R.id.id_profile_receive).performClick();
        // The status choices live in a popup window, not in the activity's own view tree, so the
        // list is found through the application's shadow.
        ListView rows = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.id_listview);
        // A real row view is passed so the list's item click gets a child view as it would from a
        // finger; position 1 is the rest choice.
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        // The status change makes a server round trip, so the test waits until the shared current
        // user's working flag turns to 0.
        waitFor(() -> RepairContext.getInstance().getCurrentUser().getWorking() == 0);
        assertEquals(profile.getString(R.string.str_profile_update_status_success),
                ShadowToast.getTextOfLatestToast());

        click(profile, R.id.id_profile_recommend);
        // Sharing goes through a chooser that wraps an ACTION_SEND intent, and that intent's text
        // carries the app's package name.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("pkgname=com.pelmebex.repair.server"));

        click(profile, R.id.id_profile_rate);
        assertEquals("market://details?id=com.pelmebex.repair.server", nextStarted().getDataString());
        click(profile, R.id.id_profile_about);
        assertEquals("http://www.vendor.example/h5/about_us.html", nextStarted().getDataString());
        click(profile, R.id.id_profile_setting);
        assertEquals(SettingActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Logout must clear both the in-memory login and the stored auth, start LoginActivity and
        // close the profile.
        click(profile, R.id.id_btn_logout);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(RepairContext.getInstance().isLoggedIn());
        assertNull(UserPrefs.loadUser(profile).getAuth());
        assertTrue(profile.isFinishing());
    }

    /**
     * Taps a view once the previous tap's debounce has passed.
     */
    private void click(ProfileActivity profile, int id) {
        // Without this settle, a second tap soon after the first would be dropped by the view's
        // debounce and no intent would be started.
        settle();
        profile.findViewById(id).performClick();
    }
}
