package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the AMap location SDK (not served; the device's location service is not rebuilt):
 * once started, the client reports one fixed place to its listener on the main looper, like a
 * fix, and again every interval until stopped unless the option asks for one fix only. The place
 * is read from the system properties amap.province, amap.city, amap.district, amap.adcode,
 * amap.citycode, amap.latitude and amap.longitude; by default it is Dongcheng District, Beijing, where
 * the backend stand-in's seeded shops are.
 */
public class AMapLocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started || listener == null) {
                return;
            }
            if (option.onceLocation) {
                started = false;
            } else {
                handler.postDelayed(this, option.interval);
            }
            listener.onLocationChanged(fix());
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        started = true;
        handler.post(report);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private static AMapLocation fix() {
        AMapLocation location = new AMapLocation("gps");
        location.province = System.getProperty("amap.province", "北京市");
        location.city = System.getProperty("amap.city", "北京市");
        location.district = System.getProperty("amap.district", "东城区");
        location.adCode = System.getProperty("amap.adcode", "110101");
        location.cityCode = System.getProperty("amap.citycode", "010");
        location.setLatitude(Double.parseDouble(System.getProperty("amap.latitude", "39.9400")));
        location.setLongitude(Double.parseDouble(System.getProperty("amap.longitude", "116.4030")));
        location.setAccuracy(10f);
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
