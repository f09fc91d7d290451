package app.broadcast.resolution

/**
 * The anchor's scheduled-live info that the sticker widgets keep in the data center under
 * "data_live_scheduled_info": the schedule's time words, shown on a plain sticker, and whether the
 * schedule is switched on.
 */
class LiveScheduledInfo {
    @JvmField
    var scheduledTimeWords: String? = null

    @JvmField
    var masterSwitch: Boolean = false
}
