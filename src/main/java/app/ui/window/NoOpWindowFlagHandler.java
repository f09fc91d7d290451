/*
 * Applies nothing, leaving only the common flags that hideNavigation sets afterwards.
 */
package app.ui.window;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.O)
public class NoOpWindowFlagHandler implements WindowFlagHandler {
    @Deprecated
    @Override public void applyFlags(Activity activity) {
    }
}
