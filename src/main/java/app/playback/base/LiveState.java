/*
 * Six enum constants for playback state, plus a static Robust patch field.
 */
package app.playback.base;

import com.meituan.robust.ChangeQuickRedirect;

public enum LiveState {
    IDLE,
    INITIALIZED,
    PREPARED,
    LIVE_STARTED,
    LIVE_FINISHED,
    DETACHED;

    public static ChangeQuickRedirect changeQuickRedirect;
}
