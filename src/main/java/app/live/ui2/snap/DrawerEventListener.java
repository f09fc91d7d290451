package app.live.ui2.snap;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Snaps a grid list page by page. A page is spanCount lines of itemsPerSpan items each, so in a
 * horizontal grid of 3 rows with 6 items per row a page holds positions 0-17, 18-35 and so on. The
 * list comes to rest with the first item of a page at its start edge; a fling moves one page in
 * its direction.
 */
public class DrawerEventListener extends SnapHelper {
    private int spanCount = 1;
    private int itemsPerSpan = 1;
    @Nullable
    private OrientationHelper horizontalHelper;
    @Nullable
    private OrientationHelper verticalHelper;

    public DrawerEventListener setSpanCount(int spanCount) {
        this.spanCount = Math.max(1, spanCount);
        return this;
    }

    public DrawerEventListener setItemsPerSpan(int itemsPerSpan) {
        this.itemsPerSpan = Math.max(1, itemsPerSpan);
        return this;
    }

    private int pageSize() {
        return spanCount * itemsPerSpan;
    }

    private OrientationHelper helperFor(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager.canScrollHorizontally()) {
            if (horizontalHelper == null || horizontalHelper.getLayoutManager() != layoutManager) {
                horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
            }
            return horizontalHelper;
        }
        if (verticalHelper == null || verticalHelper.getLayoutManager() != layoutManager) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        OrientationHelper helper = helperFor(layoutManager);
        int distance = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distance;
        } else {
            out[1] = distance;
        }
        return out;
    }

    /** The laid-out first item of a page whose start is nearest the list's start edge. */
    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        OrientationHelper helper = helperFor(layoutManager);
        int start = helper.getStartAfterPadding();
        View closest = null;
        int closestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            if (child == null) {
                continue;
            }
            int position = layoutManager.getPosition(child);
            if (position == RecyclerView.NO_POSITION || position % pageSize() != 0) {
                continue;
            }
            int distance = Math.abs(helper.getDecoratedStart(child) - start);
            if (distance < closestDistance) {
                closestDistance = distance;
                closest = child;
            }
        }
        return closest;
    }

    /** The first position of the page a fling ends on: the next page forwards, the previous one back. */
    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        int itemCount = layoutManager.getItemCount();
        if (itemCount == 0) {
            return RecyclerView.NO_POSITION;
        }
        View snapView = findSnapView(layoutManager);
        if (snapView == null) {
            return RecyclerView.NO_POSITION;
        }
        OrientationHelper helper = helperFor(layoutManager);
        int page = layoutManager.getPosition(snapView) / pageSize();
        int offset = helper.getDecoratedStart(snapView) - helper.getStartAfterPadding();
        boolean forward = layoutManager.canScrollHorizontally() ? velocityX > 0 : velocityY > 0;
        // The nearest page start already left behind in the fling's direction means the fling
        // goes on to the following page.
        if (forward && offset <= 0) {
            page++;
        } else if (!forward && offset >= 0) {
            page--;
        }
        int lastPage = (itemCount - 1) / pageSize();
        page = Math.max(0, Math.min(page, lastPage));
        return page * pageSize();
    }
}
