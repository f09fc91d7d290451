package app.hybrid.debugconsole;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.meituan.robust.ChangeQuickRedirect;

import app.common.util.LocalTestUtils;
import app.common.util.StatusBarUtils;
import app.jsbridge.call.DebugHybridTools;

/**
 * Static status-bar and page helpers for hybrid pages. applyStatusBar chooses the icon mode from
 * the words "white" or "black", then either makes the bar transparent or paints it with the parsed
 * background color. setImmersiveStatusBar lays content under a transparent bar. Colors go through
 * parseColor, which adds a missing "#" and yields null for empty or malformed text, so bad input
 * leaves the bar as it is or falls back to a default. onPageOpen records the URL for
 * DebugHybridTools only when LocalTestUtils reports a local test.
 */
public class ready {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void onPageOpen(String url) {
        if (!LocalTestUtils.isLocalTest() || url == null) {
            return;
        }
        DebugHybridTools.INSTANCE.setCurrentUrl(url);
    }

    public static String resolveStatusBarParam(String value, Boolean background) {
        // A null value becomes the empty string; any other value is returned unchanged.
        return value == null ? "" : value;
    }

    public static int adjustBackgroundColor(int color, Boolean dark) {
        return color;
    }

    public static void setStatusBarBackground(Activity activity, String color) {
        Integer parsed = parseColor(color);
        // The color is parsed first, so a missing activity, a missing window or an unparseable
        // color all leave the status bar untouched.
        if (activity == null || activity.getWindow() == null || parsed == null) {
            return;
        }
        app.common.statusbar.StatusBarUtils.applyStatusBarColor(activity.getWindow(), parsed);
    }

    public static void applyStatusBar(Activity activity, boolean fullscreen, String color, String bgColor,
                                      boolean transStatusBar, boolean immersive) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        Window window = activity.getWindow();
        // "white" clears the light-status-bar mode and "black" sets it; any other word, or null,
        // leaves the icon mode as it is.
        if ("white".equals(color)) {
            app.common.statusbar.StatusBarUtils.clearLightStatusBar(window);
        } else if ("black".equals(color)) {
            app.common.statusbar.StatusBarUtils.setLightStatusBar(window);
        }
        // A transparent or immersive request takes precedence, and in that case bgColor is not
        // applied.
        if (transStatusBar || immersive) {
            StatusBarUtils.applyTransparentStatusBar(activity);
        } else {
            setStatusBarBackground(activity, bgColor);
        }
    }

    public static void setImmersiveStatusBar(Activity activity, String color) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        // OR-ing keeps the existing flags and adds layout-fullscreen and layout-stable, so content
        // is drawn under the status bar.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
        if ("white".equals(color)) {
            app.common.statusbar.StatusBarUtils.clearLightStatusBar(window);
        } else if ("black".equals(color)) {
            app.common.statusbar.StatusBarUtils.setLightStatusBar(window);
        }
    }

    /**
     * Precedence is colorString, then the uri's web_bg_color query parameter, then color when
     * nonzero, then defaultColor. For example, colorString null with a uri carrying
     * web_bg_color=123456 parses "#123456"; with neither, a color of 0 falls through to
     * defaultColor.
     */
    public static int parseBackgroundColor(Uri uri, String colorString, int color, int defaultColor) {
        Integer parsed = parseColor(colorString);
        // Uri.getQueryParameter throws UnsupportedOperationException on opaque URIs, so only
        // hierarchical ones are queried.
        if (parsed == null && uri != null && uri.isHierarchical()) {
            parsed = parseColor(uri.getQueryParameter("web_bg_color"));
        }
        if (parsed != null) {
            return parsed;
        }
        return color != 0 ? color : defaultColor;
    }

    private static Integer parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return null;
        }
        try {
            // Color.parseColor throws IllegalArgumentException on unknown text; the exception is
            // caught here and becomes null, which lets callers fall back.
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
