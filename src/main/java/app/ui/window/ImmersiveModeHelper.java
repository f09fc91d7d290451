/*
 * Hides the navigation bar for an activity. A lazily created singleton picks one WindowFlagHandler
 * at construction, based on SDK level and RomDetector results. hideNavigation runs that handler
 * first, then sets translucent navigation and the immersive-sticky and hide-navigation system UI
 * flags on the window.
 */
package app.ui.window;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import ext.sdk.thanos.common.util.ApkLog;
import app.process.core.RomDetector;

public class ImmersiveModeHelper {
    public static volatile ImmersiveModeHelper instance;

    public final WindowFlagHandler handler;

    public static ImmersiveModeHelper getInstance() {
        if (instance == null) {
            synchronized (ImmersiveModeHelper.class) {
                if (instance == null) {
                    instance = new ImmersiveModeHelper();
                }
            }
        }
        return instance;
    }

    public ImmersiveModeHelper() {
        WindowFlagHandler temp = null;
        // SDK 28 and up always get the Pie handler. On 26–27 the choice follows the ROM checks in
        // the order written, and any other case leaves handler null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            temp = new PieWindowFlagHandler();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (RomDetector.isHuawei() || RomDetector.isVivo()) {
                temp = new HuaweiWindowFlagHandler();
            } else if (RomDetector.isOppo()) {
                temp = new NoOpWindowFlagHandler();
            } else if (RomDetector.isXiaomi()) {
                temp = new XiaomiWindowFlagHandler();
            }
        }
        handler = temp;
    }

    public void hideNavigation(Activity activity) {
        if (handler != null) {
            handler.applyFlags(activity);
        }
        // Runs even when there is no handler. Failures are logged, not rethrown, so callers never
        // see an exception from this step.
        try {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } catch (Throwable e) {
            ApkLog.error("hide navigation failed" , e);
        }
    }
}
