/*
 * Accumulates play time from SystemClock.elapsedRealtime, which keeps counting during deep sleep,
 * and sends the total through EventTracker for the DataCenter. start or markStartTime opens an
 * interval and pause adds the open interval to totalDuration. report closes any open interval,
 * tracks the total under one of two event names chosen by machinePlay, then resets the counters.
 * After a report, pausedTime holds the report moment, which resume uses.
 */
package live.playtime

import android.os.SystemClock
import app.live.stats.EventTracker
import com.bytedance.ies.sdk.widgets.DataCenter

class PlayTimer(dataCenter: DataCenter, machinePlay: Boolean) {
    var dataCenter: DataCenter = dataCenter
    var machinePlay: Boolean = false
    var startTime: Long = 0L        // 开始计时点
    var totalDuration: Long = 0L  // 有效总时长
    var pausedTime: Long = 0L     // 上报完成时记录的当前时间
    var running: Boolean = false       // 是否处于运行状态


    init {
        this.machinePlay = machinePlay
    }

    fun start() {
        startTime = SystemClock.elapsedRealtime()
        running = true
    }

    fun resume() {
        // resume acts only after a report has set pausedTime. For non-machine play, the time since
        // the report counts as played: a report at 10000 ms and a resume at 13000 ms add 3000 and
        // restart the interval at 13000. For machine play, the interval restarts from pausedTime.
        if (pausedTime > 0) {
            startTime = pausedTime
            if (!machinePlay) {
                val now = SystemClock.elapsedRealtime()
                totalDuration += now - pausedTime
                startTime = now
            }

        }
    }

    fun pause() {
        // A startTime of 0 marks that no interval is open, so repeated pause calls don't count the
        // same time twice.
        if (startTime > 0 && running) {
            totalDuration += SystemClock.elapsedRealtime() - startTime
            startTime = 0
        }
    }

    fun markStartTime() {
        startTime = SystemClock.elapsedRealtime()
    }

    fun report() {
        // 如果仍在播放中，先暂停计时确保数据准确
        if (startTime > 0) {
            pause()
        }

        // Nothing is sent when no time has accumulated.
        if (totalDuration > 0) {
            EventTracker.of(dataCenter)
                .track(if (machinePlay) "live_machine_play_time" else "live_duration_v2", hashMapOf<String, String>().also {
                    it["duration"] = totalDuration.toString()
                })

            // 清空本次发送的数据
            startTime = 0
            totalDuration = 0
            pausedTime = SystemClock.elapsedRealtime()

        }
    }



}
