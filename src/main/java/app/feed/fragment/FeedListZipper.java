/*
 * Passes a feed data key and a room list to LiveDrawerFeedFragment.passThroughList, then returns
 * the same list object, for use as an RxJava combining function.
 */
package app.feed.fragment;

import app.feed.room.data.FeedDataKey;

import io.reactivex.functions.BiFunction;

import java.util.List;

public final class FeedListZipper implements BiFunction<FeedDataKey, List, List> {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final FeedListZipper INSTANCE = new FeedListZipper();

    private FeedListZipper() {
    }

    @Override
    public List apply(FeedDataKey feedDataKey, List rooms) {
        LiveDrawerFeedFragment.passThroughList(feedDataKey, rooms);
        return rooms;
    }
}
