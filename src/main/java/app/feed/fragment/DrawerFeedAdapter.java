/*
 * Maps feed view-type ids to the item layouts of a drawer feed, and for types 1 and 14 chooses the
 * layout from a global drawer-blocked flag and the live-drawer visibility in drawerConfig. It also
 * picks the empty-state layout from drawerType and, when a VsDrawerItemViewHolder is attached, has
 * it log its show events.
 */
package app.feed.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.livesdk.feed.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.feed.room.FeedDataManager;
import app.feed.room.FeedLiveParams;
import app.feed.drawer.VsDrawerItemViewHolder;
import app.feed.fennevan.FeedAdapter;
import app.live.feed.drawer.DrawerConfig;
import app.live.layout4.ViewHolderFactory;
import app.paging.adapter.holder.LoadingEndViewHolder;

import java.util.Map;

public class DrawerFeedAdapter extends FeedAdapter {
    /**
     * Read on every layout lookup for types 1 and 14, so its visibility at that moment decides
     * between the small and the large live layout.
     */
    public final FeedLiveParams drawerConfig;
    /**
     * Only "vs_drawer" selects its own empty layout; null and any other value give the default
     * one.
     */
    public String drawerType;

    public static ChangeQuickRedirect changeQuickRedirect;

    public DrawerFeedAdapter(Map<Integer, ViewHolderFactory> factories,
                             FeedDataManager dataManager,
                             FeedLiveParams drawerConfig,
                             String drawerType) {
        super(factories, dataManager);
        this.drawerConfig = drawerConfig;
        this.drawerType = drawerType;
    }

    @Override
    public int getLayoutForType(int viewType) {
        // Primitives are boxed for PatchProxy; when it reports the call as supported, its result
        // is returned and the switch below is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] { new Integer(viewType) }, this, changeQuickRedirect, false, 58342);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        // Types that share a case share a layout (14 and 1, 15 and 16, 6 and 1001); any other id
        // falls through to the superclass. Example: type 1 with the drawer not blocked and the
        // live drawer visible gives the small live layout, and with it hidden gives the large one.
        switch (viewType) {
            case 1003:
                return R.layout.garvinia_view_feed_live_tab;
            case 14:
            case 1:
                // Checked before drawerConfig, so a blocked drawer gets the new-style layout
                // whatever the visibility is.
                if (DrawerConfig.isDrawerBlocked()) {
                    return R.layout.garvinia_feed_item_drawer_new_style;
                }
                return drawerConfig.isLiveDrawerVisible()
                        ? R.layout.garvinia_feed_item_drawer_feed_live_small
                        : R.layout.garvinia_item_feed_live_large;
            case 3:
                return R.layout.garvinia_item_feed_ad;
            case 10000:
                return R.layout.garvinia_feed_item_skylight_group;
            case 19:
                return R.layout.garvinia_appointment_item_vh_layout;
            case 15:
            case 16:
                return R.layout.garvinia_feed_item_vs_live_small;
            case 6:
            case 1001:
                return R.layout.garvinia_feed_view_drawer_banner;
            case 1002:
                return R.layout.garvinia_view_feed_live_rank;
            case 1004:
                return R.layout.garvinia_item_follow_feed;
            default:
                return super.getLayoutForType(viewType);
        }
    }

    /**
     * viewType is not used; every call inflates the same loading-end row, with attachToRoot false
     * so that RecyclerView attaches the view itself.
     */
    public RecyclerView.ViewHolder createLoadingEndViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ parent, new Integer(viewType) }, this, changeQuickRedirect, false, 58340);
        if (proxy.isSupported) {
            return (RecyclerView.ViewHolder) proxy.result;
        }
        View itemView = LayoutInflater.from(parent.getContext())
                                      .inflate(R.layout.garvinia_custom_rv_loading_end, parent, false);
        return new LoadingEndViewHolder(itemView);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ parent, new Integer(viewType) }, this, changeQuickRedirect, false, 58341);
        if (proxy.isSupported) {
            return (RecyclerView.ViewHolder) proxy.result;
        }
        return super.createItemViewHolder(parent, viewType);
    }


    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (PatchProxy.proxy(new Object[] { holder }, this, changeQuickRedirect, false, 58344).isSupported) {
            return;
        }
        super.onViewAttachedToWindow(holder);
        // RecyclerView calls this each time a holder's view is attached, so a VS item that scrolls
        // out and back in logs again; other holders get only the superclass behavior.
        if (holder instanceof VsDrawerItemViewHolder) {
            VsDrawerItemViewHolder vsHolder = (VsDrawerItemViewHolder) holder;
            // reports "vs_video_show" and "vs_livesdk_live_show"
            vsHolder.logVideoShow();
            vsHolder.logLiveShow();
        }
    }

    @LayoutRes
    @Override
    public int getEmptyLayoutRes() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58343);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        // Needed because a switch on a null String throws NullPointerException.
        if (drawerType == null) {
            return R.layout.garvinia_feed_drawer_loading_empty;
        }

        switch (drawerType) {
            case "vs_drawer":
                return R.layout.garvinia_feed_vs_drawer_loading_empty;
            default:
                return R.layout.garvinia_feed_drawer_loading_empty;
        }
    }
}
