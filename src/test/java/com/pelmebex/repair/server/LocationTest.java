/*
 * Checks that LocationReporter uploads each GPS or network fix to the server and saves it in the
 * default shared preferences as "lat,lng". The first test goes through MainActivity, which starts
 * the reporter, and feeds a fix to Robolectric's LocationManager. The second starts a reporter on
 * its own and also hands it a BDLocation of another type directly.
 */
package com.pelmebex.repair.server;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;

import com.baidu.location.BDLocation;
import com.pelmebex.repair.server.activity.MainActivity;
import com.pelmebex.repair.server.notice.LocationReporter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 18: the location reporter that Main starts uploads and saves each fix.
 */
public class LocationTest extends AppTestCase {

    @Test
    public void mainReportsGpsFix() throws Exception {
        login(PHONE);
        launch(MainActivity.class, intent(MainActivity.class));
        fix(LocationManager.GPS_PROVIDER, 23.13, 113.26);

        waitFor(() -> server.lastLocation(PHONE) != null);
        // The server holds longitude first: 113.26, 23.13 for a fix at latitude 23.13 and
        // longitude 113.26. The saved preference holds latitude first.
        assertArrayEquals(new double[]{113.26, 23.13}, server.lastLocation(PHONE), 1e-9);
        assertEquals("23.13,113.26", savedLocation());
    }

    /**
     * A network fix is reported as a GPS fix is; a fix of any other kind is neither uploaded nor
     * saved.
     */
    @Test
    public void onlyGpsAndNetworkFixesAreReported() throws Exception {
        login(PHONE);
        // Built on the application alone, with no screen, and started so it gets fixes from the
        // location manager.
        LocationReporter reporter = new LocationReporter(RuntimeEnvironment.getApplication());
        reporter.start();
        fix(LocationManager.NETWORK_PROVIDER, 22.54, 114.06);
        waitFor(() -> server.lastLocation(PHONE) != null);
        assertEquals("22.54,114.06", savedLocation());

        // the SDK's other kinds, such as an offline fix (66), come with other types
        Constructor<BDLocation> other = BDLocation.class.getDeclaredConstructor(double.class, double.class, int.class);
        // That three-argument constructor is reached by reflection to build a fix with a chosen
        // type.
        other.setAccessible(true);
        reporter.onReceiveLocation(other.newInstance(30.0, 120.0, 66));
        // settle gives any upload time to happen; since none should, the server still holds the
        // earlier network fix.
        settle();
        assertArrayEquals(new double[]{114.06, 22.54}, server.lastLocation(PHONE), 1e-9);
        assertEquals("22.54,114.06", savedLocation());
    }

    private static void fix(String provider, double lat, double lng) {
        Location location = new Location(provider);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // simulateLocation hands the fix to the listeners registered on this manager.
        shadowOf(manager).simulateLocation(location);
    }

    private static String savedLocation() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("location", null);
    }
}
