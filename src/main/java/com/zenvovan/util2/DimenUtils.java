package com.zenvovan.util2;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Converts dp to pixels and reads screen and status bar sizes from the context's resources.
 */
public class DimenUtils {

    /**
     * Rounded to the nearest pixel, e.g. 24 dp at density 3 gives 72 px.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 0 when the system declares no status bar height.
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * A one-line description of the display for the log.
     */
    public static String getDisplayInfo(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return "width=" + metrics.widthPixels + " height=" + metrics.heightPixels
                + " density=" + metrics.density + " dpi=" + metrics.densityDpi
                + " statusBar=" + getStatusBarHeight(context);
    }
}
