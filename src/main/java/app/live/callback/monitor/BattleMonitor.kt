package app.live.callback.monitor

import app.live.stats.RoomParamsReporter

/**
 * Reports the in-room battle's stats request (InRoomPkPresenter.loadBattleStats) under the PK's
 * "garvinia_pk" tag, as the presenter's other battle events are.
 */
object BattleMonitor {
    @JvmStatic
    fun logStatsDuration(duration: Long) {
        RoomParamsReporter.getInstance().reportInfoMap(
            "garvinia_pk", hashMapOf("event_name" to "BATTLE_STATS_SUCCEED", "duration" to duration)
        )
    }

    @JvmStatic
    fun logStatsError(error: Throwable) {
        RoomParamsReporter.getInstance().reportErrorThrowable("garvinia_pk", error)
    }
}
