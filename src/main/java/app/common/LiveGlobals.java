package app.common;

import app.live.drawer.feed.ImmersiveViewModel;

/**
 * Objects of the live feed that live for the whole process; LiveFeedContext sets them up when the
 * live SDK starts.
 */
public final class LiveGlobals {
    public static ImmersiveViewModel immersiveViewModel;

    private LiveGlobals() {
    }
}
