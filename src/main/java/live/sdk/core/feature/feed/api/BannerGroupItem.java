package live.sdk.core.feature.feed.api;

import com.bytedance.android.live.base.model.feed.FeedItem;
import java.util.List;

/**
 * One feed entry that stands for the type-2 entries pulled out of a loaded page and grouped at
 * its top (the loaders give it type 1004); it keeps those entries in their order.
 */
public class BannerGroupItem extends FeedItem {
    /** The grouped entries, as the loader collected them. */
    public List<FeedItem> items;

    public BannerGroupItem(List<FeedItem> items) {
        this.items = items;
    }
}
