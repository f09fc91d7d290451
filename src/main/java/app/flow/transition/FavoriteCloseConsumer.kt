/*
 * Runs after an unfavorite request succeeds: reports the click, tells the listener the flag is
 * off, and clears isFavorite on matching songs in the favorite tab.
 */
package app.flow.transition

import app.privinix.anchor.FlagListener
import app.ktv.music.stats.KtvReporter
import com.bytedance.android.live.network.response.ApiResponse
import io.reactivex.functions.Consumer

/**
 * Consumer():收藏/取消收藏歌曲按钮点击取消收藏回调
 *
 */
class FavoriteCloseConsumer constructor(
    // 直播
    private val viewModel: KtvSongViewModel,
    // 歌曲id
    private val songId: Long,

    // 是否被选中回调函数
    private val listener: FlagListener
) : Consumer<ApiResponse<Any>> {
    // 取消收藏
    override fun accept(response: ApiResponse<Any>) {
        KtvReporter.reportCollectIconClick(viewModel.roomReportId, "close", songId)
        listener.onToggle(false)
        // If no label is named "favorite", indexOfFirst gives -1 and getOrNull gives null, so no
        // song is touched; the same happens when either list is unset.
        val list = viewModel.tabSongLists.value?.getOrNull(viewModel.labelList.value?.indexOfFirst { it.name == "favorite" } ?: -1)
        list?.forEach {
            val song = it.songDetail
            if (song.id == songId) {
                song.isFavorite = false
            }
        }
    }
}
