package mabeijianxi.camera;

import android.app.Activity;
import android.widget.Toast;

import mabeijianxi.camera.model.MediaRecorderConfig;

/**
 * Stand-in for mabeijianxi's small-video-record library (not served; there is no camera here):
 * asked to record, it says that no camera is available, and the screen that would show the clip
 * (overActivityName) is not opened.
 */
public class MediaRecorderActivity {

    public static void goSmallVideoRecorder(Activity activity, String overActivityName, MediaRecorderConfig config) {
        Toast.makeText(activity, "没有可用的摄像头，无法拍摄视频", Toast.LENGTH_SHORT).show();
    }
}
