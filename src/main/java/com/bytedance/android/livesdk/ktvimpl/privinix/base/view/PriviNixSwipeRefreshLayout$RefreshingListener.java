/*
 * When the animation started by animateToRefresh ends, this listener records the header height as
 * the content offset and switches the layout to REFRESHING. From then on, both touch handlers
 * ignore drags until the layout is reset.
 */
package com.bytedance.android.livesdk.ktvimpl.privinix.base.view;

import android.view.animation.Animation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PriviNixSwipeRefreshLayout$RefreshingListener extends PriviNixSwipeRefreshLayout.EmptyAnimationListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final PriviNixSwipeRefreshLayout swipeRefreshLayout;

    public PriviNixSwipeRefreshLayout$RefreshingListener(PriviNixSwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 76094).isSupported) {
            return;
        }
        // Keeps currentOffsetTop matched to where the animation left the content, so the next
        // onLayout puts it back at the same spot.
        swipeRefreshLayout.currentOffsetTop = swipeRefreshLayout.refreshViewHeight;
        swipeRefreshLayout.state = PriviNixSwipeRefreshLayout.RefreshState.REFRESHING;
    }
}
