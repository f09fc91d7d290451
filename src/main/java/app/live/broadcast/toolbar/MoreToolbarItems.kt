/*
 * Declares the more-page toolbar layout as a fixed list of ItemGroup slots. Each slot has a
 * priority and one or more lists of ToolbarButton constant names. The names are stored as strings
 * taken from .name, so renaming a ToolbarButton constant changes the stored value. The slots list
 * is not ordered by priority, and several groups share priority 1000.
 */
package app.live.broadcast.toolbar

import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton

class MoreToolbarItems : ToolbarRegistry() {
    /**
     * The slots are declared in this priority order: 1000, 1000, 500, 490, 499, 501, 400, 998,
     * 999, 1000, 1000.
     */
    override val slots: List<ItemGroup> = listOf(
        ItemGroup().apply {
            priority = 1000
            items.add(listOf(ToolbarButton.VS_FAST_PLAY.name))
        },
        ItemGroup().apply {
            priority = 1000
            items.add(listOf(ToolbarButton.VS_VIDEO_QUALITY.name))
        },
        ItemGroup().apply {
            priority = 500
            items.add(listOf(ToolbarButton.GAME_GUESS.name))
        },
        ItemGroup().apply {
            priority = 490
            items.add(listOf(ToolbarButton.OPEN_PLATFORM_LYNX_GAME.name))
        },
        ItemGroup().apply {
            priority = 499
            // This list holds two names together rather than giving each its own list.
            items.add(
                listOf(
                    ToolbarButton.INTERACTION_AUDIENCE.name,
                    ToolbarButton.INTERACTION.name
                )
            )
        },
        ItemGroup().apply {
            priority = 501
            // Eleven button names share one list in this 501 slot, the longest list here.
            items.add(
                listOf(
                    ToolbarButton.TICKET_SALE.name,
                    ToolbarButton.COMMERCE.name,
                    ToolbarButton.OPEN_PLATFORM_MINI_APP.name,
                    ToolbarButton.OPEN_PLATFORM_GAME.name,
                    ToolbarButton.MINI_APP.name,
                    ToolbarButton.COMMERCE_LIVE_AD.name,
                    ToolbarButton.GROUP_PURCHASE_AUDIENCE.name,
                    ToolbarButton.EASTER_EGG.name,
                    ToolbarButton.WELFARE.name,
                    ToolbarButton.OPEN_PLATFORM_MINI_GAME.name,
                    ToolbarButton.GAME_PROMOTE_AUDIENCE.name
                )
            )
        },
        ItemGroup().apply {
            // This is the only group given several lists: five, one per add call, and the fourth
            // of them holds two recharge names.
            priority = 400
            items.add(listOf(ToolbarButton.CASH_EXCHANGE.name))
            items.add(listOf(ToolbarButton.AUTO_CAR.name))
            items.add(listOf(ToolbarButton.AIRDROP_GIFT.name))
            items.add(
                listOf(
                    ToolbarButton.USER_FIRST_RECHARGE.name,
                    ToolbarButton.RECHARGE_GUIDE.name
                )
            )
            items.add(listOf(ToolbarButton.FAST_GIFT.name))
        },
        ItemGroup().apply {
            priority = 998
            items.add(listOf(ToolbarButton.GIFT.name))
        },
        ItemGroup().apply {
            priority = 999
            items.add(listOf(ToolbarButton.VS_ACTIVITY_ONE.name))
        },
        ItemGroup().apply {
            // MORE sits at 1000 along with the fast play, video quality and close groups.
            priority = 1000
            items.add(listOf(ToolbarButton.MORE.name))
        },
        ItemGroup().apply {
            priority = 1000
            items.add(
                listOf(
                    ToolbarButton.DOUYIN_CLOSE.name,
                    ToolbarButton.CLOSE_ROOM.name
                )
            )
        }
    )
}
