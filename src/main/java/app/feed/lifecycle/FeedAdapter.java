/*
 * Feeds a ViewPager2 with one page per Aweme, plus an optional last footer page saying there is no
 * more. getItemViewType maps a position to a card type, onCreateViewHolder inflates and builds the
 * matching holder, and onBindViewHolder hands AwemeViewHolder subclasses their aweme and position.
 * The items list, hasMore and isLoading are shared state: hasMore adds one position to the count,
 * and isLoading keeps that position from being the footer. setData, setHasMore and update change
 * this state and notify the pager. Many methods first let an installed Robust patch return its
 * result instead of running their body.
 */
package app.feed.lifecycle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.feed.adapter.FeedImageViewHolder;
import com.ss.android.ugc.aweme.feed.adapter.VideoErrorViewHolder;
import com.ss.android.ugc.aweme.feed.adapter.VideoViewHolder;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.legoImp.inflate.FeedItemInflate;
import com.ss.android.ugc.aweme.legoImp.inflate2.FeedItemInflate2;
import com.ss.android.ugc.aweme.legoImp.inflate2.viewpool.utils.ViewPoolUtils;

import app.feed.event.CommentInternalEventListener;
import app.feed.event.FeedEvent2;
import app.feed.panel.VideoControlFragmentPanel;
import app.feed.types.SceneIds;
import app.flavor.LegoRegistry;
import app.teen.discovery.holder.NoMoreViewHolder;
import app.util3.AdapterPatchHolder;
import app.client.core.car.main.base.fragment.BaseFragment;
import app.monitor.ErrorReporter;
import util.log.LogHelper;

import java.util.ArrayList;
import java.util.List;

