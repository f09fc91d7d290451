package live.sdk.core.feature.util.render;

import android.os.Build;

import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.config.LiveStreamSurfaceRenderConfig;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Whether the room's stream renders on a surface, from the surface render setting
 * (LIVE_STREAM_SURFACE_RENDER_CONFIG): on for every kind of room when all its switches are on, on
 * for some when any is on.
 */
public final class SurfaceRenderPolicy {
    public static ChangeQuickRedirect changeQuickRedirect;

    private SurfaceRenderPolicy() {
    }

    private static LiveStreamSurfaceRenderConfig config() {
        LiveStreamSurfaceRenderConfig config = LiveSettingKeys.LIVE_STREAM_SURFACE_RENDER_CONFIG.getValue();
        return config != null ? config : new LiveStreamSurfaceRenderConfig();
    }

    /** Every switch is on, so any room (also the first one entered) renders on a surface. */
    public static boolean isAlwaysEnabled() {
        LiveStreamSurfaceRenderConfig config = config();
        return isAvailable() && config.landscapeEnabled && config.firstModeEnabled && config.secondModeEnabled
                && config.otherModeEnabled;
    }

    /** Some switch is on, so the room's orientation and mode decide. */
    public static boolean isFeatureEnabled() {
        LiveStreamSurfaceRenderConfig config = config();
        return config.landscapeEnabled || config.firstModeEnabled || config.secondModeEnabled || config.otherModeEnabled;
    }

    /** A surface view moves and scales in step with the page only from Android 7.0 (API 24). */
    public static boolean isAvailable() {
        return Build.VERSION.SDK_INT >= 24;
    }
}
