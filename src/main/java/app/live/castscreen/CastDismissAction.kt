/*
 * Closes the given CastConnectDialog on click. The click arrives through DebouncedClickListener's
 * onDebouncedClick rather than a plain onClick, unless a patch on changeQuickRedirect handles it
 * first.
 */
package app.live.castscreen

import android.view.View
import app.live.interaction.DebouncedClickListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 关闭投屏对话框的行为
 */
class CastDismissAction(private val dialog: CastConnectDialog) : DebouncedClickListener() {
    override fun onDebouncedClick(view: View) {
        val result = PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 35591)
        if (result.isSupported) {
            return
        }
        dialog.dismiss()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
