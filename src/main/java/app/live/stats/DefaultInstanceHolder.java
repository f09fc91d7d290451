/*
 * Declares an InviteSuccessConsumer with no methods of its own; its static instance field is never
 * assigned here, so it starts as null.
 */
package app.live.stats;

import com.meituan.robust.ChangeQuickRedirect;

import app.live.sdk.module.room.callback.InviteSuccessConsumer;

public class DefaultInstanceHolder implements InviteSuccessConsumer {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static DefaultInstanceHolder instance;
}
