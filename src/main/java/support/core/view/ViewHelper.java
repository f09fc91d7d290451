package support.core.view;

import android.view.View;

/**
 * View property helpers of the support library's compat layer.
 */
public final class ViewHelper {
    private ViewHelper() {
    }

    /** The view's vertical translation in pixels. */
    public static float getTranslationY(View view) {
        return view.getTranslationY();
    }
}
