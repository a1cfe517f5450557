package mabeijianxi.camera.model;

/**
 * Stand-in for mabeijianxi's small-video-record library (not served; there is no camera here): the
 * settings of a recording. As nothing is recorded, the builder keeps none of them.
 */
public class MediaRecorderConfig {

    public static class Buidler {

        public Buidler doH264Compress(AutoVBRMode mode) {
            return this;
        }

        public Buidler setMediaBitrateConfig(AutoVBRMode mode) {
            return this;
        }

        public Buidler smallVideoWidth(int width) {
            return this;
        }

        public Buidler smallVideoHeight(int height) {
            return this;
        }

        public Buidler recordTimeMax(int millis) {
            return this;
        }

        public Buidler maxFrameRate(int frameRate) {
            return this;
        }

        public Buidler captureThumbnailsTime(int seconds) {
            return this;
        }

        public Buidler recordTimeMin(int millis) {
            return this;
        }

        public MediaRecorderConfig build() {
            return new MediaRecorderConfig();
        }
    }
}
