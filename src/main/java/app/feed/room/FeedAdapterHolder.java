/*
 * Implements FeedMarker and holds no state; its constructor takes a feed tab repository without
 * keeping it.
 */
package app.feed.room;

import com.meituan.robust.ChangeQuickRedirect;

import app.feed.marker.FeedMarker;

public class FeedAdapterHolder implements FeedMarker {

    public static ChangeQuickRedirect changeQuickRedirect;

    public FeedAdapterHolder(FeedTabRepository feedTabRepository) {
    }
}