public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Passed to each PatchProxy.proxy call in this class. When the proxy reports isSupported, the
     * method returns the patch's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Owned by the adapter: setData copies into it, so later changes to the caller's list do not
     * reach the pager.
     */
    public final List<Aweme> items = new ArrayList();
    /**
     * When true, getItemCount counts one position past the items for the footer.
     */
    public boolean hasMore;
    /**
     * While true, the extra position counted by hasMore is not the footer, because isNoMoreItem is
     * false.
     */
    public boolean isLoading;
    public final LayoutInflater inflater;
    public boolean showComment = true;
    /**
     * Starts at 2, and setData calls recycleFirstHolder only when it is 0.
     */
    public int viewStyle = 2;
    /**
     * Bound for aweme types: getItemViewType keeps -1 and 0..typeCount-1 and turns anything else
     * into 0.
     */
    public final int typeCount;
    public CommentInternalEventListener<FeedEvent2> callback;
    public ViewPager2 pager;


    /**
     * False from the constructor, and setLoadingState sets hasMore only while this is true.
     */
    public boolean loadMoreEnabled;
    public final View.OnTouchListener touchListener;


    public String eventType;
    public String pageSource;
    public Fragment fragment;
    public int feedMode;
    public int layoutType;
    public boolean showShare;
    public String enterFrom;
    /** The tab name, first-load flag and request code of the panel that made the adapter. */
    public String tabName;
    public boolean isFirstLoad;
    public int requestCode;

    /**
     * Stores the pager, the inflater and the options each holder receives. hasMore and isLoading
     * start false, so there is no footer until setHasMore or setLoadingState changes them.
     */
    public FeedAdapter(Context context, ViewPager2 viewPager, LayoutInflater from, int typeCount,
                       CommentInternalEventListener<FeedEvent2> callback, String pageSource,
                       Fragment fragment, View.OnTouchListener onTouchListener, int feedMode,
                       int layoutType, boolean showComment, boolean showShare ,String enterFrom) {
        this.loadMoreEnabled = false;
        // 12345 is the footer's view type, the value getItemViewType returns for it and the value
        // inflateView and onCreateViewHolder compare against.
        this.noMoreViewType = 12345;
        this.useLegoInflate = false;
        this.inflater = from;
        this.typeCount = typeCount;
        this.callback = callback;
        this.pager = viewPager;
        this.pageSource = pageSource;
        this.fragment = fragment;
        this.touchListener = onTouchListener;
        this.feedMode = feedMode;
        this.layoutType = layoutType;
        this.showShare = showShare;
        this.showComment = showComment;
        this.enterFrom = enterFrom;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132879);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        List<Aweme> list = this.items;
        int size = list != null ? list.size() : 0;
        // Example: 10 items with hasMore give 11 positions, and position 10 is the footer unless a
        // load is running.
        return this.hasMore ? size + 1 : size;
    }

    @Override
    public long getItemId(int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 132861);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        } else if (i >= this.items.size() || isNoMoreItem(i)) {
            // fixed id shared by the footer and positions outside the list
            return 23333;
        } else {
            // The id is the aweme id's String hashCode, so "abc" gives 96354. A null id is hashed
            // as an empty string.
            String aid = this.items.get(i).getAid();
            if (aid == null) {
                aid = "";
            }
            return (long) aid.hashCode();
        }
    }

    // getItemViewType(position)  -> onCreateViewHolder(layoutinflate而已) -> onBindViewHolder（根据类型还不一样）
    @Override
    public int getItemViewType(int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 132876);
        int awemeType = 0;
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else if (isNoMoreItem(i)) {
            return this.noMoreViewType;
        } else {
            Aweme awemeAt = getAwemeAt(i);
            // A position with no aweme, such as one past the items while loading, keeps type 0.
            if (awemeAt != null) {
                // A second patch point that can decide the type of a single aweme.
                PatchProxyResult typeResult = PatchProxy.proxy(new Object[]{awemeAt}, this, changeQuickRedirect, false, 132878);
                if (typeResult.isSupported) {
                    awemeType = ((Integer) typeResult.result).intValue();
                } else {
                    int type = awemeAt.getAwemeType();
                    // Example with typeCount 3: type 2 stays 2, -1 stays -1 and builds the error
                    // card, and 5 or -2 become 0, the video card.
                    if (!(type == -1 || (type >= 0 && type < this.typeCount))) {
                        type = 0;
                    }
                    awemeType = type;
                }

            }
            return awemeType;
        }
    }

    public Aweme getAwemeAt(int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 132882);
        if (result.isSupported) {
            return (Aweme) result.result;
        } else if (isNoMoreItem(i)) {
            return null;
        } else {
            // Out-of-range positions give null instead of throwing.
            if (i < 0 || i >= this.items.size()) {
                return null;
            }
            return this.items.get(i);
        }
    }

    public AwemeViewHolder getViewHolderAt(int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 132875);
        if (result.isSupported) {
            return (AwemeViewHolder) result.result;
        }
        // ViewPager2 keeps its pages in an internal RecyclerView, its only child, which is what
        // child 0 is cast to.
        Object childAt = this.pager.getChildAt(0);
        if (childAt == null) {
            return null;
        }
        // Only positions that are laid out have a holder, so off-screen positions give null.
        RecyclerView.ViewHolder findViewHolderForAdapterPosition = ((RecyclerView) childAt).findViewHolderForAdapterPosition(i);
        if (findViewHolderForAdapterPosition instanceof AwemeViewHolder) {
            return (AwemeViewHolder) findViewHolderForAdapterPosition;
        }
        return null;
    }

    public final VideoControlFragmentPanel getFragmentProvider(Fragment hostFragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{hostFragment}, this, changeQuickRedirect, false, 132867);
        if (result.isSupported) {
            return (VideoControlFragmentPanel) result.result;
        }
        // The host must be a component BaseFragment, otherwise the cast throws.
        return (VideoControlFragmentPanel) ((BaseFragment) hostFragment).findComponent(SceneIds.secondId);
    }

    public final boolean isNoMoreItem(int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 132866);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // With 10 items, hasMore set and no load running, only position 10 qualifies. While
        // loading, no position does.
        return this.hasMore && !this.isLoading && i == getItemCount() - 1;
    }

    public View inflateView(ViewGroup viewGroup, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 132872);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Each of -1, 2 and 12345 has its own layout. Views are inflated without being attached,
        // because RecyclerView attaches them itself.
        if (i == -1) {
            return this.inflater.inflate(R.layout.carplay_item_feed_video_error, viewGroup, false);
        }
        if (i == 2) {
            return this.inflater.inflate(R.layout.carplay_item_feed_image, viewGroup, false);
        }
        if (i == 12345) {
            return this.inflater.inflate(R.layout.item_feed_mode_discovery_no_more, viewGroup, false);
        }
        // useLegoInflate is false from the constructor; the recommend feed's panel switches it on,
        // so its items come from the Lego inflaters' pools.
        if (!this.useLegoInflate) {
            return this.inflater.inflate(R.layout.common_feed_item, viewGroup, false);
        }
        // With Lego on, the view comes from the async or the sync inflater depending on
        // ViewPoolUtils. Both use fragment's context, so fragment must be set.
        if (ViewPoolUtils.INSTANCE.isAsyncInflate()) {
            return ((FeedItemInflate2) LegoRegistry.INSTANCE2.getComponent(FeedItemInflate2.class)).getView(fragment.getContext(),  R.layout.common_feed_item);
        } else
            return  ((FeedItemInflate) LegoRegistry.INSTANCE2.getComponent(FeedItemInflate.class)).getView(fragment.getContext(),  R.layout.common_feed_item);
    }

    public boolean useLegoInflate ;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Checked before this class's own redirect, so a patch registered on AdapterPatchHolder
        // takes over holder creation entirely.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, AdapterPatchHolder.changeQuickRedirect, false, 135350);
        RecyclerView.ViewHolder viewHolder;
        if (patchResult.isSupported) {
            viewHolder = (RecyclerView.ViewHolder) patchResult.result;
        } else {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 132877);
            if (result.isSupported) {
                viewHolder = (RecyclerView.ViewHolder) result.result;
            } else {
                Logger.d("n", "onCreateViewHolder");
                View inflateView = inflateView(viewGroup, i);
                // -1 builds the error card, 2 the image card, 12345 the footer, and any other type
                // a video card.
                if (i != -1) {
                    if (i != 2) {
                        if (i != 12345) {
                            viewHolder = new VideoViewHolder(this.feedMode, inflateView, this.callback, this.pageSource, this.touchListener, this.fragment, this.layoutType, this.showComment, this.showShare, this.pager, this.enterFrom, this.eventType);
                        } else {
                            viewHolder = new NoMoreViewHolder(inflateView);
                        }
                    } else {
                        viewHolder = new FeedImageViewHolder(this.feedMode, inflateView, this.callback, this.pageSource, this.touchListener, this.fragment, this.layoutType, this.pager);
                    }
                } else {
                    // The panel from getFragmentProvider is passed twice, so building an error
                    // card needs the host fragment to be a BaseFragment.
                    viewHolder = new VideoErrorViewHolder(inflateView, this.pager, inflateView.getContext(), getFragmentProvider(this.fragment), getFragmentProvider(this.fragment), this.fragment, this.pageSource, enterFrom);
                }
            }
            try {
                // RecyclerView rejects a new holder whose view already has a parent, so that case
                // is logged under findViewHolderCrash and reported. The try keeps the check from
                // breaking holder creation.
                if (viewHolder.itemView.getParent() != null) {
                    String str = "onCreateViewHolder getParent() != null crash hook," + " holder " + viewHolder.getClass().getName() + " parent " + viewGroup.getClass().getName() + " viewType " + i;
                    com.bytedance.common.utility.Logger.w("findViewHolderCrash", str);
                    ErrorReporter.report(str);
                } else {
                    com.bytedance.common.utility.Logger.w("findViewHolderCrash", "itemView parent is null");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The footer has no aweme, so it is never bound.
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect, false, 132863).isSupported || getItemViewType(i) == 12345) {
            return;
        }
        if (viewHolder instanceof AwemeViewHolder) {
            LogHelper.logIndex("onBindViewHolder: ", i, "n");
            Fragment hostFragment = this.fragment;
            // Without a host fragment the card is treated as visible. Otherwise the fragment's
            // user-visible hint decides.
            boolean visible = hostFragment == null || hostFragment.getUserVisibleHint();
            AwemeViewHolder awemeViewHolder = (AwemeViewHolder) viewHolder;
            // bind receives the aweme first, then bindPosition gives the holder its position and
            // pager.
            awemeViewHolder.bind(this.items.get(i), true, i);
            awemeViewHolder.bindPosition(i, this.pager, visible);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        if (PatchProxy.proxy(new Object[]{viewHolder}, this, changeQuickRedirect, false, 132874).isSupported) {
            return;
        }
        // An aweme holder detaches its card from the aweme before the pool takes it back.
        if (viewHolder instanceof AwemeViewHolder) {
            ((AwemeViewHolder) viewHolder).onRecycle();
        }
        super.onViewRecycled(viewHolder);
    }

    public void setData(List<Aweme> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 132865).isSupported) {
            return;
        }
        Logger.d("n", "setData -> old: " + this.items.size() + " new: " + (list != null ? Integer.valueOf(list.size()) : null));
        // Cleared first and then filled by copy, so a null or empty list leaves the feed empty.
        this.items.clear();
        if (!CollectionUtils.isEmpty(list)) {
            this.items.addAll(list);
        }
        if (this.viewStyle == 0) {
            recycleFirstHolder();
        }
        // Every page is rebound, since any position may now hold a different aweme.
        notifyDataSetChanged();
    }

    /** The item at position {@code i}, as {@link #getAwemeAt}. */
    public Aweme getAweme(int i) {
        return getAwemeAt(i);
    }

    /**
     * Same lookup as getAwemeAt, so the footer or an out-of-range position gives null.
     */
    public Aweme getItem(int i) {
        return getAwemeAt(i);
    }

    /** Replaces the feed's items, as {@link #setData}. */
    public void setItems(List<Aweme> list) {
        setData(list);
    }

    public void setHasMore(boolean hasMore) {
        // Only a real change notifies the pager, so repeating the same value does not rebind any
        // page.
        if (this.hasMore != hasMore) {
            this.hasMore = hasMore;
            notifyDataSetChanged();
        }
    }

    /** Position of the item with this aweme id, or -1. */
    public int indexOfAweme(String aid) {
        if (aid == null) {
            return -1;
        }
        // Linear scan: when an id appears twice, the first position wins.
        for (int i = 0; i < this.items.size(); i++) {
            Aweme aweme = this.items.get(i);
            if (aweme != null && aid.equals(aweme.getAid())) {
                return i;
            }
        }
        return -1;
    }

    /** Puts {@code aweme} at {@code index} in place of the old item; false when out of range. */
    public boolean update(int index, Aweme aweme) {
        // A null aweme is refused in the same way as a bad index.
        if (index < 0 || index >= this.items.size() || aweme == null) {
            return false;
        }
        this.items.set(index, aweme);
        // Rebinds only the changed page.
        notifyItemChanged(index);
        return true;
    }

    /**
     * The play state of the list as the panel marks it: 1 while the current item is stopped and
     * removed, 2 once the pager has its next item, 0 after a refresh replaced the list.
     */
    public int playState;

    /** The load-more state the panel records, as LoadMoreAdapter counts it: 0 idle, 1 loading, 2 no more, 3 error. */
    public int loadMoreState;

    /** A load of the feed ended: no load runs any more, and the footer stays only while hasMore. */
    public void onLoadFinished(boolean hasMore) {
        this.isLoading = false;
        setHasMore(hasMore);
    }

    // 这个函数对外是为了让load more状态
    public void setLoadingState(boolean z) {
        // Example with loadMoreEnabled: loading true gives hasMore false, so there is no extra
        // position. Loading false gives hasMore true, and the footer comes back. Nothing is
        // notified here, so the pager sees the change on the next notify.
        this.isLoading = z;
        this.hasMore = this.loadMoreEnabled && !z;
    }


    public int noMoreViewType;

    private void recycleFirstHolder() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132868);
        if (!result.isSupported) {
            // Only the holder at position 0 is recycled, and only if it is laid out.
            AwemeViewHolder viewHolderAt = getViewHolderAt(0);
            if (viewHolderAt != null) {
                viewHolderAt.onRecycle();
            }
        }
    }
}
