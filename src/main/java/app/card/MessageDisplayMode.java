/*
 * Four display modes for a message: normal, game, display-text and message-filter.
 */
package app.card;

import com.meituan.robust.ChangeQuickRedirect;

public enum MessageDisplayMode {
    NORMAL,
    GAME,
    DISPLAY_TEXT,
    MESSAGE_FILTER;

    public static ChangeQuickRedirect changeQuickRedirect;

    MessageDisplayMode() {
    }
}
