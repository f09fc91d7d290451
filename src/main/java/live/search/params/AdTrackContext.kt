package live.search.params

/**
 * The ad-tracking log object handed to the event trackers with an event; the trackers fill in the
 * parameters that their AdTrackContext filter keeps. One current context is shared; [create]
 * gives a fresh one.
 */
class AdTrackContext {

    companion object {
        private val CURRENT = AdTrackContext()

        @JvmStatic
        fun create(): AdTrackContext = AdTrackContext()

        @JvmStatic
        fun current(): AdTrackContext = CURRENT
    }
}
