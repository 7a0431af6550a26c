package com.baidu.location;

/**
 * A stand-in for the unavailable Baidu location SDK's listener, written from the app's calls:
 * receives each fix that LocationClient delivers.
 */
public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
