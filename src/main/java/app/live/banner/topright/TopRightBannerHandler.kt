/*
 * Builds the final address for the top-right banner web page and publishes it as view state. When
 * a load-url intent arrives, it reads the room and anchor flag from the shared data center. It
 * passes the original url through getPagePath, which adds room and tracking parameters. It then
 * appends the page-position query parameters, adds a carousel flag for mic rooms, and runs the
 * result through LogParamAppender. Only LoadUrlViewIntent produces a state; every other intent is
 * ignored.
 */
package app.live.banner.topright

import android.net.Uri
import android.text.TextUtils
import app.net.url.UrlBuilder
import app.mvi.MviIntent
import app.mvi.presenter.BaseMviView
import app.logging.LogUtils
import app.core.ServiceLocator
import com.bytedance.android.live.user.IUserService
import app.banner.LogParamAppender
import app.live.util.listener.BannerViewIntent
import app.live.util.listener.BannerViewState
import app.live.stats.EventTracker
import app.live.analytics2.DistributeSourceInfo
import app.live.analytics2.RoomMessageState
import live.search.params.EventParams
import com.bytedance.android.live.room.IMicRoomService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import io.reactivex.Observable

class TopRightBannerHandler: BaseMviView<BannerViewIntent, BannerViewState>() {
    /**
     * Always returns null, because the result is delivered through dispatchState rather than
     * through the returned Observable.
     */
    override fun processIntent(input: BannerViewIntent): Observable<BannerViewState>? {
        when(input) {
            is BannerViewIntent.LoadUrlViewIntent -> {
                val originUrl = input.originUrl

                // Both lookups fall back to null and false when dataCenter is null, so a room-less
                // banner still gets a url with the anchor flag false.
                val room: Room? = dataCenter?.get<Room>("data_room", null)
                val isAnchor: Boolean = dataCenter?.get("data_is_anchor", false) ?: false
                val currentUser = ServiceLocator.getService(IUserService::class.java).user()

                // The order is fixed: getPagePath adds its parameters first, the query parameters
                // below come next, and LogParamAppender runs last on the finished string.
                val builderUrl = getPagePath(room, isAnchor, originUrl)
                val finalUrl = Uri.parse(builderUrl)
                    .buildUpon()
                    .appendQueryParameter("request_page", "top")
                    .appendQueryParameter("anchor_id" ,"${room?.owner?.id}")
                    .appendQueryParameter("user_id" ,"${currentUser.currentUserId}")
                    .appendQueryParameter("room_layout" ,"${room?.roomLayout}")
                    .appendQueryParameter("position", "right")
                    .apply {
                        // The room_type=carousel parameter is added only when the mic-room service
                        // resolves and reports this room as a mic room; otherwise the parameter is
                        // left out.
                        ServiceLocator.getService(IMicRoomService::class.java)?.let {
                            if (it.isMicRoom(room)) { appendQueryParameter("room_type", "carousel") }
                        }
                    }
                    .toString()
                    .run { LogParamAppender.append(Uri.parse(this), dataCenter).toString() }

                LogUtils.info("tag_banner_TOP", "finalUrl=$finalUrl")
                dispatchState(BannerViewState.LoadUrlViewState(originUrl, finalUrl))
            }
            else -> {}
        }
        return null
    }

    // Appends the room and tracking parameters to the banner url
    private fun getPagePath(room: Room?, isAnchor: Boolean, initialUrl: String?) = if (TextUtils.isEmpty(initialUrl)) "" else initialUrl?.run {
        var enterFrom = ""
        var source = ""
        (EventTracker.getInstance().getFilter(EventParams::class.java) as? DistributeSourceInfo)?.params?.apply {
            if (containsKey("enter_from")) enterFrom = "${this["enter_from"]}"
            if (containsKey("source")) source = "${this["source"]}"
        }

        var anchorId = ""
        var logPb = ""
        var requestId = ""
        (EventTracker.getInstance().getFilter(Room::class.java) as? RoomMessageState)?.params?.apply {
            if (containsKey("anchor_id")) anchorId = "${this["anchor_id"]}"
            if (containsKey("log_pb")) logPb = "${this["log_pb"]}"
            if (containsKey("request_id")) requestId = "${this["request_id"]}"
        }

        // Room id and owner id are added only when present, while every addString call below adds
        // its key even when the value is empty.
        UrlBuilder(initialUrl).apply {
            room?.run { addParam("room_id", id) }
            addString("mode", "live_room")
            room?.owner?.run { addParam("anchor_id", id) }
            addString("is_anchor", "$isAnchor")
            addString("enter_from", enterFrom)
            addString("source_v3", source)
            addString("anchor_id", anchorId)
            addString("log_pb", logPb)
            addString("request_id", requestId)
            // For example, isAnchor true gives event_page=live_take_detail and is_anchor=true,
            // while a viewer gets live_detail and false.
            addString("event_page", if (isAnchor) "live_take_detail" else "live_detail")
            addString("event_belong", "live_interact")
        }.build()
    } ?: ""
}
