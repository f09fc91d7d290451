/*
 * Animates the content from fromOffsetTop back to the layout's originalOffsetTop by moving the
 * content and header together on every frame. animateOffsetTo sets fromOffsetTop just before it
 * starts this animation, and the reset listener finishes the return.
 */
package com.bytedance.android.livesdk.ktvimpl.privinix.base.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

// Moves the content from fromOffsetTop back towards its original top
public class PriviNixSwipeRefreshLayout$OffsetAnimation extends Animation {

	public static ChangeQuickRedirect changeQuickRedirect;

	public final PriviNixSwipeRefreshLayout swipeRefreshLayout;

	public PriviNixSwipeRefreshLayout$OffsetAnimation(PriviNixSwipeRefreshLayout swipeRefreshLayout) {
		this.swipeRefreshLayout = swipeRefreshLayout;
	}

	@Override
	public void applyTransformation(float interpolatedTime, Transformation t) {
		if (PatchProxy.proxy(new Object[]{interpolatedTime, t}, this, changeQuickRedirect, false, 76091).isSupported) {
			return;
		}
		// This is a linear step scaled by the interpolated time. For example, going from 200 to 0
		// at 0.5 gives 200 + (int)(-200 * 0.5) = 100. When the two offsets are equal, the goal is
		// 0.
		final int targetTop = swipeRefreshLayout.fromOffsetTop != swipeRefreshLayout.originalOffsetTop ? swipeRefreshLayout.fromOffsetTop
				+ (int) ((swipeRefreshLayout.originalOffsetTop - swipeRefreshLayout.fromOffsetTop) * interpolatedTime)
				: 0;
		final int offset = targetTop - swipeRefreshLayout.target.getTop();
		final int currentTop = swipeRefreshLayout.target.getTop();
		int changeOffset = offset;
		// Clamps the move so the content top never goes above 0. With a top of 40 and an offset of
		// -60, the move becomes -40.
		if (offset + currentTop < 0) {
			changeOffset = 0 - currentTop;
		}
		PriviNixSwipeRefreshLayout.offsetTargetBy(swipeRefreshLayout, changeOffset);
	}
}
