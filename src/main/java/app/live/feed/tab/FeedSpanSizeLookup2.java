/*
 * Sizes grid cells for the owner's adapter: only rows whose view type equals the small drawer live
 * layout take one span, and every other view type takes two. The check compares view types
 * directly with a layout id, so it matches only when the adapter uses layout resources as view
 * types.
 */
package app.live.feed.tab;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bytedance.android.livesdk.feed.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class FeedSpanSizeLookup2 extends GridLayoutManager.SpanSizeLookup {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CropCallback owner;

    public FeedSpanSizeLookup2(CropCallback cropCallback) {
        this.owner = cropCallback;
    }

    @Override
    public int getSpanSize(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 59431);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return this.owner.adapter.getItemViewType(i) == R.layout.garvinia_feed_item_drawer_feed_live_small ? 1 : 2;
    }
}
