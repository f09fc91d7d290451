/*
 * Handles a click on the request-song entry: it notifies the widget, switches the dialog view
 * model to tab 3, then reads the first ordered song and reports a click through KtvLogger with
 * room and song details. Missing data never blocks the report, because absent values fall back to
 * an empty string or 0L.
 */
package app.ktv.room.dialog.main.listener

import android.view.View
import app.ktv.music.stats.KtvLogger
import app.ktv.music.stats.getLinkTypeStr
import app.ktv.music.stats.getLiveTypeStr
import app.ktv.music.stats.getPageTypeStr
import app.ktv.music.stats.userTypeStrIncludeKtvHost
import app.live.room.LiveRoomViewModel
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.dialog.main.KtvRoomMainWidget

class RequestSongClickListener(
    private val widget: KtvRoomMainWidget
) : (View) -> Unit {

    override fun invoke(view: View) {
        widget.onEntryClicked()
        // If dialogViewModel is null, no tab switch happens and every song field below falls back
        // to its default.
        widget.dialogViewModel?.onTabChanged(3)

        // Only the head of the ordered list is reported. An empty or unset list gives null, so
        // songName becomes "" and songId becomes 0L.
        val firstSong = widget.dialogViewModel?.orderedSongsLiveData?.value
            ?.firstOrNull()
        val songInfo = firstSong?.songDetail

        val liveType = getLiveTypeStr(widget.dataCenter)
        val linkType = getLinkTypeStr(widget.dataCenter)
        val pageType = widget.dataCenter.getPageTypeStr()
        val songName = songInfo?.title ?: ""
        val songId = songInfo?.id ?: 0L
        val liveRoom = LiveRoomViewModel.getOrCreate()
        // If getOrCreate returns null, userType becomes "".
        val userType = liveRoom?.userTypeStrIncludeKtvHost() ?: ""
        val fromRequestType = firstSong?.fromRequestType ?: ""
        val requestSongIdList = firstSong?.getSongIdsString() ?: ""
        // The song's author is what gets passed as singerName.
        val singSongVid = songInfo?.author ?: ""
        KtvLogger.instance.reportAnchorPrivinixButtonClickWithDefaults(
            buttonType = "order",
            liveType = liveType,
            linkType = linkType,
            pageType = pageType,
            monitorType = "request_song",
            songName = songName,
            songId = songId,
            userType = userType,
            fromRequestType = fromRequestType,
            requestSongIdList = requestSongIdList,
            singerName = singSongVid
        )
    }
}
