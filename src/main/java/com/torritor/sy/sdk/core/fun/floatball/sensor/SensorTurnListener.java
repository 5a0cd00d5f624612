/*
 * Reads the z-axis acceleration from each sensor event and keeps a faceDown flag, so that the
 * subclass hook changeFloatBallVisit fires once each time the phone is turned face down.
 */
package com.torritor.sy.sdk.core.fun.floatball.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * 加速度传感器：手机翻到屏幕朝下时回调一次，翻回朝上后才会再次回调
 */
public abstract class SensorTurnListener implements SensorEventListener {
    /**
     * z 轴加速度超过该值（m/s²）算朝上，低于其负值算朝下
     */
    private static final float TURN_Z = 8f;
    private boolean faceDown;

    @Override
    public void onSensorChanged(SensorEvent event) {
        float z = event.values[2];
        // Example: from face up, z=-9.6 sets faceDown and calls the hook. Further readings such as
        // -9.8 do nothing until z rises above 8, for example to 9.5. Readings between -8 and 8
        // never change the state.
        if (!faceDown && z < -TURN_Z) {
            faceDown = true;
            changeFloatBallVisit();
        } else if (faceDown && z > TURN_Z) {
            faceDown = false;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public abstract void changeFloatBallVisit();
}
