package app.shared.common.core.feature.experiment.feed

/**
 * The feed player's experiment switches, all off until the experiment settings turn them on:
 * waitFragmentVisible (resume playback only once the fragment is visible), enablePauseBeforeExit
 * (pause the video before the page goes away) and wideVideoCheckDisabled (skip the wide-video
 * surface check).
 */
object FeedExperiments {
    @JvmField
    var waitFragmentVisible: Boolean = false

    @JvmField
    var enablePauseBeforeExit: Boolean = false

    @JvmField
    var wideVideoCheckDisabled: Boolean = false

    @JvmStatic
    fun isWaitFragmentVisible(): Boolean = waitFragmentVisible

    @JvmStatic
    fun isEnablePauseBeforeExit(): Boolean = enablePauseBeforeExit

    @JvmStatic
    fun isWideVideoCheckDisabled(): Boolean = wideVideoCheckDisabled
}
