package live.sdk

/**
 * Keeps which guide (tip, bubble, lottie hint) the live room shows now, so that one guide at a
 * time is shown; a guide's owner ends it with [finishGuide] (InteractFragment, once its
 * clear-screen mode tip is done).
 */
class LiveGuideManager private constructor() {

    /** The guide on screen; null when none is. */
    var currentGuide: String? = null
        private set

    /** The guide on screen has ended: another may show. */
    fun finishGuide() {
        currentGuide = null
    }

    companion object {
        private val instance = LiveGuideManager()

        @JvmStatic
        fun getInstance(): LiveGuideManager = instance
    }
}
