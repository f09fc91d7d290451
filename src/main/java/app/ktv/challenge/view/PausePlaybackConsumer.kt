/*
 * Rx success consumer for the pause_play_music request. It reports the call with the response code
 * and logId, then runs the onFinished callback. It then asks the owning KtvRoomPresenter's singing
 * controller to pause or resume, but only for a song that isOwnSong accepts.
 */
package app.ktv.challenge.view

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.ktv.config.KtvApiReporter
import app.ktv.config.isOwnSong
import app.live.message.AccompanimentSong
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3

import io.reactivex.functions.Consumer

/**
 * Reports a successful pause/play request, runs the callback and toggles the
 * singing controller when the song is the owner's.
 */
class PausePlaybackConsumer<T>(
    val playStartTime: Long,
    val song: AccompanimentSong,
    val owner: KtvRoomPresenter,
    flag: Boolean,
    val onFinished: () -> Unit,
) : Consumer<ApiResponse3<T>> {
    override fun accept(response: ApiResponse3<T>) {
        if (PatchProxy.proxy(arrayOf<Any>(response), this, changeQuickRedirect, false, 79404).isSupported) {
            return
        }
        val playStartTime = this.playStartTime
        val code = response.code
        val message = response.logId
        KtvApiReporter.reportApiCall(false, "pause_play_music", playStartTime, true, code, null, message)
        // onFinished runs before the controller toggle, and it runs for every song, not only the
        // owner's.
        onFinished.invoke()
        if (isOwnSong(song.songDetail)) {
            // A null singingController turns the toggle into a no-op.
            owner.singingController?.dispatchPauseOrResume()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
