package app.statusbar;

import android.view.View;
import android.view.Window;

/**
 * Adds or clears system UI visibility flags on a window's decor view, leaving the other flags as
 * they are (StatusBarUtils uses it for the light status bar flags).
 */
public final class StatusBarFeatures {

    private StatusBarFeatures() {
    }

    public static void addSystemUiVisibility(Window window, int flags) {
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | flags);
    }

    public static void clearSystemUiVisibility(Window window, int flags) {
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~flags);
    }
}
