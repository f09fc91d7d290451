/*
 * Applies a playback speed to the video context and keeps a speed record in the DataCenter for
 * tracking. Each call first reports the previous speed if it was not 1x and playback is not
 * paused. The report gives the stored start record, the time since the stored start timestamp and
 * the current watch record. It then clears the stored record, saves the new speed in the view
 * model, and opens a fresh record only when the new speed is not 1x and playback is not paused.
 */
package app.live.vsplayer.util

import android.content.Context
import app.live.stats.EventTracker
import app.banner.SizeProvider
import app.live.room.VsPlayerContext
import com.bytedance.ies.sdk.widgets.DataCenter
import com.ss.android.videoshop.context.VideoContext
import com.ss.ttm.player.PlaybackParams

object PlaybackSpeedController {

    /**
     * 设置倍速
     */
    @JvmStatic
    fun applyPlaybackSpeed(
        context: Context,
        dataCenter: DataCenter,
        speed: Float,
        pressType: Int
    ) {
        // Keeps any existing playback params so that only the speed changes, and falls back to a
        // new PlaybackParams when none are set.
        VideoContext.getVideoContext(context).also { videoContext ->
            val videoTask = videoContext.getPlaybackParams() ?: PlaybackParams()
            videoTask.setSpeed(speed)
            videoContext.setPlaybackParams(videoTask)
        }
        val vsViewModel = VsPlayerContext.findByCenter(dataCenter)
        val videoSpeedState = vsViewModel?.videoSpeed

        val watchRecord = dataCenter.get<SizeProvider?>("video_watch_record_logger_key", null)

        // This is the speed before this call; it has not been overwritten yet. With no view model
        // it reads as 0f, which is not 1x, so a report can still be sent.
        val currentSpeed = vsViewModel?.videoSpeed?.value ?: 0f
        if (currentSpeed != 1f && !dataCenter.get("cmd_video_pause", false)) {
            EventTracker.of(dataCenter)
                .track(
                    "play_speed_time",
                    mapOf(
                        Pair(
                            "vs_start_watch_record",
                            (dataCenter.get("video_start_speed_record", -1) as Number).toInt()
                                .toString()
                        ),
                        Pair(
                            "duration",
                            (System.currentTimeMillis() -
                                (dataCenter.get("video_start_speed_ts", -1L) as Number).toLong()).toString()
                        ),
                        Pair("vs_exit_watch_record", watchRecord?.getHeight().toString()),
                        Pair(
                            "vs_play_speed_type",
                            (vsViewModel?.videoSpeed?.value ?: 0f).toString()
                        ),
                        Pair("vs_press_screen_type", if (pressType == 2) "fast_forward" else "")
                    )
                )
        }
        // Clears the record first, so a 1x or paused call leaves no open record for the next
        // report to read.
        dataCenter.put("video_start_speed_record", -1)

        dataCenter.put("video_start_speed_ts", -1L)

        videoSpeedState?.value = speed
        // Opens a record: the start value is the watch record's height, or 0 if missing, and the
        // start time is now. The next call's report reads both back.
        if (speed != 1f && !dataCenter.get("cmd_video_pause", false)) {
            dataCenter.put("video_start_speed_record", watchRecord?.getHeight() ?: 0)
            dataCenter.put("video_start_speed_ts", System.currentTimeMillis())
        } else {
            dataCenter.put("video_start_speed_record", -1)
            dataCenter.put("video_start_speed_ts", -1L)
        }
    }
}
