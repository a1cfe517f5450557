package mabeijianxi.camera.model;

/**
 * Stand-in for mabeijianxi's small-video-record library (not served; there is no camera here): the
 * automatic variable bit-rate setting of a recording.
 */
public class AutoVBRMode {
}
