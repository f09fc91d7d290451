package app.live.toolbar.liveads

import app.live.broadcast.toolbar.ToolbarItem2
import app.live.broadcast.toolbar.ToolbarManager2
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * Toolbar set-up of the live-ad entry. LiveAdWidget.updateAdCard
 * binds the commerce button to the room before showing it.
 */
object LiveAdToolbarHelper {
    /** Binds the toolbar (and so [button]) to the room of [dataCenter]. */
    @JvmStatic
    fun bindButton(button: ToolbarItem2, dataCenter: DataCenter?) {
        if (dataCenter != null) {
            ToolbarManager2.setDataCenter(dataCenter)
        }
    }
}
