/*
 * Scroll listener that drives the builder's FeedAdapter: when scrolling stops it clears
 * accumulated exposure durations, may fire the animation signal and invalidates staggered spans
 * near the top. Any other scroll state, and any scroll to the right or downward, calls
 * resumeAnimation instead.
 */
package app.feed.fennevan;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bytedance.android.livesdk.feed.setting.LiveFeedSettings;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.sdk.feed.room.InviteSuccessConsumer;
import app.common.util.rx.RxTransformers;

//监听滚动
public class FeedScrollListener extends RecyclerView.OnScrollListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FeedAdapterBuilder owner;

    public FeedScrollListener(FeedAdapterBuilder feedAdapterBuilder) {
        this.owner = feedAdapterBuilder;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(i)}, this, changeQuickRedirect, false, 58215).isSupported) {
            return;
        }
        super.onScrollStateChanged(recyclerView, i);
        // State 0 is RecyclerView.SCROLL_STATE_IDLE; dragging and settling fall through to
        // resumeAnimation at the end.
        if (i == 0) {
            FeedAdapter feedAdapter = this.owner.adapter;
            // The adapter's own redirect check guards only the clearing and the signal; the span
            // step below runs regardless.
            if (!PatchProxy.proxy(new Object[0], feedAdapter, FeedAdapter.changeQuickRedirect, false, 58193).isSupported) {
                feedAdapter.clearExposureMap(feedAdapter.totalDurations, true);
                // Same condition as in resumeAnimation, but here the handler's queued work is left
                // in place.
                if (InviteSuccessConsumer.PlayerListener && LiveFeedSettings.I18N_ZHIBOZHONG_ANIMATION_TAG.getValue().booleanValue()) {
                    feedAdapter.animationSignal.onNext(RxTransformers.REFRESH_SIGNAL);
                }
            }
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                int[] findFirstVisibleItemPositions = staggeredGridLayoutManager.findFirstVisibleItemPositions((int[]) null);
                // Index 0 holds the first span's first visible position; only values 0, 1 or 2
                // invalidate the span assignments so the layout reassigns spans on its next pass,
                // while 5 or -1 (nothing visible) skip it.
                if (findFirstVisibleItemPositions[0] >= 0 && findFirstVisibleItemPositions[0] < 3) {
                    staggeredGridLayoutManager.invalidateSpanAssignments();
                    return;
                }
                return;
            }
            return;
        }
        this.owner.adapter.resumeAnimation();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, 58216).isSupported) {
            return;
        }
        super.onScrolled(recyclerView, i, i2);
        // Only positive deltas count; scrolling up or to the left does not call resumeAnimation.
        if (i > 0 || i2 > 0) {
            this.owner.adapter.resumeAnimation();
        }
    }
}
