/*
 * Runs once, on the first global layout after it is registered on a
 * LiveEffectPagerSlidingTabStrip. It removes itself, copies the pager's current page into the
 * strip's currentPosition, then selects that tab and scrolls the strip to it. Because it waits for
 * layout, the tab views have been laid out before the scroll.
 */
package effect.ui.bar;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

import com.bytedance.android.live.effect.base.LiveEffectPagerSlidingTabStrip;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TabStripLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LiveEffectPagerSlidingTabStrip strip;

    public TabStripLayoutListener(LiveEffectPagerSlidingTabStrip liveEffectPagerSlidingTabStrip) {
        this.strip = liveEffectPagerSlidingTabStrip;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    @SuppressLint("NewApi")
    public void onGlobalLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10956).isSupported) {
            return;
        }
        // The listener is removed first, so later layout passes, including any set off by the
        // selection and scroll below, do not run it again. removeOnGlobalLayoutListener needs API
        // 16, which is why the NewApi lint is suppressed.
        this.strip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        LiveEffectPagerSlidingTabStrip liveEffectPagerSlidingTabStrip = this.strip;
        // currentPosition must be synced before the two static calls below, because both receive
        // this field.
        liveEffectPagerSlidingTabStrip.currentPosition = liveEffectPagerSlidingTabStrip.pager.getCurrentItem();
        LiveEffectPagerSlidingTabStrip liveEffectPagerSlidingTabStrip2 = this.strip;
        LiveEffectPagerSlidingTabStrip.selectTab(liveEffectPagerSlidingTabStrip2, liveEffectPagerSlidingTabStrip2.currentPosition, true);
        LiveEffectPagerSlidingTabStrip liveEffectPagerSlidingTabStrip3 = this.strip;
        LiveEffectPagerSlidingTabStrip.scrollToTab(liveEffectPagerSlidingTabStrip3, liveEffectPagerSlidingTabStrip3.currentPosition, 0);
    }
}
