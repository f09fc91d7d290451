/*
 * Picks one of four toolbar item providers from two checks: whether the layout is portrait, and
 * whether the player for the data center reports a VS video. Portrait gives
 * LandscapeToolbarProvider for VS video and PortraitToolbarProvider otherwise. Landscape gives
 * TaToolbarStrategy or StandardToolbarStrategy in the same way.
 */
package app.live.vs.panel

import app.common.util.isPortrait
import app.live.room.VsPlayerContext
import app.live.vs.toolbar.buttons.LandscapeToolbarProvider
import app.live.vs.toolbar.buttons.PortraitToolbarProvider
import app.live.vs.toolbar.buttons.StandardToolbarStrategy
import app.live.vs.toolbar.buttons.TaToolbarStrategy
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * 默认工具栏提供者工厂实现类
 */
/**
 * Default implementation.
 * Chooses the provider by screen orientation and whether a VS video is playing.
 */
class DefaultToolbarProviderFactory : ToolbarProviderFactory {
    override fun createProvider(dataCenter: DataCenter): ToolbarItemProvider {
        val player = VsPlayerContext.findByCenter(dataCenter)
        return if (isPortrait(dataCenter, true)) {
            // A missing player or an unset value counts as not a VS video.
            if (player?.isVSVideo?.value == true) {
                LandscapeToolbarProvider
            } else {
                PortraitToolbarProvider
            }
        } else {
            if (player?.isVSVideo?.value == true) {
                TaToolbarStrategy
            } else {
                StandardToolbarStrategy
            }
        }
    }
}
