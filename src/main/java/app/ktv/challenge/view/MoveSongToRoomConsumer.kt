/*
 * Handles the server response to moving ordered songs to another room. It always logs the status
 * code. Only when that code is 0 does it send one success report per moved song, tagged with the
 * controller's list location and user type.
 */
package app.ktv.challenge.view

import app.ktv.music.stats.KtvLogger
import app.live.message.AccompanimentSong
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import io.reactivex.functions.Consumer
import androidx.lifecycle.LifecycleOwner
import live.util2.LiveUtils

class MoveSongToRoomConsumer(
    private val songsToMove: List<AccompanimentSong?>,
    private val controller: KtvRoomDialogViewModel,
    value: Long,
    owner: LifecycleOwner?
) : Consumer<ApiResponse3<Any?>> {

    override fun accept(response: ApiResponse3<Any?>) {
        LiveUtils.logInvokeClass(
            List::class.java,
            "moveOrderedSongToOtherRoom, statusCode: ${response.statusCode}, invoke class :",
            "garvinia_ktv"
        )
        // Any nonzero status code stops after the log line, so no per-song reports are sent.
        if (response.statusCode == 0) {
            for (song in songsToMove) {
                // The !! throws if the list holds a null song, which also stops the reports for
                // every later song.
                KtvLogger.instance.reportPriviNixRequestSuccess(
                    song!!.from,
                    controller.listLocation,
                    KtvRoomDialogViewModel.Companion.getUserTypeOf(controller),
                    song.songDetail.title,
                    song.songDetail.id,
                    song.isSelected,
                    1
                )
            }
        }
    }
}
