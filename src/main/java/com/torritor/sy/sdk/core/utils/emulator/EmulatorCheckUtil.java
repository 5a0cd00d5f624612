/*
 * Decides whether the app runs on an emulator from two signals: the hardware name and whether a
 * light sensor exists. Callers share one instance through getSingleInstance. readSysProperty
 * passes the values it used to an optional callback and then returns the verdict.
 */
package com.torritor.sy.sdk.core.utils.emulator;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;

/**
 * 根据系统属性判断是否为模拟器
 */
public class EmulatorCheckUtil {
    /**
     * Created when the class loads; the class has no other fields, so every caller gets the same
     * stateless instance.
     */
    private static final EmulatorCheckUtil INSTANCE = new EmulatorCheckUtil();

    private EmulatorCheckUtil() {
    }

    public static EmulatorCheckUtil getSingleInstance() {
        return INSTANCE;
    }

    /**
     * 硬件名为模拟器、或没有光线传感器时认为是模拟器，callback 收到判断用到的属性
     */
    public boolean readSysProperty(Context context, EmulatorCheckCallback callback) {
        // Lower-cased so that the substring checks below match whatever case the build value uses.
        String hardware = Build.HARDWARE.toLowerCase();
        boolean emulatorHardware = hardware.contains("goldfish") || hardware.contains("ranchu")
                || hardware.contains("vbox") || hardware.contains("nox") || hardware.contains("ttvm");
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // A missing sensor service counts the same as a missing light sensor, so either case alone
        // makes the method return true.
        boolean noLightSensor = sensorManager == null || sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT) == null;
        if (callback != null) {
            // The callback sees whether a light sensor is present, not the final verdict; for
            // example, it gets "hardware=ranchu lightSensor=true" while the method still returns
            // true.
            callback.findEmulator("hardware=" + hardware + " lightSensor=" + !noLightSensor);
        }
        return emulatorHardware || noLightSensor;
    }

    public interface EmulatorCheckCallback {
        void findEmulator(String info);
    }
}
