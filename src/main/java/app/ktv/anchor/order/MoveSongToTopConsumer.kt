/*
 * Success handler for a move-to-top request. Once the server replies, the song is moved to index 0
 * of the view model's presetPanels list, and the list is set back so that observers are notified.
 */
package app.ktv.anchor.order

import app.live.message.AccompanimentSong
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class MoveSongToTopConsumer(val viewModel: AnchorOrderSongViewModel, val song: AccompanimentSong) :
    Consumer<ApiResponse3<Any>> {
    override fun accept(apiResponse: ApiResponse3<Any>?) {
        if (!PatchProxy.proxy(
                arrayOf(apiResponse),
                this,
                changeQuickRedirect,
                false,
                75726
            ).isSupported
        ) {
            viewModel.presetPanels.let {
                // Removes the song before inserting it, so it is never listed twice. Example: [A,
                // B, C] with C gives [C, A, B]; a null list is set back as null.
                it.value = (it.value?.also { list ->
                    list.remove(song)
                    list.add(0, song)
                })
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
