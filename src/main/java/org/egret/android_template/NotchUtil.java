package org.egret.android_template;

import android.app.Activity;
import android.os.Build;
import android.view.WindowInsets;

/**
 * 刘海屏判断。
 */
public class NotchUtil {

    /**
     * DisplayCutout exists only from API 28; before that, and while the window has no insets yet,
     * this returns false.
     */
    public static boolean hasNotchScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets windowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
            return windowInsets != null && windowInsets.getDisplayCutout() != null;
        }
        return false;
    }
}
