/*
 * An RxJava BiFunction singleton hands the feed key and list to XTabFeedFragment.filterList and
 * returns that same list instance, unchanged by itself.
 */
package g.a.a.a.u1.feedcards;

import app.feed.room.data.FeedDataKey;

import io.reactivex.functions.BiFunction;

import java.util.List;

public final class FeedItemsCombiner implements BiFunction<FeedDataKey, List, List> {

    public static final FeedItemsCombiner INSTANCE = new FeedItemsCombiner();

    private FeedItemsCombiner() {
    }

    @Override
    public final List apply(FeedDataKey t1, List t2) {
        XTabFeedFragment.filterList(t1, t2);
        return t2;
    }
}
