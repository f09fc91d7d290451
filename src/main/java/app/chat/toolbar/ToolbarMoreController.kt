/*
 * Holds one process-wide controller for the toolbar's more button. getInstance creates it on first
 * use through ToolbarMoreControllerFactory, under a synchronized lazy. setMoreVisible pushes the
 * new state to the toolbar manager before recording it in moreVisible.
 */
package app.chat.toolbar

import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.broadcast.toolbar.ToolbarManager
import app.live.broadcast.toolbar.ToolbarManager2
import app.live.model.state.BooleanCommand

class ToolbarMoreController {

    companion object ControllerHolder {
        /**
         * SYNCHRONIZED makes concurrent first calls share one instance, and the factory runs only
         * once after it succeeds.
         */
        private val lazyInstance: ToolbarMoreController by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ToolbarMoreControllerFactory)

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun getInstance(): ToolbarMoreController {
            val result = PatchProxy.proxy(
                arrayOfNulls<Any?>(0),
                this,
                changeQuickRedirect,
                false,
                86588
            )
            // A patch that handles the call supplies the instance instead, bypassing the lazy one.
            return if (result.isSupported) result.result as ToolbarMoreController else lazyInstance
        }
    }

    @JvmField
    var moreVisible: Boolean = false

    @JvmField
    var pendingUrl: String = ""

    fun setMoreVisible(visible: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any?>((if (visible) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                86589
            ).isSupported
        ) {
            return
        }
        (ToolbarManager2.getInstance() as ToolbarManager).updateState(ToolbarButton.MORE, BooleanCommand(visible))
        // Set only after the toolbar update returns, so if the cast or the update throws,
        // moreVisible keeps its old value.
        this.moreVisible = visible
    }
}
