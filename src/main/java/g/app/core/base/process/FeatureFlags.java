package g.app.core.base.process;

import android.content.Context;

import app.common.process.ProcessUtils;

/**
 * Process checks of the settings config: whether the app runs in its main process.
 */
public final class FeatureFlags {
    private FeatureFlags() {
    }

    /** The main process is the one whose name has no ":suffix" (see ProcessUtils). */
    public static boolean isMainProcess(Context context) {
        return ProcessUtils.isMainProcess();
    }
}
