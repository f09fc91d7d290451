/*
 * Applies a successful pin-to-top response. It reports the call, moves the song within the shared
 * selected-music list held by KtvComponent, shows a success toast, and writes the list back so
 * observers see the new order.
 */
package app.ktv.challenge.view

import app.common.util.ToastUtils
import app.ktv.conflict.KtvComponent
import app.ktv.config.KtvApiReporter
import app.live.message.AccompanimentSong
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import com.bytedance.android.livesdk.ktvimpl.R
import io.reactivex.functions.Consumer

class PinSongSuccessConsumer(
    private val songId: Long,
    private val song: AccompanimentSong
) : Consumer<ApiResponse3<Any?>> {
    override fun accept(response: ApiResponse3<Any?>) {
        KtvApiReporter.reportApiFailure("pin_song", response.logId, response.statusCode, songId)
        KtvApiReporter.reportApiCall(false, "multi_ktv_gotop_song", songId, true, response.statusCode, null, response.logId)
        // The LiveData value is cast to a mutable list and changed in place; a missing component
        // or value leaves list null, and no move is made.
        val list = KtvComponent.getInstance()?.ktvRoomSelectedMusicList2?.value as MutableList<AccompanimentSong>?
        // Songs further down the list are moved to index 1.
        if (list?.indexOf(song) ?: -1 >= 2) {
            // Only a song at index 2 or later is moved; one at index 0 or 1, or absent (-1),
            // stays. For example, a song at index 4 goes to index 1, and the songs at 1 to 3 shift
            // down one place.
            list?.remove(song)
            list?.add(1, song)
        }
        ToastUtils.showResToast(R.string.garvinia_ktv_up_success)
        // LiveData notifies observers on every set, even when it is the same list object.
        KtvComponent.getInstance()?.ktvRoomSelectedMusicList2?.value = list
    }
}
