/*
 * Decides whether a more-panel button is removed by asking the presenter's toolbar manager for the
 * listener bound to it, with the lookup done differently for each button kind. A button stays only
 * when a listener is found and, if that listener is a ToolbarBehavior, the behavior is selectable.
 * An installed patch redirect can override the decision.
 */
package audience.morepanel

import app.live.broadcast.toolbar.DebugNamed
import app.live.broadcast.toolbar.ToolbarItem2
import app.toolbar.behavior.ToolbarBehavior
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BehaviorFilter(
    val owner: AudienceMorePanelPresenter
) : MorePanelDataManager.Filter<DebugNamed> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun shouldRemove(button: DebugNamed): Boolean {
        // When a patch redirect is installed and supports this call, its boolean result is
        // returned in place of the normal check.
        if (changeQuickRedirect != null) {
            val proxy = PatchProxy.proxy(arrayOf(button), this, changeQuickRedirect, false, 46537)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
        }
        return when {
            button is ToolbarButton -> {
                // Only the first listener counts. A missing manager or no listener gives null, so
                // the button is removed.
                val behavior = owner.toolbarManager()?.getListeners(button)?.firstOrNull()
                if (behavior is ToolbarBehavior) !behavior.isSelectable else behavior == null
            }
            button is ToolbarItem2 -> {
                val behavior = owner.toolbarManager()?.getListener(button)
                if (behavior is ToolbarBehavior) !behavior.isSelectable else behavior == null
            }
            button is MoreDialogButtonModel -> {
                val behavior = owner.toolbarManager()?.getListener(button.extendedToolbarButton)
                if (behavior is ToolbarBehavior) !behavior.isSelectable else behavior == null
            }
            else -> {
                // No behavior could be resolved for other button kinds.
                true
            }
        }
    }

    override fun debugName() = "Behavior Filter"
}
