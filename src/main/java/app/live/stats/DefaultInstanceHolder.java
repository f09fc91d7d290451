/*
 * Holds a public static LiveLogger field that stays null until other code assigns it.
 */
package app.live.stats;

import com.meituan.robust.ChangeQuickRedirect;

import app.live.room.callback.LiveLogger;

public class DefaultInstanceHolder implements LiveLogger {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static DefaultInstanceHolder instance;
}
