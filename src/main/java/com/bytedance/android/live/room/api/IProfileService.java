package com.bytedance.android.live.room.api;

import app.live.Marker;

/**
 * The room's profile service. Implemented by com.bytedance.android.live.room.profile.ProfileService
 * (kept by name). Its debug switches say whether decoded messages are logged as JSON.
 */
public interface IProfileService extends Marker {
    /** The debug switches; none is on in this app. */
    default DebugConfig getDebugConfig() {
        return () -> false;
    }

    interface DebugConfig {
        boolean isEnabled();
    }
}
