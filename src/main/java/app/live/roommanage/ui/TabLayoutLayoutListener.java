/*
 * One-shot global layout listener that, after the tab layout's first layout pass, copies the
 * pager's current page into the layout's current position and scrolls the tab strip to that tab.
 */
package app.live.roommanage.ui;

import android.view.ViewTreeObserver;

import com.bytedance.android.livesdk.chatroom.roommanage.common.LiveRoomTabLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TabLayoutLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LiveRoomTabLayout tabLayout;

    public TabLayoutLayoutListener(LiveRoomTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onGlobalLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41326).isSupported) {
            return;
        }
        // Removed first so later layout passes do not scroll again and override scrolling done by
        // the user.
        this.tabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        LiveRoomTabLayout tabLayout = this.tabLayout;
        // Read after layout, so tab widths are known when scrollToTab runs just below.
        tabLayout.currentPosition = tabLayout.viewPager.getCurrentItem();
        LiveRoomTabLayout layout = this.tabLayout;
        layout.scrollToTab(layout.currentPosition);
    }
}
