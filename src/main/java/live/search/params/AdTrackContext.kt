package live.search.params

/**
 * The ad-tracking log object handed to the event trackers with an event; the trackers fill in the
 * parameters that their AdTrackContext filter keeps. One current context is shared; [create]
 * gives a fresh one.
 */
class AdTrackContext {

    /** The ad's log extra (JSON), sent with ad-tracked events. */
    @JvmField
    var logExtra: String? = null

    /** The is_other_channel value of the entry. */
    @JvmField
    var logExtraValue: String? = null

    /** The ad type the room was entered from (enter_from_ad_type). */
    @JvmField
    var appType: String? = null

    /** Forgets the values of the last entry. */
    fun clear() {
        logExtra = null
        logExtraValue = null
        appType = null
    }

    companion object {
        private val CURRENT = AdTrackContext()

        @JvmStatic
        fun create(): AdTrackContext = AdTrackContext()

        @JvmStatic
        fun current(): AdTrackContext = CURRENT
    }
}
