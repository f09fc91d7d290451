/*
 * Holds one feed page: a mutable item list, the page info and the request URL. PreloadCallback
 * appends later pages to it, and EntrancePreloader prunes its list in place.
 */
package g.a.a.a.b1.hotentrance;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.meituan.robust.ChangeQuickRedirect;

import app.feed.model.FeedPageInfo;

import java.util.List;

public class FeedResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FeedPageInfo extra;
    public List<FeedItem> feedItems;
    public String sourceKey;

    public FeedResult(List<FeedItem> feedItems, FeedPageInfo feedPageInfo, String sourceKey) {
        this.feedItems = feedItems;
        this.extra = feedPageInfo;
        this.sourceKey = sourceKey;
    }
}
