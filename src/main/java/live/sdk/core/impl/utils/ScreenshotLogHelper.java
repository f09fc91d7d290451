package live.sdk.core.impl.utils;

import com.meituan.robust.ChangeQuickRedirect;

/** The screenshot log step of the room page (its body stands inline in the page). */
public final class ScreenshotLogHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ScreenshotLogHelper() {
    }
}
