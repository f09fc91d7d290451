package app.live.commerce

import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * E-commerce checks of the room, used by app.live.toolbar.LiveAdWidget, whose
 * commerce entry gives way to the audience's interact-game entry (the "transform" widget).
 */
object ECCommerceRoomUtils {

    /**
     * Whether the transform widget takes the commerce slot: the room's data center holds the
     * audience's interact-game data ("data_audience_interact_game", which LiveAdWidget observes and
     * re-decides on).
     */
    @JvmStatic
    fun canReplaceEcommerce(dataCenter: DataCenter?): Boolean =
        dataCenter?.get<Any?>("data_audience_interact_game", null) != null
}
