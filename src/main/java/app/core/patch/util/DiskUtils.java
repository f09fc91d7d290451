package app.core.patch.util;

import com.meituan.robust.ChangeQuickRedirect;

/** The disk helpers of the diff patch; PatchRequestFactory reads the free space inline under this redirect. */
public final class DiskUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    private DiskUtils() {
    }
}
