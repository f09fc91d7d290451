/*
 * On each scroll-state change of a RecyclerView laid out as a staggered grid, reads the first and
 * last visible positions and asks the layout manager to recompute span assignments when either
 * lies within threshold items of the list's start or end. Other layout managers are skipped, and
 * exceptions are printed rather than thrown.
 */
package app.feed.room;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class StaggeredScrollListener extends RecyclerView.OnScrollListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public int[] firstVisible;

    public int[] lastVisible;

    public int threshold;

    public StaggeredScrollListener(int threshold) {
        // threshold also sets the array lengths, and findFirstVisibleItemPositions throws when
        // given fewer slots than the grid has spans.
        this.firstVisible = new int[threshold];
        this.lastVisible = new int[threshold];
        this.threshold = threshold;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int state) {
        ChangeQuickRedirect changeQuickRedirect = StaggeredScrollListener.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(state)}, this, changeQuickRedirect, false, 57858).isSupported) {
            return;
        }
        super.onScrollStateChanged(recyclerView, state);
        try {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                // Near either end of the list, recompute span assignments to close gaps.
                staggeredGridLayoutManager.findFirstVisibleItemPositions(this.firstVisible);
                // Only span 0's first visible position is checked; e.g. with threshold 2,
                // positions 0 and 1 trigger it.
                if (this.firstVisible[0] < this.threshold) {
                    staggeredGridLayoutManager.invalidateSpanAssignments();
                }
                staggeredGridLayoutManager.findLastVisibleItemPositions(this.lastVisible);
                // E.g. with 20 items and threshold 2, a last visible position of 18 or 19 triggers
                // it; a short list can hit both checks.
                if (this.lastVisible[0] >= staggeredGridLayoutManager.getItemCount() - this.threshold) {
                    staggeredGridLayoutManager.invalidateSpanAssignments();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
