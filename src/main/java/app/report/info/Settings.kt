package app.report.info

/** The monitor setting of one bid: its id and whether its events fall in the sample. */
class Settings(
    @JvmField val settingBid: String?,
    @JvmField val settingId: Long = 0L,
    @JvmField val hitSample: Boolean = false,
) {
    companion object {
        /** The setting of a bid that has none: no id, not sampled. */
        @JvmField
        val DEFAULT = Settings("", 0L, false)
    }
}
