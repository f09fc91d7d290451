package app.statusbar;

import android.view.View;
import android.view.Window;

/**
 * Sets or clears flags of the system UI visibility of a window's decor view, keeping the other
 * flags as they are.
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
