/*
 * Feed adapter for live content that maps item types to concrete layouts, choosing between two
 * live card layouts with GiftViewModelManager.isIotMode(), and supplies the holder for the
 * end-of-list row from its own layout.
 */
package app.feed.fennevan;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.livesdk.feed.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.sdk.feed.room.appointment.GiftViewModelManager;
import app.feed.room.FeedDataManager;
import app.live.layout4.ViewHolderFactory;
import app.paging.adapter.holder.LoadingEndViewHolder;

import java.util.Map;

public class LiveFeedAdapter extends FeedAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Consulted on each lookup of type 1, so its mode at that moment picks the layout.
     */
    public final GiftViewModelManager liveConfig;

    public LiveFeedAdapter(Map<Integer, ViewHolderFactory> map, FeedDataManager dataManager, GiftViewModelManager giftViewModelManager) {
        super(map, dataManager);
        this.liveConfig = giftViewModelManager;
    }

    @Override
    public int getLayoutForType(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 58212);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Mapping: 1 live card, 3 ad, 6 and 1001 banner, 1002 rank, 1003 tab, 1004 follow item;
        // e.g. type 1001 yields garvinia_view_feed_live_banner, while an unlisted type such as 2
        // reaches super and gets -8888.
        if (i == 1) {
            return this.liveConfig.isIotMode() ? R.layout.garvinia_feed_item_feed_live_iot : R.layout.garvinia_item_feed_live_large;
        }
        if (i == 3) {
            return R.layout.garvinia_item_feed_ad;
        }
        if (i == 6 || i == 1001) {
            return R.layout.garvinia_view_feed_live_banner;
        }
        if (i == 1002) {
            return R.layout.garvinia_view_feed_live_rank;
        }
        if (i == 1003) {
            return R.layout.garvinia_view_feed_live_tab;
        }
        if (i == 1004) {
            return R.layout.garvinia_item_follow_feed;
        }
        return super.getLayoutForType(i);
    }

    @Override
    public RecyclerView.ViewHolder createLoadEndViewHolder(ViewGroup viewGroup, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 58210);
        // The end row is a LoadingEndViewHolder over the custom loading-end layout, inflated
        // without attaching because RecyclerView adds the view itself.
        return proxy.isSupported ? (RecyclerView.ViewHolder) proxy.result : new LoadingEndViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.garvinia_custom_rv_loading_end, viewGroup, false));
    }

    @Override
    public RecyclerView.ViewHolder createLoadingViewHolder(ViewGroup viewGroup, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 58211);
        // The loading row keeps the base adapter's holder unless a redirect supplies one.
        return proxy.isSupported ? (RecyclerView.ViewHolder) proxy.result : super.createLoadingViewHolder(viewGroup, i);
    }
}
