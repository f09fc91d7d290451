/*
 * Handles a successful favorite response for one song. It reports the click, toggles the loading
 * flag on and marks the song as a favorite in the owner's "favorite" tab list, adding the track to
 * that list when it is not already there.
 */
package app.flow.transition

import app.privinix.anchor.FlagListener
import app.live.message.AccompanimentSong
import com.bytedance.android.live.network.response.ApiResponse
import app.ktv.music.stats.KtvReporter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class FavoriteTrackConsumer<T>(val owner: KtvSongViewModel, val songId: Long, val loadingState: FlagListener, val track: AccompanimentSong) : Consumer<ApiResponse<Any>> {
  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  override fun accept(nothingApiResponse3: ApiResponse<Any>) {
    if (PatchProxy.proxy(arrayOf<Any?>(nothingApiResponse3), this, changeQuickRedirect, false, 75548).isSupported) {
      return
    }
    KtvReporter.reportCollectIconClick(owner.getReportSource(), "open", songId)
    loadingState.onToggle(true)
    // The tab index is the position of the label named "favorite". If no label matches or the
    // labels are unset, the index is -1, getOrNull returns null, and no list is updated or added
    // to.
    val list = owner.tabSongLists.value?.getOrNull(owner.labelList.value?.indexOfFirst { it.name == "favorite" } ?: -1)
    var found = false
    // Every entry with the song id is marked, not only the first one.
    list?.forEach {
      if (it.songDetail.id == songId) {
        it.songDetail.isFavorite = true
        found = true
      }
    }
    if (!found) {
      track.songDetail.isFavorite = true
      list?.add(track)
    }

  }
}
