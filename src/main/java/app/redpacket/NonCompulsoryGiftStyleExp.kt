package app.redpacket

import com.bytedance.android.livesdk.config.LiveSettingKeys

/**
 * The non-compulsory gift style experiment of the room's red packet, read by
 * RedPacketWidget.isEnabled: its style is read from the red packet style setting
 * (red_packet_opt_style), and it is enabled when that setting turns any of the red packet
 * optimisations on (any style but 0).
 */
object NonCompulsoryGiftStyleExp {

    class OptStyle(val enabled: Boolean)

    @JvmStatic
    fun getOptStyle(): OptStyle = OptStyle(LiveSettingKeys.RED_PACKET_OPT_STYLE.value != 0)
}
