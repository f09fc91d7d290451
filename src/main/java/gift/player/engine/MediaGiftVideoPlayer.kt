package gift.player.engine

/** The gift video player on the system media player (a stand-in, see GiftVideoPlayer). */
class MediaGiftVideoPlayer : GiftVideoPlayer<MediaGiftVideoPlayer>() {
    override val playerName: String
        get() = "MediaGiftVideoPlayer"
}
