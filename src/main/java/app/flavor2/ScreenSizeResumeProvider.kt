/*
 * Returns a FlavorItem for lumo systems that change resolution and need screen size info refreshed
 * promptly, naming CommentDialogFragment.onResume.
 */
package app.flavor2

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.comment.dialog.CommentDialogFragment

object ScreenSizeResumeProvider : () -> FlavorItem{
	@JvmField
	var changeQuickRedirect: ChangeQuickRedirect? = null

	override fun invoke(): FlavorItem {
		val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 134474)
		// Only a supported patch result bypasses the entry below.
		if (result.isSupported) {
			return result.result as FlavorItem
		}
		return FlavorItem("lumo系统有变更分辨率的需求，需要及时刷新屏幕尺寸信息", CommentDialogFragment::class.java.name, "onResume")
	}
}
