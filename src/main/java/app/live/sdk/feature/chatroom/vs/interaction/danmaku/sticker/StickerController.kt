package app.live.sdk.feature.chatroom.vs.interaction.danmaku.sticker

/**
 * Drives the sticker effect that shows an AI danmaku over the video: it follows the player
 * (start, stop), the page (resume, pause), hides the current sticker, and lets its resources go.
 */
interface StickerController {
    fun start()

    fun stop()

    fun resume()

    fun pause()

    fun hide(reason: String)

    /** Pauses the sticker and releases what it holds; the controller is not used afterwards. */
    fun pauseAndRelease()
}
