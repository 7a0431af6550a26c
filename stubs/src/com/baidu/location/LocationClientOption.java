package com.baidu.location;

/**
 * A stand-in for the unavailable Baidu location SDK's client options, written from the app's
 * calls. LocationClient reads the scan span and the GPS switch; it reports the device's own
 * coordinates, so the coordinate type, address, description and POI settings are only kept.
 */
public class LocationClientOption {

    /** How fixes are obtained; high accuracy uses GPS and the network. */
    public enum LocationMode {
        Hight_Accuracy
    }

    private LocationMode locationMode = LocationMode.Hight_Accuracy;
    private String coorType;
    private int scanSpan;
    private boolean openGps;
    private boolean needAddress;
    private boolean needLocationDescribe;
    private boolean needLocationPoiList;

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /**
     * The time between fixes, in milliseconds.
     */
    public void setScanSpan(int scanSpan) {
        // In Baidu's SDK a span under 1000 means one fix only. LocationClient here instead keeps
        // requesting updates at whatever span is set.
        this.scanSpan = scanSpan;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setIsNeedLocationDescribe(boolean needLocationDescribe) {
        this.needLocationDescribe = needLocationDescribe;
    }

    public void setIsNeedLocationPoiList(boolean needLocationPoiList) {
        this.needLocationPoiList = needLocationPoiList;
    }

    int getScanSpan() {
        return scanSpan;
    }

    boolean isOpenGps() {
        return openGps;
    }
}
