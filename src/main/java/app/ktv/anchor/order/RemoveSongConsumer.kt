/*
 * Success handler for a remove-song request. It drops the song from presetPanels and sets its
 * pageSize to 1, re-enables free ordering once no songs remain, and decrements addedSongCount on
 * the view model.
 */
package app.ktv.anchor.order

import app.live.message.AccompanimentSong
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class RemoveSongConsumer(val viewModel: AnchorOrderSongViewModel, val song: AccompanimentSong) :
    Consumer<ApiResponse3<Any>> {
    override fun accept(apiResponse: ApiResponse3<Any>?) {
        if (!PatchProxy.proxy(
                arrayOf(apiResponse),
                this,
                changeQuickRedirect,
                false,
                75728
            ).isSupported
        ) {
            viewModel.presetPanels.let {
                // The list is edited in place and then set back on the same LiveData so observers
                // see the removal; a null list stays null, and pageSize is then left unchanged.
                it.value = (it.value?.also {
                    it.remove(song)
                    song.pageSize = 1
                })
            }
            // A null list counts as size 0, so free ordering is enabled in that case too; example:
            // removing the only song leaves size 0.
            if ((viewModel.presetPanels.value?.size ?: 0) <= 0) {
                viewModel.setFreeOrderSongEnabled(true)
            }
            viewModel.run {
                // Decremented on every response, even when the song was not in the list.
                addedSongCount--
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
