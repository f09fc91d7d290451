/*
 * A drawer feed adapter that keeps the parent's layout for each item type except two, which get
 * the new-style drawer item layout. Its constructor only forwards the view holder factories, data
 * manager, params and source to DrawerFeedAdapter.
 */
package g.a.a.a.u1.feedcards;

import com.bytedance.android.livesdk.feed.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.layout4.ViewHolderFactory;
import app.feed.room.FeedDataManager;
import app.feed.room.FeedLiveParams;
import app.feed.fragment.DrawerFeedAdapter;

import java.util.Map;

public class DrawerItemLayoutProvider extends DrawerFeedAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DrawerItemLayoutProvider(Map<Integer, ViewHolderFactory> map, FeedDataManager feedDataManager, FeedLiveParams feedLiveParams, String source) {
        super(map, feedDataManager, feedLiveParams, source);
    }

    @Override
    public int getLayoutForType(int i) {
        // Robust hotfix hook
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 59780);
        // When a patch handles the call, its boxed Integer result is used as the layout id.
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Types 1 and 14 use the new drawer item style
        return (i == 1 || i == 14) ? R.layout.garvinia_feed_item_drawer_new_style : super.getLayoutForType(i);
    }
}
