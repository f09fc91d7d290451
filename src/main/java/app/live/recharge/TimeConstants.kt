package app.live.recharge

/**
 * ONE_DAY_MILLIS is 86,400,000, which fits in an Int; a week's worth (604,800,000) would still
 * fit, a month's would not.
 */
class TimeConstants {
    @JvmField
    val ONE_DAY_MILLIS: Int = 86400 * 1000
}
