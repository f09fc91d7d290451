package app.live.sdk.impl.watch.util;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Patch hook of the room show/hide reports that the live play page hands to the watch service
 * (WatchServiceProvider); the report itself is made by the page.
 */
public final class WatchDurationHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    private WatchDurationHelper() {
    }
}
