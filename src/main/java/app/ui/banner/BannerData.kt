/*
 * Bundles a room's banner collection with its room id and position.
 */
package app.ui.banner

import app.live.chatroom.proto.BannerInRoomCollection

data class BannerData(
    val roomId: Long,
    val data: BannerInRoomCollection,
    val position: Int,
)
