/*
 * Detail-page adapter that keeps FeedAdapter's items, count and footer logic and changes only how
 * pages are inflated and which holder type 0 gets. Its onCreateViewHolder runs the same two patch
 * checks and the same parent check as the base. For types other than 0 it defers to super, and the
 * base's call to inflateView reaches the override here.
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
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.feed.adapter.VideoViewHolder;

import app.feed.event.CommentInternalEventListener;
import app.feed.event.FeedEvent2;
import app.util3.AdapterPatchHolder;
import app.monitor.ErrorReporter;

/**
 * Detail-page variant of FeedAdapter. Type 0 builds a VideoViewHolder, and every other type
 * goes through FeedAdapter.onCreateViewHolder.
 */
public class DetailFeedAdapter extends FeedAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DetailFeedAdapter(Context context, ViewPager2 viewPager2, LayoutInflater layoutInflater, int typeCount, CommentInternalEventListener<FeedEvent2> commentInternalEventListener, String pageSource, Fragment fragment, View.OnTouchListener onTouchListener, int feedMode, int layoutType, boolean showComment, boolean showShare, String enterFrom) {
        super(context, viewPager2, layoutInflater, typeCount, commentInternalEventListener, pageSource, fragment, onTouchListener, feedMode, layoutType, showComment, showShare, enterFrom);
    }

    @Override
    public View inflateView(ViewGroup viewGroup, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 132801);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Type 2 gets the image layout and 12345 the no-more footer. Every other type, -1
        // included, gets the common feed item, and no Lego pool is used here.
        if (i == 2) {
            return this.inflater.inflate(R.layout.carplay_item_feed_image, viewGroup, false);
        }
        if (i != 12345) {
            return this.inflater.inflate(R.layout.common_feed_item, viewGroup, false);
        }
        return this.inflater.inflate(R.layout.item_feed_mode_discovery_no_more, viewGroup, false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Uses the same redirect and id as FeedAdapter.onCreateViewHolder, so a single
        // AdapterPatchHolder patch answers for both adapters.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, AdapterPatchHolder.changeQuickRedirect, false, 135350);
        RecyclerView.ViewHolder viewHolder;
        if (patchResult.isSupported) {
            viewHolder = (RecyclerView.ViewHolder) patchResult.result;
        } else {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 132802);
            // Type 0 builds the VideoViewHolder here with the same arguments the base would pass.
            // Any other type goes through super.onCreateViewHolder, which runs its own patch and
            // parent checks before returning.
            viewHolder = result.isSupported ? (RecyclerView.ViewHolder) result.result : i != 0 ? super.onCreateViewHolder(viewGroup, i) : new VideoViewHolder(this.feedMode, inflateView(viewGroup, i), this.callback, this.pageSource, this.touchListener, this.fragment, this.layoutType, this.showComment, this.showShare, this.pager, this.enterFrom, this.eventType);
            try {
                // RecyclerView rejects a newly created holder whose view is already attached to a
                // parent, so that case is logged under findViewHolderCrash and reported. The try
                // keeps the check itself from breaking holder creation.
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
}
