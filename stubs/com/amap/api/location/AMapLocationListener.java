package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK (not served): receives the fixes of an AMapLocationClient.
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation amapLocation);
}
