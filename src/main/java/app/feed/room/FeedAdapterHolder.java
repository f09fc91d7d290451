package app.feed.room;

import com.meituan.robust.ChangeQuickRedirect;

import app.feed.room.module.FeedModule;

/**
 * Feed module created from a tab repository.
 */
public class FeedAdapterHolder implements FeedModule {

    public static ChangeQuickRedirect changeQuickRedirect;

    public FeedAdapterHolder(FeedTabRepository feedTabRepository) {
    }
}
