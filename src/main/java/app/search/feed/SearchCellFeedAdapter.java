/*
 * Adapter for search video cells in a feed list. It inflates item_timeline rows as
 * TimeLineViewHolder, binds each Aweme from the inherited items list and gives every row a fixed
 * height of 95dp. The panel's userVisibleHint decides whether a bound row is marked visible and
 * whether an attached row is reported to itemAttachListener. The panel's loadingMore flag is
 * cleared whenever a new list or item listener is set. Each override first asks Robust's
 * PatchProxy; when that reports a supported result, the method returns that result and skips its
 * own body.
 */
package app.search.feed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.feed.adapter.TimeLineViewHolder;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.search.feed.SearchCellFeedFragmentPanel;

import app.challenge.AwemeActionListener;
import app.feed.adapter.AwemeListAdapter;
import app.feed.adapter.BaseItemHolder;
import app.feed.adapter.LoadMoreAdapter;
import g.b.b.b0.a.o.q.FeedAttachListener;
import app.feed.panel.BaseFeedPanelFragment;

import java.util.List;

public class SearchCellFeedAdapter extends AwemeListAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Called from onViewAttachedToWindow only when the row has view type 0 and the panel is
     * non-null and user-visible; may be null, in which case nothing is reported.
     */
    public FeedAttachListener itemAttachListener;
    /**
     * Forwarded, together with sessionInfo, to every TimeLineViewHolder that
     * onCreateBasicViewHolder builds.
     */
    public String keyword;
    /**
     * May be null. onBindBasicViewHolder then treats rows as visible, while onViewAttachedToWindow
     * treats them as not visible.
     */
    public SearchCellFeedFragmentPanel panel;
    public AwemeActionListener sessionInfo;

    public SearchCellFeedAdapter(SearchCellFeedFragmentPanel panel, String keyword, AwemeActionListener sessionInfo, FeedAttachListener itemAttachListener, int i) {
        this.keyword = keyword;
        this.sessionInfo = sessionInfo;
        this.panel = panel;
        this.itemAttachListener = itemAttachListener;
    }

    @Override
    public int getItemHeight(View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 138875);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Converts 95dp to pixels and truncates, so a screen with density 2.0 gives 190 and one
        // with 1.5 gives 142.
        return (int) UIUtils.dip2Px(view.getContext(), 95.0f);
    }

    @Override
    public void onBindBasicViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (!PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect, false, 138870).isSupported) {
            // The cast requires every row holder to come from onCreateBasicViewHolder; any other
            // holder type throws ClassCastException here.
            TimeLineViewHolder timeLineHolder = (TimeLineViewHolder) viewHolder;
            Aweme aweme = this.items.get(i);
            BaseFeedPanelFragment feedPanel = this.panel;
            // items count as visible unless the panel is known to be hidden
            boolean visible = feedPanel == null || feedPanel.userVisibleHint;
            if (!PatchProxy.proxy(new Object[]{aweme, new Integer(i), new Byte((byte) (visible ? 1 : 0))}, timeLineHolder,
                    TimeLineViewHolder.changeQuickRedirect, false, 132897).isSupported) {
                if (!PatchProxy.proxy(new Object[]{aweme, new Integer(i)}, timeLineHolder, BaseItemHolder.changeQuickRedirect, false, 131786).isSupported) {
                    // This reset runs before the null check on aweme, so even a null item clears
                    // the widget manager's visible hint.
                    timeLineHolder.widgetManager.setUserVisibleHint(false);
                }
                // For a null item, the holder keeps the aweme and userVisible values from its
                // previous bind.
                if (aweme != null) {
                    timeLineHolder.aweme = aweme;
                    timeLineHolder.userVisible = visible;
                    // onBecomeVisible runs only for visible rows; a hidden row just stores
                    // userVisible as false.
                    if (visible) {
                        timeLineHolder.onBecomeVisible();
                    }
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateBasicViewHolder(ViewGroup viewGroup, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 138874);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // Inflates with attachToRoot set to false because RecyclerView attaches the row view
        // itself; passing true would add it to the parent twice.
        return new TimeLineViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_timeline, viewGroup, false), this.keyword, this.sessionInfo);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        if (!PatchProxy.proxy(new Object[]{viewHolder}, this, changeQuickRedirect, false, 138878).isSupported) {
            // The superclass runs first, so its attach handling is done before the listener sees
            // the holder.
            super.onViewAttachedToWindow(viewHolder);
            if (viewHolder.getItemViewType() == 0 && this.panel != null && this.panel.userVisibleHint && this.itemAttachListener != null) {
                this.itemAttachListener.onItemAttached(viewHolder);
            }
        }
    }

    @Override
    public void setItemListener(LoadMoreAdapter.AdapterListener adapterListener) {
        if (!PatchProxy.proxy(new Object[]{adapterListener}, this, changeQuickRedirect, false, 138877).isSupported) {
            // Replacing the listener also clears the panel's loadingMore flag, so a load-more
            // request can start again.
            this.adapterListener = adapterListener;
            if (this.panel != null) {
                this.panel.loadingMore = false;
            }
        }
    }

    @Override
    public void applyBottomPadding(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 138871).isSupported) {
            // Overwrites the left, top and right padding with 0 and sets the bottom to 40.5dp; at
            // density 3.0 that is 121.5, truncated to 121.
            view.setPadding(0, 0, 0, (int) UIUtils.dip2Px(view.getContext(), 40.5f));
        }
    }

    @Override
    public void setAwemeList(List<Aweme> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 138872).isSupported) {
            // The list is handed to the superclass before loadingMore is cleared, so the flag
            // drops only after the new items are in place.
            super.setAwemeList(list);
            if (this.panel != null) {
                this.panel.loadingMore = false;
            }
        }
    }
}
