/*
 * Debounced click handler that asks the CastConnectDialog to show its clarity selector, passing
 * the fixed tag VideoClarityActionSheet. How the selector then appears is decided by
 * showClaritySelector.
 */
package app.live.castscreen

import android.view.View
import app.live.interaction.DebouncedClickListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 点击后底部清晰度选择框的行为事件处理器
 */
class ClaritySheetClickAction(private val dialog: CastConnectDialog) : DebouncedClickListener() {
    override fun onDebouncedClick(view: View) {
        val result = PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 35594)
        if (result.isSupported) {
            return
        }
        dialog.showClaritySelector("VideoClarityActionSheet")
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
