/*
 * Pairs an optional icon image with the display text for a red packet.
 */
package app.redpacket

import com.bytedance.android.live.base.model.ImageModel

data class RedPacketDescription(
    val icon: ImageModel?,
    val text: String
)
