/*
 * Handles a toolbar button's load error by reporting the failure for that button to the
 * ToolbarManager.
 */
package app.livesdk.toolbar.icon

import app.common.util.LocalTestUtils
import app.live.broadcast.toolbar.ToolbarManager
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ToolbarErrorConsumer<T>(private val presenter: ToolbarManager, private val button: ToolbarButton) : Consumer<Any> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(t: Any?) {
        val error = t as Throwable

        if (PatchProxy.proxy(arrayOf(error), this, changeQuickRedirect, false, 46654).isSupported) return
        // The stack trace is printed only when LocalTestUtils.isLocalTest() is true, but
        // onLoadFailed runs either way, with button.extended() and not the button itself.
        if (LocalTestUtils.isLocalTest()) error.printStackTrace()
        presenter.onLoadFailed(button.extended())
    }
}
