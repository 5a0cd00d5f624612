/*
 * Answers whether the screen has a notch, either through the platform cutout API or through
 * vendor-specific checks. The reflection-based checks return false instead of throwing when they
 * cannot tell.
 */
package com.torritor.h5.core.util;

import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

/**
 * 刘海屏判断：系统 API（Android P 起）和各厂商的接口
 */
public class DisplayCutoutDemo {

    /**
     * 横屏看左右边，竖屏看上边是否有刘海；没有 insets（未附加到窗口）时为 false
     */
    public static boolean hasNotchNormal(View view, boolean landscape) {
        // Cutout information exists only from Android P, so older systems report no notch.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        WindowInsets insets = view.getRootWindowInsets();
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        if (cutout == null) {
            return false;
        }
        // On P, any cutout rectangle counts, whatever the orientation.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // 按边取区域要 Android Q
            return !cutout.getBoundingRects().isEmpty();
        }
        if (landscape) {
            return !cutout.getBoundingRectLeft().isEmpty() || !cutout.getBoundingRectRight().isEmpty();
        }
        return !cutout.getBoundingRectTop().isEmpty();
    }

    public static boolean hasNotchInHuawei(Context context) {
        // The class and method are looked up by reflection. If either is absent, or the result is
        // not a boolean, the exception is caught and the answer is false.
        try {
            Class<?> clazz = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            return (boolean) clazz.getMethod("hasNotchInScreen").invoke(null);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean hasNotchInOppo(Context context) {
        // Reads a system feature flag, so no reflection is needed here.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    public static boolean hasNotchInVivo(Context context) {
        try {
            Class<?> clazz = context.getClassLoader().loadClass("android.util.FtFeature");
            return (boolean) clazz.getMethod("isFeatureSupport", int.class).invoke(null, 0x20);
        } catch (Exception e) {
            return false;
        }
    }
}
