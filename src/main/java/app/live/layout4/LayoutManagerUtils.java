package app.live.layout4;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Position queries and scrolls that work the same for the linear (and grid) and staggered layout
 * managers of the feed lists. A missing or other manager gives RecyclerView.NO_POSITION.
 */
public final class LayoutManagerUtils {
    private LayoutManagerUtils() {
    }

    /** The adapter position of the first item that is at least partly visible. */
    public static int getFirstVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            return min(((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null));
        }
        return RecyclerView.NO_POSITION;
    }

    /** The adapter position of the first item that is wholly visible. */
    public static int getFirstCompletelyVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            return min(((StaggeredGridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPositions(null));
        }
        return RecyclerView.NO_POSITION;
    }

    /** Scrolls so that the item at position starts offset pixels below the list's top. */
    public static void scrollToPosition(RecyclerView.LayoutManager layoutManager, int position, int offset) {
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, offset);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            ((StaggeredGridLayoutManager) layoutManager).scrollToPositionWithOffset(position, offset);
        } else if (layoutManager != null) {
            layoutManager.scrollToPosition(position);
        }
    }

    private static int min(int[] positions) {
        int result = RecyclerView.NO_POSITION;
        for (int p : positions) {
            if (p != RecyclerView.NO_POSITION && (result == RecyclerView.NO_POSITION || p < result)) {
                result = p;
            }
        }
        return result;
    }
}
