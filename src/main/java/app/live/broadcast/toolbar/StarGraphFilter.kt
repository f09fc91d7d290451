/*
 * Predicate that rejects only the object identical by reference to
 * ToolbarButton.STAR_GRAPH.extended() and accepts every other item.
 */
package app.live.broadcast.toolbar

import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton

object StarGraphFilter : (ToolbarItem2) -> Boolean {
    override fun invoke(extendedToolbarButton: ToolbarItem2): Boolean = extendedToolbarButton !== ToolbarButton.STAR_GRAPH.extended()
}
