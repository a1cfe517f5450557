package mabeijianxi.camera.util;

/**
 * Stand-in for mabeijianxi's small-video-record library (not served): its logger, writing to
 * logcat.
 */
public class Log {

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
