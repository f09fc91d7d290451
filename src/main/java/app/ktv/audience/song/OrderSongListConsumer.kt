/*
 * Success handler for loadOrderSongListIfNeeded. It replaces the shared orderData list with the
 * first page, records whether that page had songs, and sets the panel state before posting the
 * list.
 */
package app.ktv.audience.song

import com.bytedance.android.live.network.response.ApiResponse as ApiResponse2
import app.ktv.model.CommonSongOrderListResponse
import io.reactivex.functions.Consumer

class OrderSongListConsumer(val viewModel: InteractiveSongViewModel) : Consumer<Any> {
    override fun accept(response: Any) {
        val data: CommonSongOrderListResponse = (response as ApiResponse2<CommonSongOrderListResponse>).data
        viewModel.isOrderLoading = false
        viewModel.orderData.songs.clear()
        // The check uses the page just received; the accumulated list was cleared above.
        if (data.songs.isEmpty()) {
            viewModel.hasOrderedSongs = false
            viewModel.panelStateLiveData.setValue(2)
        } else {
            viewModel.hasOrderedSongs = true
            viewModel.panelStateLiveData.setValue(3)
        }
        // The offset was reset to 0 before the request, so it now becomes 16 and a following
        // loadOrderSongs(false) asks for the second page.
        viewModel.orderOffset += 16L
        viewModel.orderData.songs.addAll(data.songs)
        viewModel.orderSongsLiveData.postValue(viewModel.orderData.copy(hasMore = data.hasMore))
    }
}
