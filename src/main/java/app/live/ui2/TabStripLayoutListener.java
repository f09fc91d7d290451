/*
 * One-shot global layout listener for a tab strip. After the strip's first layout pass it sets the
 * strip's current position to the pager's current item and marks that tab selected. It then calls
 * scrollToChild with that position and an offset of 0.
 */
package app.live.ui2;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

import com.bytedance.android.livesdk.widget.LivePagerSlidingTabStrip;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TabStripLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LivePagerSlidingTabStrip strip;

    public TabStripLayoutListener(LivePagerSlidingTabStrip strip) {
        this.strip = strip;
    }

    @Override
    @SuppressLint("NewApi")
    public void onGlobalLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87321).isSupported) {
            return;
        }
        // Unregistering first makes the work run only once, on the first layout after
        // registration; later layouts leave the strip alone.
        this.strip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        LivePagerSlidingTabStrip livePagerSlidingTabStrip = this.strip;
        // Both calls below read currentPosition back from the strip, so it must be updated first.
        livePagerSlidingTabStrip.currentPosition = livePagerSlidingTabStrip.pager.getCurrentItem();
        LivePagerSlidingTabStrip livePagerSlidingTabStrip2 = this.strip;
        LivePagerSlidingTabStrip.setTabSelected(livePagerSlidingTabStrip2, livePagerSlidingTabStrip2.currentPosition, true);
        LivePagerSlidingTabStrip livePagerSlidingTabStrip3 = this.strip;
        LivePagerSlidingTabStrip.scrollToChild(livePagerSlidingTabStrip3, livePagerSlidingTabStrip3.currentPosition, 0);
    }
}
