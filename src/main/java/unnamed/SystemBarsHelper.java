/*
 * Colours the status and navigation bars for light or dark mode and picks a matching icon contrast
 * for each. applyBarColors first resolves the requested colours, using the theme background where
 * none is given. In dark mode it lets content draw behind the bars. It then paints both bars from
 * the theme and sets light or dark icons. The requested colours only steer icon contrast; the
 * painted colours always come from getStatusBarColor and getNavigationBarColor.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.WindowCompat;
import com.google.android.material.color.MaterialColors;

public class SystemBarsHelper {

    public static void applyBarColors(Window window, boolean isDarkMode, Integer forcedStatusBarColor, Integer forcedNavigationBarColor) {
        // Null or 0, which is fully transparent, counts as no request.
        boolean useFallbackStatus = forcedStatusBarColor == null || forcedStatusBarColor == 0;
        boolean useFallbackNav = forcedNavigationBarColor == null || forcedNavigationBarColor == 0;
        if (useFallbackStatus || useFallbackNav) {
            // The theme's background colour stands in, or black if the attribute cannot be
            // resolved.
            int fallback = MaterialColors.getColor(window.getContext(), android.R.attr.colorBackground, Color.BLACK);
            if (useFallbackStatus) {
                forcedStatusBarColor = fallback;
            }
            if (useFallbackNav) {
                forcedNavigationBarColor = fallback;
            }
        }

        // Dark mode lets content draw behind the bars; light mode keeps the normal system-window
        // insets.
        WindowCompat.setDecorFitsSystemWindows(window, !isDarkMode);

        // Painted colours depend only on the theme and mode, not on the requested colours.
        int statusColor = getStatusBarColor(window.getContext(), isDarkMode);
        int navColor = getNavigationBarColor(window.getContext(), isDarkMode);
        window.setStatusBarColor(statusColor);
        window.setNavigationBarColor(navColor);

        // Dark icons are used when the painted colour is light, or when it is fully transparent
        // and the requested colour is light. For example, dark mode paints 0, so a white requested
        // colour gives dark icons.
        setStatusBarLight(window, useDarkIcons(statusColor, MaterialColors.isColorLight(forcedStatusBarColor)));
        setNavigationBarLight(window, useDarkIcons(navColor, MaterialColors.isColorLight(forcedNavigationBarColor)));
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static int getNavigationBarColor(Context context, boolean isDarkMode) {
        if (isDarkMode && Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            // Older systems cannot draw dark icons, so keep a half-transparent scrim
            return ColorUtils.setAlphaComponent(MaterialColors.getColor(context, android.R.attr.navigationBarColor, Color.BLACK), 128);
        } else {
            // Dark mode on 8.1 and newer is fully transparent; light mode uses the theme
            // navigationBarColor, or black if it is unset.
            return isDarkMode ? Color.TRANSPARENT : MaterialColors.getColor(context, android.R.attr.navigationBarColor, Color.BLACK);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static int getStatusBarColor(Context context, boolean isDarkMode) {
        // Dark mode is always transparent here, on every API level.
        return isDarkMode ? Color.TRANSPARENT : MaterialColors.getColor(context, android.R.attr.statusBarColor, Color.BLACK);
    }

    private static boolean useDarkIcons(int finalStatusBarColor, boolean forcedSystemBarDarkIcons) {
        // Tests for exactly 0, so a nearly transparent colour with nonzero alpha relies on
        // isColorLight alone.
        return MaterialColors.isColorLight(finalStatusBarColor) || (finalStatusBarColor == 0 && forcedSystemBarDarkIcons);
    }

    public static void setNavigationBarLight(Window window, boolean navigationBarLight) {
        // Light appearance means dark icons are drawn on the bar.
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightNavigationBars(navigationBarLight);
    }

    public static void setStatusBarLight(Window window, boolean statusBarLight) {
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(statusBarLight);
    }
}
