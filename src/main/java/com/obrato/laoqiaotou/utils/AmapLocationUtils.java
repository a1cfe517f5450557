/*
 * Formats an AMap location result as multi-line log text and builds the client options for
 * continuous location requests. When the error code is 0, getLocationStr also copies latitude,
 * longitude and region fields into BaseApplication's static setters and then posts
 * "action_location_successful". Listeners for that event can therefore read fresh values from
 * BaseApplication. On any other code it only formats the error code, info and detail. Both
 * branches log the text and return it.
 */
package com.obrato.laoqiaotou.utils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;

public class AmapLocationUtils {
    public static final String KEY_URL = "URL";
    public static final String URL_H5LOCATION = "file:///android_asset/location.html";

    public static final int MSG_LOCATION_START = 0;
    public static final int MSG_LOCATION_FINISH = 1;
    public static final int MSG_LOCATION_STOP = 2;

    /**
     * Synchronized on the class, so two results handled on different threads cannot interleave
     * their writes to BaseApplication. A null location returns null with no log and no event.
     */
    synchronized public static String getLocationStr(AMapLocation location) {
        if (null == location) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        // Error code 0 is the only success case; every other code takes the failure branch below.
        if (location.getErrorCode() == 0) {
            sb.append("定位成功" + "\n");
            sb.append("定位类型: " + location.getLocationType() + "\n");
            sb.append("经    度    : " + location.getLongitude() + "\n");
            sb.append("纬    度    : " + location.getLatitude() + "\n");
            sb.append("精    度    : " + location.getAccuracy() + "米" + "\n");
            sb.append("提供者    : " + location.getProvider() + "\n");

            sb.append("速    度    : " + location.getSpeed() + "米/秒" + "\n");
            sb.append("角    度    : " + location.getBearing() + "\n");
            sb.append("星    数    : " + location.getSatellites() + "\n");
            sb.append("国    家    : " + location.getCountry() + "\n");
            sb.append("省            : " + location.getProvince() + "\n");
            sb.append("市            : " + location.getCity() + "\n");
            sb.append("城市编码 : " + location.getCityCode() + "\n");
            sb.append("区            : " + location.getDistrict() + "\n");
            sb.append("区域 码   : " + location.getAdCode() + "\n");
            sb.append("地    址    : " + location.getAddress() + "\n");
            sb.append("兴趣点    : " + location.getPoiName() + "\n");
            // Coordinates are stored as strings, e.g. a latitude of 30.5 becomes "30.5".
            BaseApplication.setLatitude(String.valueOf(location.getLatitude()));
            BaseApplication.setLongitude(String.valueOf(location.getLongitude()));
            BaseApplication.setProvince(location.getProvince());
            BaseApplication.setCity(location.getCity());
            BaseApplication.setDistrict(location.getDistrict());
            BaseApplication.setAdCode(String.valueOf(location.getAdCode()));

            // Sent only after all six fields above are stored, so event handlers see the values
            // from this result.
            EventBusUtils.sendEvent("action_location_successful");
        } else {
            sb.append("定位失败" + "\n");
            sb.append("错误码:" + location.getErrorCode() + "\n");
            sb.append("错误信息:" + location.getErrorInfo() + "\n");
            sb.append("错误描述:" + location.getLocationDetail() + "\n");
        }
        LogUtils.e(BaseActivity.TAG, sb.toString());
        return sb.toString();
    }


    /**
     * High-accuracy mode without GPS priority, a 30000 ms HTTP timeout and a repeat every 2000 ms,
     * since one-shot location is off. Addresses are requested, so getLocationStr can print
     * province, city and address.
     */
    public static AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mOption.setGpsFirst(false);
        mOption.setHttpTimeOut(30000);
        mOption.setInterval(2000);
        mOption.setNeedAddress(true);
        mOption.setOnceLocation(false);
        mOption.setOnceLocationLatest(false);
        // setLocationProtocol is static, so calling this method sets HTTP for every client, not
        // just the returned option.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        mOption.setSensorEnable(false);
        mOption.setWifiScan(true);
        mOption.setLocationCacheEnable(true);
        return mOption;
    }
}
