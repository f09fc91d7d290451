/*
 * Declares a yes-or-no test applied to one feed data key.
 */
package app.feed.room;

import app.feed.room.data.FeedDataKey;

public interface FeedItemFilter {
    boolean accept(FeedDataKey feedParams);
}
