package mabeijianxi.camera.util;

import android.os.Build;

/**
 * Stand-in for mabeijianxi's small-video-record library (not served): whether the device is a ZTE
 * one, whose storage paths differ.
 */
public class DeviceUtils {

    public static boolean isZte() {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase().contains("zte");
    }
}
