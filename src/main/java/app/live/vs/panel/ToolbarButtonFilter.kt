/*
 * A predicate over toolbar items that decides by enum ordinal from album permission, room auth
 * status, stream qualities and player state. Items that are not local icons, and ordinals not
 * listed, always give true.
 */
package app.live.vs.panel

import app.live.broadcast.toolbar.ToolbarItem2
import app.live.room.VsPlayerContext
import app.common.util.vsCompatRoomSafety
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * 工具栏按钮过滤器实现类
 */
/**
 * Filter for toolbar buttons based on current video state and album permissions.
 */
class ToolbarButtonFilter(
    private val provider: ToolbarItemProvider,
    private val isAlbumAllowed: Boolean,
    private val dataCenter: DataCenter
) : (ToolbarItem) -> Boolean {

	// The numbers below are ToolbarButton ordinals.
	override fun invoke(item: ToolbarItem): Boolean {
		val btn = item.button
		if (btn !is ToolbarItem2.LocalIcon) {
			return true
		}
        return when (btn.icon.ordinal) {
            // True only when the album is not allowed and the auth status is missing or its
            // selectionAlbum equals 1; a selectionAlbum of 0 gives false.
            2 -> !isAlbumAllowed &&
                dataCenter.vsCompatRoomSafety()?.roomAuthStatus?.let { it.selectionAlbum != 1 } != true
            3 -> ToolbarItemProvider.ToolbarFilters.hasMultipleQualities(provider, dataCenter)
            // True only when a player is found and reports VS live.
            8, 81 -> {
                VsPlayerContext.findByCenter(dataCenter)?.isVSLive?.value == true 
            }
            15 -> {
                VsPlayerContext.findByCenter(dataCenter)?.isVSVideoReplay?.value != true
            }
            else -> true
        }
	}
}
