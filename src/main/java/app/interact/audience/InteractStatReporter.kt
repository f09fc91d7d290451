package app.interact.audience

import android.os.Build
import app.logging.LogUtils

/**
 * Stats of the interact (link, PK, battle) features: each event is written to the log under one
 * tag, with its params and the link data it belongs to.
 */
object InteractStatReporter {
    private const val TAG = "InteractStat"
    private val startTimes = HashMap<String, Long>()

    @JvmStatic
    fun report(event: String, params: Map<String, *>?, dataHolder: Any?) {
        LogUtils.info(TAG, "$event $params ${dataHolder ?: ""}")
    }

    @JvmStatic
    fun report(event: String, params: Map<String, *>?) = report(event, params, null)

    /** An event that took [timeCost] ms, with the setting value in force. */
    @JvmStatic
    fun report(event: String, timeCost: Long, setting: Int) {
        startTimes.remove(event)
        report(event, mapOf("time_cost" to timeCost, "setting" to setting), null)
    }

    /** Marks the start of a timed event. */
    @JvmStatic
    fun start(event: String) {
        startTimes[event] = System.currentTimeMillis()
    }

    @JvmStatic
    fun reportException(event: String, e: Throwable) {
        LogUtils.errorWithThrowable(TAG, event, e)
    }

    @JvmStatic
    fun vendor(): String = Build.MANUFACTURER ?: ""

    @JvmStatic
    fun logOpenBattleFailure(throwable: Throwable) = reportException("open_battle_failure", throwable)

    @JvmStatic
    fun logOpenBattleSuccess(duration: Long) = report("open_battle_success", mapOf("duration" to duration))

    @JvmStatic
    fun reportPkEnd(pkStatsInfo: Any?) = report("pk_end", null, pkStatsInfo)

    /** A SEI from the player that could not be parsed, with the link data in force. */
    @JvmStatic
    fun reportSeiError(dataHolder: Any?, sei: String) = report("sei_error", mapOf("sei" to sei), dataHolder)
}
