/*
 * Debounced click handler that opens the clarity selector with the tag VideoClarityActionSheet. It
 * makes the same call as ClaritySheetClickAction, but on host.screen instead of a dialog it holds
 * directly.
 */
package app.live.castscreen

import android.view.View
import app.live.interaction.DebouncedClickListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 点击后打开清晰度选择框
 */
class ExitClickListener(private val host: CastStateConsumer) : DebouncedClickListener() {
    override fun onDebouncedClick(view: View) {
        val result = PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 35599)
        if (result.isSupported) {
            return
        }
        host.screen.showClaritySelector("VideoClarityActionSheet")
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
