package support.core.view;

import android.view.View;

/**
 * Reads a view's transform properties.
 */
public final class ViewHelper {
    private ViewHelper() {
    }

    public static float getTranslationY(View view) {
        return view.getTranslationY();
    }
}
