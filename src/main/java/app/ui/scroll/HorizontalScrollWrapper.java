/*
 * Tells whether a HorizontalScrollView is at its start or end edge by asking whether it can still
 * scroll that way.
 */
package app.ui.scroll;

import android.widget.HorizontalScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Adapts a horizontal scroll view to
 * {@link ScrollEdgeHelper}.
 */
public class HorizontalScrollWrapper implements ScrollEdgeHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Every query reads this view's current state; nothing is cached.
     */
    public final HorizontalScrollView scrollView;
    
    public HorizontalScrollWrapper(final HorizontalScrollView view) {
        this.scrollView = view;
    }


    @Override
    public boolean isAtEnd() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82196);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // Direction 1 means toward larger scroll offsets; content narrower than the view cannot
        // scroll either way, so it counts as at both edges.
        return !this.scrollView.canScrollHorizontally(1);
    }

    @Override
    public boolean isAtStart() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82195);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // Direction -1 means toward the start.
        return !this.scrollView.canScrollHorizontally(-1);
    }


    @Override
    public android.view.View getView() {
        return this.scrollView;
    }
}
