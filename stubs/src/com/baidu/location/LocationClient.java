package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * A stand-in for the unavailable Baidu location SDK's client, written from the app's calls:
 * hands on to the device's android.location.LocationManager. start() requests updates from the
 * GPS (when the option opens it) and network providers that exist, at the option's scan span, and
 * delivers each fix to the registered listeners; stop() removes the requests.
 */
public class LocationClient {

    private static final String TAG = "LocationClient";

    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final List<LocationListener> requests = new ArrayList<LocationListener>();
    private LocationClientOption option = new LocationClientOption();

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (!requests.isEmpty()) {
            return;
        }
        LocationManager manager = getLocationManager();
        List<String> providers = manager.getAllProviders();
        if (option.isOpenGps() && providers.contains(LocationManager.GPS_PROVIDER)) {
            request(manager, LocationManager.GPS_PROVIDER, BDLocation.TypeGpsLocation);
        }
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            request(manager, LocationManager.NETWORK_PROVIDER, BDLocation.TypeNetWorkLocation);
        }
    }

    public void stop() {
        LocationManager manager = getLocationManager();
        for (LocationListener request : requests) {
            manager.removeUpdates(request);
        }
        requests.clear();
    }

    private LocationManager getLocationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * A provider that the app may not use (no location permission) is left out.
     */
    private void request(LocationManager manager, String provider, int locType) {
        LocationListener request = new ProviderListener(locType);
        try {
            // Baidu's client treats a scan span of 0 (or under 1000) as a request for a single
            // fix. Here a span of 0 becomes a minimum time of 0, so updates keep coming until
            // stop().
            manager.requestLocationUpdates(provider, Math.max(0, option.getScanSpan()), 0,
                    request, Looper.getMainLooper());
            requests.add(request);
        } catch (SecurityException e) {
            // Baidu's client reports a failed fix to its listeners with an error location type.
            // Here the listeners hear nothing when no provider could be requested.
            Log.w(TAG, "no permission for " + provider + " location", e);
        }
    }

    private void deliver(BDLocation location) {
        for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }

    /**
     * Turns one provider's fixes into BDLocations of that provider's type.
     */
    private class ProviderListener implements LocationListener {
        private final int locType;

        ProviderListener(int locType) {
            this.locType = locType;
        }

        @Override
        public void onLocationChanged(Location location) {
            deliver(new BDLocation(location.getLatitude(), location.getLongitude(), locType));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}
