package app.feed.viewholder;

import android.view.View;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.livesdk.feed.BannerSwipeRefreshLayout;

import app.live.layout4.BaseViewHolder;

/**
 * The head row of the follow feed (layout garvinia_item_follow_feed): the story hint, which
 * LiveFeedViewHolderFactory hides when the top-hint setting is 0. The row shows no item data.
 */
public class FollowFeedViewHolder extends BaseViewHolder<FeedItem> {
    public final BannerSwipeRefreshLayout.BannerLayoutListener listener;

    public FollowFeedViewHolder(View itemView, BannerSwipeRefreshLayout.BannerLayoutListener listener) {
        super(itemView);
        this.listener = listener;
    }

    @Override
    public void bind(FeedItem data, int position) {
    }
}
