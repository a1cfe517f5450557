package mabeijianxi.camera;

import android.content.Context;

/**
 * Stand-in for mabeijianxi's small-video-record library (not served; there is no camera here): the
 * recorder's set-up, which has nothing to prepare.
 */
public class VCamera {

    public static void setVideoCachePath(String path) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void initialize(Context context) {
    }
}
