/*
 * Declares key formats for room, shadow and owner-scoped players; each may return null.
 */
package app.player.api

interface PlayerKeyFactory {
    fun formatKey(roomId: String, streamType: String): String?
    fun formatShadowKey(scene: String, ownerId: String, streamType: String): String?
    fun formatRoomKey(scene: String, ownerId: String, streamType: String): String?
}
