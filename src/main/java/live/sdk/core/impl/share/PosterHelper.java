package live.sdk.core.impl.share;

import com.meituan.robust.ChangeQuickRedirect;

/** The screenshot poster step of the room page (its body stands inline in the page). */
public final class PosterHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    private PosterHelper() {
    }
}
