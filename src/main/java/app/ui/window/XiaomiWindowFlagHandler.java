/*
 * Calls Window's addExtraFlags(int) by reflection with flag value 1792. The method is looked up at
 * run time, and any exception, including its absence, is ignored.
 */
package app.ui.window;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.Window;

import java.lang.reflect.Method;

@TargetApi(Build.VERSION_CODES.O)
public class XiaomiWindowFlagHandler implements WindowFlagHandler {
    @Override public void applyFlags(Activity activity) {
        try {
            Method method = Window.class.getMethod("addExtraFlags", int.class);
            method.invoke(activity.getWindow(), 1792);
        } catch (Exception ignored) {
        }
    }
}
