/*
 * Static helpers that read device facts without keeping state: the status bar height from the
 * platform's dimension resources, and the brand, model, release string and locale language from
 * Build and Locale.
 */
package org.egret.android_template;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

/**
 * 屏幕适配与系统参数：状态栏高度、手机厂商、型号、系统语言和系统版本号。
 */
public class AdaptScreen {

    /**
     * 状态栏高度（像素），取系统的 status_bar_height；系统没有该尺寸时返回 0。
     */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier gives 0 for a name it cannot find; a found id is read as pixels for the
        // current screen density.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    // 手机厂商
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    // 手机型号
    public static String getSystemModel() {
        return Build.MODEL;
    }

    // 手机当前系统语言
    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }

    // Android系统版本号
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
