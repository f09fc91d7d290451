/*
 * Reads episode playback progress through a DataCenter. One function decides whether seek message
 * fetching may start on first show. The other estimates the current playback position from the
 * last SEI time stamp plus the time elapsed since it arrived. Each logs its decision or returns a
 * fallback value when the view model, player service or progress context is missing.
 */
package app.live.episode2

import app.core.ServiceLocator
import app.live.room.InteractionViewModel
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.ies.sdk.widgets.DataCenter

fun canStartSeekMessageFetchInFirstShow(dataCenter: DataCenter?): Boolean {
    if (dataCenter != null) {
        val viewModel = InteractionViewModel.getOrCreate(dataCenter)
        if (viewModel != null) {
            val progressService = ServiceLocator.getService(IVSPlayerService::class.java)?.provideVSProgressService(dataCenter)
            if (progressService != null) {
                val progressServiceContext = progressService.provideContext(dataCenter)
                if (progressServiceContext != null) {
                    // Starts only in episode stage two, with both times known and more remaining
                    // time than the switch diff setting scaled by 1000; e.g. total 600000, current
                    // 590000 and diff 5 give 10000 > 5000, so the result is true.
                    val canStart = viewModel.isEpisodeStageTwo && progressServiceContext.totalTime.value > 0 && progressServiceContext.currentTime.value > 0 &&
                            progressServiceContext.totalTime.value - progressServiceContext.currentTime.value > LiveConfigSettingKeys.VS_MESSAGE_FETCH_SWITCH_DIFF_TIME.value * 1000
                    logSeek("check canStartSeekMessageFetchInFirstShow: $canStart")
                    return canStart
                }
            }
        }
    }
    // 无法获取播放进度时默认允许
    return true
}

fun getCurrentPlaybackPosition(dataCenter: DataCenter?): Long {
    var currentPlaybackPosition = 0L
    if (dataCenter != null) {
        val viewModel = InteractionViewModel.getOrCreate(dataCenter)
        if (viewModel != null) {
            val currentReceiveSeiTime = System.currentTimeMillis()
            val seiTimePair = viewModel.seiTimePair.value
            // Extrapolates from the last SEI sample: SEI time 30000 received 2000 ms ago gives a
            // position of 32000.
            currentPlaybackPosition = seiTimePair.seiTimeInMilliseconds + (currentReceiveSeiTime - seiTimePair.receiveSeiTimeInMilliseconds)
        }
    }
    // Stays 0 when dataCenter or the view model is null.
    return currentPlaybackPosition
}
