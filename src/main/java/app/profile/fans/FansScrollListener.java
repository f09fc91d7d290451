/*
 * Reports a list slide once scrolling settles, using the direction of the latest scroll step.
 * onScrolled records 1 when dy is above 0 and 0 otherwise. When the state becomes idle (0),
 * onScrollStateChanged sends that direction with the fragment's enter-from value.
 */
package app.profile.fans;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import feed.analytics.FilterEventTracker;

public class FansScrollListener extends RecyclerView.OnScrollListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * -1 means no scroll has been seen yet, so no report is sent. The value is not reset after a
     * report.
     */
    public int lastScrollDirection = -1;
    public final BaseAwemeListFragment presenter;

    public FansScrollListener(BaseAwemeListFragment baseAwemeListFragment) {
        this.presenter = baseAwemeListFragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 138290).isSupported) {
            return;
        }
        if (newState == 0 && this.lastScrollDirection != -1) {
            FilterEventTracker.reportSlideList(this.presenter.getEnterFrom(), null, this.lastScrollDirection);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        this.lastScrollDirection = dy > 0 ? 1 : 0;
    }
}
