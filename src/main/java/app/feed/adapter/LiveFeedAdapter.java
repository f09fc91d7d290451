/*
 * Maps feed view-type codes to item layouts for a RecyclerView feed adapter, and builds
 * loading-end and item view holders. The layout for type 1 switches between small and large live
 * items based on the drawer visibility reported by the feed params. Each method first offers its
 * call to the Robust patch proxy and returns the patched result when that proxy reports support.
 * Otherwise the local logic runs, and unhandled types go to the base adapter.
 */
package app.feed.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.feed.room.FeedDataManager;
import app.feed.room.FeedLiveParams;
import app.feed.fennevan.FeedAdapter;
import app.live.layout4.ViewHolderFactory;
import app.paging.adapter.holder.LoadingEndViewHolder;

import com.bytedance.android.livesdk.feed.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

public class LiveFeedAdapter extends FeedAdapter {

  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Read on every layout lookup, so type 1 layouts follow whatever the drawer visibility is at
   * that moment.
   */
  public final FeedLiveParams feedContext;

  public LiveFeedAdapter(Map<Integer, ViewHolderFactory> viewHolderFactoryMap, FeedDataManager manager, FeedLiveParams context) {
    super(viewHolderFactoryMap, manager);
    feedContext = context;
  }

  @Override
  public int getLayoutForType(int type) {
    // When a patch is installed for this method, its result replaces the whole switch below.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 59355);
    if (proxy.isSupported) {
      return (int) proxy.result;
    }
    // Example: type 1 with the drawer visible gives the small live layout, otherwise the large
    // one; types 6 and 1001 share the banner layout; an unlisted code such as 2 falls to the base
    // class.
    switch (type) {
      case 1:
        if (feedContext.isLiveDrawerVisible()) {
          return R.layout.garvinia_item_feed_live_small;
        }
        return R.layout.garvinia_item_feed_live_large;
      case 3:
        return R.layout.garvinia_item_feed_ad;
      case 1002:
        return R.layout.garvinia_view_feed_live_rank;
      case 6:
      case 1001:
        return R.layout.garvinia_view_feed_live_banner;
      case 1003:
        return R.layout.garvinia_view_feed_live_tab;
      case 1004:
        return R.layout.garvinia_item_follow_feed;
      default:
        return super.getLayoutForType(type);
    }
  }

  public RecyclerView.ViewHolder createLoadingEndViewHolder(final ViewGroup parent, final int viewType) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 59353);
    if (proxy.isSupported) {
      return (RecyclerView.ViewHolder) proxy.result;
    }
    // attachToRoot is false because RecyclerView attaches holder views itself; parent supplies
    // only the context and layout params.
    View loadingView = LayoutInflater.from(parent.getContext()).inflate(R.layout.garvinia_custom_rv_loading_end, parent, false);
    return new LoadingEndViewHolder(loadingView);
  }

  @Override
  public RecyclerView.ViewHolder createItemViewHolder(final ViewGroup parent, final int viewType) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 59354);
    if (proxy.isSupported) {
      return (RecyclerView.ViewHolder) proxy.result;
    }
    // Apart from the patch hook, the base adapter builds every item holder.
    return super.createItemViewHolder(parent, viewType);
  }
}
