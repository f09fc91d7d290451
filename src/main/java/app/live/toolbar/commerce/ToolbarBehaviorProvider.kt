/*
 * Looks up a toolbar button's behavior from the broadcast service, keyed by the button's enum
 * ordinal plus an argument list, and returns it only when it is a ToolbarManager3.ToolbarListener,
 * otherwise null.
 */
package app.live.toolbar.commerce

import app.live.broadcast.toolbar.ToolbarManager3
import app.core.ServiceLocator
import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton

object ToolbarBehaviorProvider {
    fun getBehavior(button: ToolbarButton): ToolbarManager3.ToolbarListener? {
        // Passes an empty argument list.
        return button.behavior(emptyList())
    }

    fun ToolbarButton.behavior(
        args: List<Any?>,
    ): ToolbarManager3.ToolbarListener? {
        // The key is the ordinal, so reordering ToolbarButton constants changes which behavior is
        // fetched.
        return ServiceLocator
            .getService(IBroadcastService::class.java)
            .provideToolbarBehavior(ordinal, args) as? ToolbarManager3.ToolbarListener
    }
}
