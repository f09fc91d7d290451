/*
 * Gives a banner its nullable left and right image views, a duration and a dismiss call, plus a
 * shared redirect field.
 */
package app.live.banner

import com.bytedance.android.live.core.widget.HSImageView
import com.meituan.robust.ChangeQuickRedirect

interface BannerViewHost {
	val leftImage: HSImageView?
	fun dismiss()
	val rightImage: HSImageView?
	val duration: Long

	companion object {
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}
}
