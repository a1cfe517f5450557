/*
 * Reports shakes from the accelerometer: the constructor registers with the sensor service, each
 * reading becomes a total acceleration in g, and a reading above the threshold calls the listener
 * unless the last reported shake was under 500 ms ago. stop unregisters and start registers again.
 */
package com.obrato.laoqiaotou.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

//摇一摇监听：加速度超过阈值即视为摇动，创建后即开始监听
public class ShakeListener implements SensorEventListener {
    /**
     * A shake is an acceleration of more than 1.8 g; shakes closer than 500 ms count once.
     */
    private static final float SHAKE_THRESHOLD_GRAVITY = 1.8f;
    private static final int SHAKE_INTERVAL_MS = 500;

    private SensorManager sensorManager;
    private OnShakeListener onShakeListener;
    private long lastShakeTime;

    public ShakeListener(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        start();
    }

    //开始监听
    public void start() {
        if (sensorManager != null) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            // A device without an accelerometer never reports a shake.
            if (sensor != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
            }
        }
    }

    //停止监听
    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    public void setOnShakeListener(OnShakeListener listener) {
        onShakeListener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float gX = event.values[0] / SensorManager.GRAVITY_EARTH;
        float gY = event.values[1] / SensorManager.GRAVITY_EARTH;
        float gZ = event.values[2] / SensorManager.GRAVITY_EARTH;
        // Magnitude in units of g; a phone at rest reads about 1, and a reading of (15, 10, 9.81)
        // m/s² gives about 2.09 g, which counts as a shake.
        double gForce = Math.sqrt(gX * gX + gY * gY + gZ * gZ);
        if (gForce > SHAKE_THRESHOLD_GRAVITY) {
            long now = System.currentTimeMillis();
            // A strong reading within 500 ms of the last reported shake is dropped without
            // updating lastShakeTime, so a continuous shake reports at most once every 500 ms.
            if (now - lastShakeTime < SHAKE_INTERVAL_MS) {
                return;
            }
            lastShakeTime = now;
            if (onShakeListener != null) {
                onShakeListener.onShake();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public interface OnShakeListener {
        void onShake();
    }
}
