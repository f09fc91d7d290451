/*
 * Records when matching and speedup began and writes the elapsed times into a log map.
 */
package app.pk.model.dto

class MatchTiming {
    var matchStartTime: Long = 0L
    var speedupStartTime: Long = 0L
    var automatchType :Int = 0

    fun fillLogMap(logMap: MutableMap<String, String>) {
        // A zero start time writes no elapsed key; a start 1500 ms ago yields "1500".
        if (matchStartTime != 0L) {
            logMap["match_time"] = (System.currentTimeMillis() - matchStartTime).toString()
        }
        if (speedupStartTime != 0L) {
            logMap["speedup_time"] = (System.currentTimeMillis() - speedupStartTime).toString()
        }
        logMap["speedup_status"] = if (speedupStartTime != 0L) "2" else "1"

        logMap["pk_automatch_type"] = automatchType.toString()
    }
}
