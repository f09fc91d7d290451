package app.flow.transition

import app.ktv.model.RecommendResult
import com.bytedance.android.live.network.response.ApiResponse
import io.reactivex.functions.Consumer

/**
 * Callback for a tab's song-list request result.
 * When [isReset] is true, clears the existing songs of the tab
 * before adding the new list. Updates [KtvSongViewModel.tabHasMore],
 * calls [KtvSongViewModel.addMusicListToTab] to merge the response,
 * then for the "favorite" tab calls [KtvSongViewModel.syncFavoriteSongs].
 */
class FavoriteListConsumer(
    private val host: KtvSongViewModel,
    private val isReset: Boolean,
    private val pageIndex: Int,
    private val syncAction: String
) : Consumer<ApiResponse<RecommendResult>?> {

    /**
     * A null response or a body that is not a RecommendResult is ignored, leaving the tab and its
     * hasMore flag unchanged.
     */
    override fun accept(response: ApiResponse<RecommendResult>?) {
        if (response == null) return
        val result = response.data ?: return

        // Clearing runs only if the tab list exists at pageIndex; an out-of-range index is skipped
        // silently instead of throwing.
        if (isReset) {
            host.tabSongLists.value?.getOrNull(pageIndex)?.clear()
        }

        host.tabHasMore[pageIndex] = result.hasMore
        KtvSongViewModel.addMusicListToTab(host, pageIndex, result)

        // The sync runs after the merge, so it sees the updated list.
        if (syncAction == "favorite") {
            host.syncFavoriteSongs()
        }
    }
}
