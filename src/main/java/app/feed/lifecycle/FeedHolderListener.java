/*
 * Implements ImageLoader.ImageCallback for one FeedImageViewHolder, whose reference it keeps in a
 * final field. It overrides no callback method here.
 */
package app.feed.lifecycle;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.feed.adapter.FeedImageViewHolder;

import app.feed.types.ImageLoader;

public class FeedHolderListener implements ImageLoader.ImageCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FeedImageViewHolder holder;

    public FeedHolderListener(FeedImageViewHolder feedImageViewHolder) {
        this.holder = feedImageViewHolder;
    }
}
