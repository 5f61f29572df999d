/*
 * Small stateless helpers for screens: they hide the soft keyboard, convert dp to pixels and read
 * the activity's display metrics.
 */
package com.dravolor.bpt_android.util;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.inputmethod.InputMethodManager;

/**
 * Class for utility functions.
 */
public class UiUtils {

    /**
     * Hide the keyboard.
     */
    public static void hideKeyboard(Activity activity) {
        // Hiding needs a window token, which comes from the focused view, so nothing is hidden
        // when no view has focus.
        if (activity.getCurrentFocus() != null) {
            // Hide the keyboard
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);

            if (imm != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus()
                        .getWindowToken(), 0);
            }
        }
    }

    /**
     * Convert density-independent pixels to pixels.
     */
    public static int dpToPx(int dp) {
        Resources resources = Resources.getSystem();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // 160 dpi is the baseline density. At 480 dpi, 10 dp becomes 10 × 3.0 = 30 px. At 240 dpi,
        // 1 dp becomes 1.5, which Math.round turns into 2.
        float px = dp * (metrics.densityDpi / 160f);
        return Math.round(px);
    }

    /**
     * Get the size of the screen for the activity.
     */
    public static DisplayMetrics getScreenSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        // getMetrics fills the new object in place, and its widthPixels and heightPixels then hold
        // the display size.
        display.getMetrics(metrics);
        return metrics;
    }
}
