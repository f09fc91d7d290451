/*
 * Handles the order button in search. It hides the keyboard, switches the view model to tab 3 and
 * triggers the result view's order click. Then it reads the first ordered song, if any, and
 * reports a button-click event for it. Each widget member is reached through safe calls, so a
 * missing view or view model skips that step.
 */
package ktv.room.search.callbacks

import android.view.View
import app.ktv.music.stats.KtvLogger
import app.ktv.music.stats.getLinkTypeStr
import app.ktv.music.stats.getLiveTypeStr
import app.ktv.music.stats.getPageTypeStr
import app.ktv.music.stats.userTypeStrIncludeKtvHost
import app.live.room.InteractionViewModel
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.dialog.search.KtvRoomSearchWidget

/** 点歌按钮点击：收起键盘、切换标签并上报点歌埋点 */
internal class SearchOrderClickListener(
    private val ktvRoomSearchWidget: KtvRoomSearchWidget
) : (View) -> Unit {

    override operator fun invoke(it: View) {
        ktvRoomSearchWidget.searchView?.hideKeyboard()
        ktvRoomSearchWidget.viewModel?.onTabChanged(3)
        ktvRoomSearchWidget.searchResultViewOf()?.onOrderSongClick()
        var song =
            ktvRoomSearchWidget.viewModel?.orderedSongsLiveData?.value?.firstOrNull()
        val content = song?.songDetail
        // With no song, the request type and song-id list fall back to empty strings through
        // orEmpty.
        var requestType = song?.fromRequestType.orEmpty()
        var songIds = song?.getSongIdsString().orEmpty()
        val liveType = getLiveTypeStr(ktvRoomSearchWidget.dataCenter)
        val linkType = getLinkTypeStr(ktvRoomSearchWidget.dataCenter)
        var pageType = getPageTypeStr(ktvRoomSearchWidget.dataCenter)
        // A missing song detail reports songId as 0.
        var songId = content?.id ?: 0L
        val duration = content?.duration ?: 0L
        var ktvUserType =
            InteractionViewModel.getOrCreate()?.userTypeStrIncludeKtvHost().orEmpty()
        KtvLogger.instance.reportAnchorPrivinixButtonClickWithDefaults(
            buttonType = "order",
            liveType = liveType,
            linkType = linkType,
            pageType = pageType,
            monitorType = "request_song",
            songName = content?.title,
            songId = songId,
            userType = ktvUserType,
            fromRequestType = requestType,
            requestSongIdList = songIds,
            singerName = content?.author.orEmpty()
        )
    }
}
