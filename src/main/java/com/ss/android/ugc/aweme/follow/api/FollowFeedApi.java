package com.ss.android.ugc.aweme.follow.api;

import com.ss.android.ugc.aweme.follow.presenter.FollowFeedList;

import app.net.retrofit.ApiClient;
import app.net.url.UrlBuilder;

/** Blocking request of one page of the follow feed; do not call it on the main thread. */
public class FollowFeedApi {
    public static final String FOLLOW_FEED_URL = "https://api.example/aweme/v1/follow/feed/";

    /**
     * The page after cursor (0 for the first), at the given level, count items at most;
     * lastCursor is the cursor of the previous page, type and pullType tell how the load was
     * started (FollowFeedLoader passes them on).
     */
    public static FollowFeedList fetchFollowFeed(long cursor, long lastCursor, int level, int count, int type, int pullType) {
        UrlBuilder builder = new UrlBuilder(FOLLOW_FEED_URL);
        builder.addLong("cursor", cursor);
        builder.addLong("last_cursor", lastCursor);
        builder.addInt("level", level);
        builder.addInt("count", count);
        builder.addInt("type", type);
        builder.addInt("pull_type", pullType);
        return ApiClient.getObjectSimple(builder.build(), FollowFeedList.class, null);
    }
}
