/*
 * When the return-to-start animation ends, this listener zeroes the content offset and restores
 * NORMAL state. It then lets touches reach the content again, which startRefresh had blocked, and
 * tells the swipe state listener, if one is set, that the reset is complete.
 */
package com.bytedance.android.livesdk.ktvimpl.privinix.base.view;

import android.view.animation.Animation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PriviNixSwipeRefreshLayout$ResetListener extends PriviNixSwipeRefreshLayout.EmptyAnimationListener {

	public static ChangeQuickRedirect changeQuickRedirect;

	public final PriviNixSwipeRefreshLayout swipeRefreshLayout;

	public PriviNixSwipeRefreshLayout$ResetListener(PriviNixSwipeRefreshLayout swipeRefreshLayout) {
		this.swipeRefreshLayout = swipeRefreshLayout;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 76093).isSupported) {
			return;
		}
		swipeRefreshLayout.currentOffsetTop = 0;
		swipeRefreshLayout.state = PriviNixSwipeRefreshLayout.RefreshState.NORMAL;
		swipeRefreshLayout.blockTouch = false;
		if (swipeRefreshLayout.swipeStateListener != null) {
			swipeRefreshLayout.swipeStateListener.onResetComplete();
		}
	}
}
