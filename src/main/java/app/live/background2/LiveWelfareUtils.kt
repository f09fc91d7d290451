package app.live.background2

/**
 * Whether the live welfare feature is on, read from [LiveWelfareConfig]; an unset setting counts
 * as off.
 */
object LiveWelfareUtils {
    @JvmStatic
    val enable: Boolean
        get() = LiveWelfareConfig.isWelfareEnabled() == true
}
