/*
 * Holds one eagerly created EventHandler in a static field; the class declares no methods of its
 * own.
 */
package app.live.stats;

import com.meituan.robust.ChangeQuickRedirect;

import app.live.sdk.module.handler.EventHandler;

public class DefaultEventHandler implements EventHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static DefaultEventHandler instance = new DefaultEventHandler();
}
