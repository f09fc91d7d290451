package app.ui.window;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * Android P and above: lets the window draw into the display cutout on the short edges, as the
 * vendor handlers do for their notch screens before P.
 */
@TargetApi(Build.VERSION_CODES.P)
public class PieWindowFlagHandler implements WindowFlagHandler {
    @Override public void applyFlags(Activity activity) {
        try {
            Window window = activity.getWindow();
            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(attrs);
        } catch (Throwable ignored) {
        }
    }
}
