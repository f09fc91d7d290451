/*
 * Hides the outgoing view and shows the incoming view of an ActivityTopRightBannerWidget once a
 * banner transition animation ends. Each callback first asks PatchProxy, through the shared
 * changeQuickRedirect, whether the call is redirected, and returns early if it is. Only
 * onAnimationEnd does work of its own.
 */
package app.live.banner

import android.animation.Animator
import android.view.View
import com.bytedance.android.livesdk.chatroom.viewmodule.ActivityTopRightBannerWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BannerAnimatorListener(
	@JvmField val widget: ActivityTopRightBannerWidget
) : Animator.AnimatorListener {
	override fun onAnimationEnd(animation: Animator) {
		if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 45042).isSupported) {
			return
		}

		// Visibility changes only at the end, so a cancelled animation leaves both views as they
		// were.
		ActivityTopRightBannerWidget.getOutgoingView(widget).visibility = View.GONE
		ActivityTopRightBannerWidget.getIncomingView(widget).visibility = View.VISIBLE
	}

	override fun onAnimationCancel(animation: Animator) {
		if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 45039).isSupported) {
			return
		}
	}

	override fun onAnimationRepeat(animation: Animator) {
		if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 45041).isSupported) {
			return
		}
	}

	override fun onAnimationStart(animation: Animator) {
		if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 45040).isSupported) {
			return
		}
	}

	companion object {
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}
}
