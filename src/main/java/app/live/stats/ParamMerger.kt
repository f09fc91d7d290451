package app.live.stats

/**
 * Turns the older entry keys of a visit into the merged ones that the log JSON sends: enter_from
 * stands for enter_from_merge and source for enter_method (as in [StatsHelper.flush]); a missing
 * one becomes "".
 */
object ParamMerger {
    @JvmStatic
    fun merge(enterFrom: String?, source: String?, map: MutableMap<in String, in String>) {
        map["enter_from_merge"] = enterFrom ?: ""
        map["enter_method"] = source ?: ""
    }
}
