package shared.app.main.infra.process;

import android.content.Context;

/**
 * Start-up feature switch of the network set-up: when on, the first request does not wait for the
 * network kernel to be ready. Off unless a build turns it on.
 */
public final class FeatureFlags {
    private static volatile boolean enabled;

    private FeatureFlags() {
    }

    public static boolean isEnabled(Context context) {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }
}
