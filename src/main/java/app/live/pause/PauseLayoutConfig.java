package app.live.pause;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Layout choice of the anchor-pause error view. Its check is inlined where it is used
 * (AbsInteractionFragment.handlePauseControl): without a hot-fix patch the error view fills its
 * parent; a patch answering false gives it margins above the public screen instead.
 */
public class PauseLayoutConfig {
    /** The hot-fix hook of the inlined check. */
    public static ChangeQuickRedirect changeQuickRedirect;
}
