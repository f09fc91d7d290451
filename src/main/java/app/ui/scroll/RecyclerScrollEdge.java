/*
 * Tells whether a RecyclerView is scrolled to its start or end, choosing a vertical or horizontal
 * check once, in the constructor, from the orientation of its LinearLayoutManager or
 * StaggeredGridLayoutManager. Each check asks the RecyclerView whether it can still scroll toward
 * that edge, so content that fits without scrolling counts as at both edges. The checkers are
 * inner classes that read the enclosing instance's recyclerView. Setting disabled makes both
 * queries return false.
 */
package app.ui.scroll;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * An implementation of {@link ScrollEdgeHelper} that
 * adapts an instance of {@link RecyclerView}.
 * <p>
 * Note that this class detects the scroll orientation of the recycler view
 * itself, based on whether the active layout manager is an instance of
 * {@link LinearLayoutManager} or {@link StaggeredGridLayoutManager}.
 * <p>
 * This means that RecyclerViews with other custom layout managers will not be
 * supported out of the box.
 */
public class RecyclerScrollEdge implements ScrollEdgeHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final RecyclerView recyclerView;
    /**
     * Fixed at construction, so a later change of layout manager or orientation is not seen.
     */
    public final EdgeChecker edgeChecker;
    /**
     * Never set to true in this class; while true, isAtStart and isAtEnd both return false.
     */
    public boolean disabled;
    
    public RecyclerScrollEdge(final RecyclerView recyclerView) {
        this.disabled = false;
        final RecyclerView.LayoutManager layoutManager;
        this.recyclerView = recyclerView;
        layoutManager = recyclerView.getLayoutManager();
        // Also throws when no layout manager is set, since instanceof is false for null;
        // GridLayoutManager passes because it extends LinearLayoutManager.
        if (!(layoutManager instanceof LinearLayoutManager)
            && !(layoutManager instanceof StaggeredGridLayoutManager)) {
            throw new IllegalArgumentException(
                "Recycler views with custom layout managers are not supported "
                    + "by this adapter out of the box."
                    + "Try implementing and providing an explicit 'impl' "
                    + "parameter to the other c'tors, or otherwise create a "
                    + "custom adapter subclass of your own.");
        }
        final int orientationVal;
        int orientation = 0;
        if (layoutManager instanceof LinearLayoutManager) {
            orientation = ((LinearLayoutManager) layoutManager).getOrientation();
        } else {
            if (layoutManager instanceof StaggeredGridLayoutManager) {
                orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            }
        }
        orientationVal = orientation;
        // RecyclerView.HORIZONTAL is 0 and VERTICAL is 1; any value other than HORIZONTAL selects
        // the vertical checker.
        if (orientationVal == RecyclerView.HORIZONTAL) {
            this.edgeChecker = new HorizontalEdgeChecker();
        } else {
            this.edgeChecker = new VerticalEdgeChecker();
        }
    }


    @Override
    public boolean isAtStart() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82220);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // False while disabled, whatever the real scroll position.
        return !this.disabled && this.edgeChecker.isAtStart();
    }

    @Override
    public boolean isAtEnd() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82222);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return !this.disabled && this.edgeChecker.isAtEnd();
    }

    @Override
    public android.view.View getView() {
        return this.recyclerView;
    }

    public interface EdgeChecker {
        boolean isAtStart();

        boolean isAtEnd();
    }

    /**
     * Non-static, so it must be created from a RecyclerScrollEdge and reaches that instance's
     * recyclerView.
     */
    public class VerticalEdgeChecker implements EdgeChecker {
        public static ChangeQuickRedirect changeQuickRedirect;

        public VerticalEdgeChecker() {
        }


        @Override
        public boolean isAtStart() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82200);
            if (proxy.isSupported) {
                return (boolean) proxy.result;
            }
            // Direction -1 asks about scrolling up, toward the first item.
            return !RecyclerScrollEdge.this.recyclerView.canScrollVertically(-1);
        }

        @Override
        public boolean isAtEnd() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82201);
            if (proxy.isSupported) {
                return (boolean) proxy.result;
            }
            // Direction 1 asks about scrolling down, toward the last item.
            return !RecyclerScrollEdge.this.recyclerView.canScrollVertically(1);
        }
    }

    public class HorizontalEdgeChecker implements EdgeChecker {
        public static ChangeQuickRedirect changeQuickRedirect;

        public HorizontalEdgeChecker() {
        }


        @Override
        public boolean isAtStart() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82198);
            if (proxy.isSupported) {
                return (boolean) proxy.result;
            }
            // Direction -1 asks about scrolling toward the left edge.
            return !RecyclerScrollEdge.this.recyclerView.canScrollHorizontally(-1);
        }

        @Override
        public boolean isAtEnd() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82199);
            if (proxy.isSupported) {
                return (boolean) proxy.result;
            }
            // Direction 1 asks about scrolling toward the right edge.
            return !RecyclerScrollEdge.this.recyclerView.canScrollHorizontally(1);
        }
    }
}
