package app.live.core.sdk.layout

import app.live.stats.RoomParamsReporter

/**
 * Told when the room moves the normal gift layout's bottom margin
 * ("cmd_normal_gift_layout_bottom_margin_update"), before BarrageWidget moves its lines to the
 * new margin. It records the update in the room's barrage log.
 */
object MarginUpdateNotifier {
    @JvmStatic
    fun notifyUpdate() {
        RoomParamsReporter.getInstance().reportInfo("garvinia_barrage", "normal gift layout bottom margin update")
    }
}
