package live.sdk.interact

/**
 * Holds whether a video-play interaction widget is on screen; while it is, the player widget does
 * not resume the stream by itself.
 */
class VideoInteractManager private constructor() {

    /** Set by the interaction widget when it shows and hides. */
    @Volatile
    var interactWidgetShowing: Boolean = false

    fun isInteractWidgetShowing(): Boolean = interactWidgetShowing

    companion object {
        private val INSTANCE = VideoInteractManager()

        @JvmStatic
        fun instance(): VideoInteractManager = INSTANCE
    }
}
