package app.player.api

interface PlayerKeyFactory {
    /**
     * Returns null when no key can be formed for the given inputs.
     */
    fun formatKey(roomId: String, streamType: String): String?
    fun formatShadowKey(scene: String, ownerId: String, streamType: String): String?
    fun formatRoomKey(scene: String, ownerId: String, streamType: String): String?

    /**
     * The video codec (e.g. "h264") of the stream of this quality and source; null when the stream
     * data names none.
     */
    fun getCodec(quality: String, source: String): String?
}
