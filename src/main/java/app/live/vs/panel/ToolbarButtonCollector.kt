/*
 * Builds the collapsible part of the toolbar. A freshly created default factory supplies a
 * provider, and its landscape button list is used whatever the orientation. Callbacks are
 * registered, then the collapsible enum icons go to the toolbar manager with layout mode 2 and the
 * current orientation.
 */
package app.live.vs.panel

import android.content.Context
import app.common.util.isPortrait
import app.live.broadcast.toolbar.ToolbarItem2
import app.live.broadcast.toolbar.ToolbarManager2
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * 工具栏按钮收集器
 */
object ToolbarButtonCollector {
    
    fun getToolbarButtons(
        dataCenter: DataCenter,
        context: Context
    ): List<ToolbarButton> {
        val provider = ToolbarProviderFactory.DEFAULT_PROVIDER.createProvider(dataCenter)
        val allButtons = provider.getLandscapeButtons(context, dataCenter)
        
        // Every item with a callback is registered before filtering, so non-collapsible buttons
        // get their listeners as well.
        allButtons.forEach { item ->
            item.callback?.let { cb ->
                ToolbarManager2.getInstance().registerListener(item.button, cb)
            }
        }
        
        // The cast cannot fail, because ToolbarItem always wraps its button in LocalIcon.
        val collapsibleButtons = allButtons
            .filter { it.button.isCollapsible }
            .map { (it.button as ToolbarItem2.LocalIcon).icon }
        
        return app.live.vs.toolbar.manager.ToolbarManager.instance.buildToolbar(
            dataCenter = dataCenter,
            input = collapsibleButtons,
            layoutMode = 2,
            isPortrait = isPortrait(dataCenter, true)
        )
    }
}
