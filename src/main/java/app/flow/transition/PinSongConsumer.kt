/*
 * Handles a successful pin-song response. It reports the call with the response's log id and code,
 * moves the pinned song up to index 1 of the requested-panels list, shows a success toast and
 * writes the list back.
 */
package app.flow.transition

import app.common.util.ToastUtils
import app.ktv.config.KtvApiReporter
import app.live.message.AccompanimentSong
import com.bytedance.android.live.network.response.ApiResponse
import com.bytedance.android.livesdk.ktvimpl.R
import io.reactivex.functions.Consumer

/**
 * 置顶歌曲成功 Consumer
 */
internal class PinSongConsumer<T>(
    private val viewModel: KtvSongViewModel,
    private val songId: Long,
    private val song: AccompanimentSong
) : Consumer<T> {

    override fun accept(t: T) {
        val response = t as ApiResponse<*>
        KtvApiReporter.reportApiFailure("pin_song", response.logId, response.code, songId)
        KtvApiReporter.reportApiCall(false, "multi_ktv_gotop_song",
            songId, true, response.code, logId = response.logId)

        val list = viewModel.requestedPanelsLive.value
        // Index 0 is never displaced, and songs already at 0 or 1, or absent (index -1), stay put;
        // e.g. a song at index 4 lands at index 1 while entries 1 to 3 shift down by one.
        if ((list?.indexOf(song) ?: -1) >= 2) {
            list?.remove(song)
            list?.add(1, song)
        }
        ToastUtils.showResToast(R.string.garvinia_ktv_up_success)
        // Written back after the toast whether or not the list was reordered.
        viewModel.requestedPanelsLive.value = list
    }
}
