/*
 * Declares the toolbar slots as a fixed list of button groups, each with a priority and the names
 * of the buttons it holds.
 */
package app.live.broadcast.toolbar

import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton

class ToolbarConfig : ToolbarRegistry() {
    override val slots: List<ItemGroup>
        get() = buttons

    /**
     * slots returns groups in this order, and several groups share the same priority value.
     */
    val buttons = listOf(
            itemGroup(1000, ToolbarButton.GAME_GUESS.name, ToolbarButton.OPEN_PLATFORM_LYNX_GAME.name),
            itemGroup(602, ToolbarButton.AUTO_CAR.name),
            itemGroup(1000, ToolbarButton.INTERACT_GAME.name),
            itemGroup(1000, ToolbarButton.BROADCAST_EFFECT.name),
            itemGroup(601, ToolbarButton.COMMERCE.name, ToolbarButton.MINI_APP.name, ToolbarButton.TRANSFORM_WIDGET.name, ToolbarButton.GROUP_PURCHASE.name, ToolbarButton.WELFARE.name, ToolbarButton.GAME_PROMOTE.name, ToolbarButton.TICKET_SALE_ANCHOR.name),
            itemGroup(1000, ToolbarButton.CLOSE_ROOM.name),
            itemGroup(1000, ToolbarButton.MORE.name)
    )

    /**
     * Each group gets a single entry in items, which holds all the given names as one list in the
     * order they were passed.
     */
    private fun itemGroup(priority: Int, vararg buttonNames: String): ItemGroup {
        val group = ItemGroup()
        group.priority = priority
        group.items.add(listOf(*buttonNames))
        return group
    }
}
