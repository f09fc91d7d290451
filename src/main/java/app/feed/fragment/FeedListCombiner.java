/*
 * Combines a FeedDataKey with a list as an RxJava BiFunction: DrawerFeedFragment.applyFeedData
 * receives both, and then the same list instance is passed on.
 */
package app.feed.fragment;

import app.feed.room.data.FeedDataKey;

import io.reactivex.functions.BiFunction;

import java.util.List;

public final class FeedListCombiner implements BiFunction {
    public static final FeedListCombiner INSTANCE = new FeedListCombiner();

    private FeedListCombiner() {
    }

    @Override
    public final Object apply(Object room, Object t) {
        FeedDataKey dataKey = (FeedDataKey) room;
        List list = (List) t;
        DrawerFeedFragment.applyFeedData(dataKey, list);
        return list;
    }
}
