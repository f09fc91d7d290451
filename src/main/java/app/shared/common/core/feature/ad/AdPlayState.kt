package app.shared.common.core.feature.ad

/** Whether the video that is playing now is an ad (set by the feed's video holder as it plays). */
class AdPlayState private constructor() {
    var isRawAd: Boolean = false

    companion object {
        private val INSTANCE = AdPlayState()

        @JvmStatic
        fun getInstance(): AdPlayState = INSTANCE
    }
}
