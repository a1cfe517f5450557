package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for the AMap location SDK (not served; the device's location service is not rebuilt):
 * the fix that AMapLocationClient reports, with the place it was configured with.
 */
public class AMapLocation extends Location {

    String province;
    String city;
    String district;
    String cityCode;
    String adCode;

    AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return 0;
    }

    public String getErrorInfo() {
        return "success";
    }

    public String getLocationDetail() {
        return "";
    }

    /** 1: a satellite fix. */
    public int getLocationType() {
        return 1;
    }

    public int getSatellites() {
        return 0;
    }

    public String getCountry() {
        return "中国";
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAddress() {
        return province + city + district;
    }

    public String getPoiName() {
        return "";
    }
}
