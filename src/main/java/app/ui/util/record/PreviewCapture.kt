package app.ui.util.record

/**
 * How the live play page captures the last frame of its player as the room's preview picture.
 */
object PreviewCapture {
    /**
     * Whether the frame is taken asynchronously from the current player client (the bitmap
     * arriving in a callback) rather than from the render view at once. No setting turns it on,
     * so the frame is taken at once.
     */
    @JvmStatic
    fun isAsyncEnabled(): Boolean = false
}
