/*
 * Applies one page of recommended songs to a controller tab. The tab may be cleared first, then
 * its has-more flag and songs are updated. Favorite loads refresh the tab list, and lab extras are
 * synced last.
 */
package app.ktv.challenge.view

import android.text.TextUtils
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.ktv.model.RecommendResult
import io.reactivex.functions.Consumer

class SongListLoadConsumer(
    private val controller: KtvRoomDialogViewModel,
    private val clearCache: Boolean,
    private val index: Int,
    private val isFavorite: Boolean,
    private val source: String
) : Consumer<ApiResponse3<RecommendResult>?> {

    /**
     * A null response, or one without data, leaves every tab unchanged.
     */
    override fun accept(s: ApiResponse3<RecommendResult>?) {
        if (s == null) {
            return
        }
        val result = s.data as RecommendResult? ?: return
        if (clearCache) {
            // Clearing before the add makes a refresh replace the tab's songs instead of appending
            // to them; an out-of-range index or a missing list skips the clear.
            controller.eachKtvTabMusicList.value?.getOrNull(index)?.clear()
        }
        controller.tabHasMore[index] = result.hasMore
        controller.addMusicToTab(index, result)
        if (TextUtils.equals(source, "favorite") || isFavorite) {
            controller.refreshTabList()
        }
        // This runs after the tab update on every non-null result, whether or not a refresh took
        // place.
        controller.syncLabExtra()
    }
}
