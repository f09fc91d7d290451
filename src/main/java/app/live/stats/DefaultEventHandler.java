/*
 * Provides one shared FeedSceneTracer, created when the class loads, that declares no methods of
 * its own.
 */
package app.live.stats;

import com.meituan.robust.ChangeQuickRedirect;

import app.live.common2.FeedSceneTracer;

public class DefaultEventHandler implements FeedSceneTracer {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static DefaultEventHandler instance = new DefaultEventHandler();
}
