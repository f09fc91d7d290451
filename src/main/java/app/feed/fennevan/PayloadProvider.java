package app.feed.fennevan;

import com.bytedance.android.livesdk.feed.BannerSwipeRefreshLayout;

import app.feed.room.data.FeedDataKey;

/**
 * What a feed adapter hands its view holder factories first (FeedAdapter.bindDataSource): the
 * key of the feed they show and the banner listener of the page.
 */
public interface PayloadProvider {

    FeedDataKey getDataSource();

    BannerSwipeRefreshLayout.BannerLayoutListener getListener();
}
