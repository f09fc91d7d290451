package live.search.params

/**
 * The watch time of one duration event, in milliseconds. Handed to the event tracker as an extra,
 * whose filter for this class adds it as "duration" ([fill]).
 */
class LiveDuration(val duration: Long) {
    fun fill(map: MutableMap<String, String>) {
        map["duration"] = duration.toString()
    }
}
