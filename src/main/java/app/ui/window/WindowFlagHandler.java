/*
 * Strategy for adding version- or ROM-specific window flags before immersive mode is set.
 */
package app.ui.window;

import android.app.Activity;

public interface WindowFlagHandler {
    void applyFlags(Activity activity);
}
