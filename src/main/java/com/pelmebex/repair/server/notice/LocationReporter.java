package com.pelmebex.repair.server.notice;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.pelmebex.repair.server.api.ApiService;
import com.pelmebex.repair.server.app.ApiClient;
import com.pelmebex.repair.server.app.RepairContext;
import com.pelmebex.repair.server.model.RequestParams;
import com.pelmebex.repair.server.util.UserPrefs;

import me.darkeet.android.log.DLog;

/**
 * use Baidu map service do location
 *
 */
public class LocationReporter implements BDLocationListener {

    private Context context;
    private LocationClient locationClient;
    private ApiService api;

    public LocationReporter(Context context) {
        this.context = context;
        // location upload service
        api = ApiClient.getInstance().create(ApiService.class);
        // setup baidu map location client
        setupLocationClient();
    }

    /**
     * Coordinates are sent as separate lng and lat strings, built from the double values.
     */
    private void uploadLocation(BDLocation location) {
        RequestParams params = new RequestParams();
        params.addParam("auth", RepairContext.getInstance().getCurrentUser().getAuth());
        params.addParam("lng", location.getLongitude() + "");
        params.addParam("lat", location.getLatitude() + "");

        // upload location to server
        api.uploadLocation(params.query()).enqueue(new LocationUploadCallback(this));
    }

    /**
     * This only configures and registers the listener; nothing is reported until start() is
     * called.
     */
    private void setupLocationClient() {
        // create client instance object
        locationClient = new LocationClient(context);
        locationClient.registerLocationListener(this);

        // setup client option
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll"); // 设置返回的定位结果坐标系

        // A fix is requested every 600,000 ms (10 minutes).
        option.setScanSpan(1000 * 60 * 10); // 10分钟执行一次定位
        option.setOpenGps(true); // 设置是否使用gps
        option.setIsNeedAddress(true); // 设置是否需要地址信息
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        locationClient.setLocOption(option);
    }

    public void start() {
        locationClient.start();
        DLog.d("start baidu location...");
    }

    /**
     * This nulls the client, so start() cannot be called again on this instance; create a new
     * reporter instead.
     */
    public void stop() {
        locationClient.stop();
        locationClient.unRegisterLocationListener(this);
        locationClient = null;
        DLog.d("stop baidu location...");
    }

    /**
     * Only GPS and network fixes are uploaded and saved, as "lat,lng". Other location types and a
     * null location are only logged or ignored.
     */
    @Override public void onReceiveLocation(BDLocation location) {
        if (location != null) {
            String locationMessage = location.getLatitude() + "," + location.getLongitude();
            DLog.d("baidu loaction", location.getLocType() + "--" + locationMessage);
            switch (location.getLocType()) {
                case BDLocation.TypeGpsLocation: // gps
                    uploadLocation(location);
                    UserPrefs.saveLocation(context, locationMessage);
                    break;
                case BDLocation.TypeNetWorkLocation: // network
                    uploadLocation(location);
                    UserPrefs.saveLocation(context, locationMessage);
                    break;
                default:
                    break;
            }
        }
    }
}
