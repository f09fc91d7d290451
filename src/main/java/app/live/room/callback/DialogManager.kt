package app.live.room.callback

import android.content.res.Configuration
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bytedance.android.live.base.model.feed.FeedItem
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient
import io.reactivex.subjects.PublishSubject

/**
 * A page of the live room pager: the fragment that shows one room (or a tab that stands where a
 * room is expected). The pager drives it through these calls and hears back through its
 * [RoomListener]. A page that has nothing to do for a call keeps the empty default.
 */
interface DialogManager {

    fun getFragment(): Fragment

    fun getRoom(): Room?

    fun getRoomStatus(): RoomStatus?

    /** The page's player client; a page without a player has none. */
    fun getPlayerClient(): ILivePlayerClient? = null

    fun preEnterRoom()

    fun preFetchRoomInfo()

    fun prePullStream(usePreview: Boolean)

    fun onRoomConfigurationChanged(newConfig: Configuration)

    fun setRoomListener(listener: RoomListener?) {}

    /** The pager's [Callback] for its pages (the VS pager hands its host's); a page with no use for it keeps the empty default. */
    fun setPageItemCallback(callback: Callback?) {}

    /** Ends the page's room; the pager calls it when it drops the page. */
    fun stopRoom() {}

    fun subscribeJumpRequest() {}

    fun clearSubscriptions() {}

    fun onTimeChanged(secondsFromStart: Long) {}

    fun onRoomReady() {}

    fun onRoomPause() {}

    fun onRoomError(error: String?) {}

    fun isRoomLoading(): Boolean = false

    fun onRoomClosed() {}

    fun onPlayerStart() {}

    fun setupPlayerSubject(subject: PublishSubject<Boolean>?) {}

    fun onStreamStart() {}

    fun onStreamStop() {}

    fun bindSubject(subject: PublishSubject<Boolean>?) {}

    fun restoreState(savedInstanceState: Bundle?) {}

    fun handleOnSaveInstanceStateEvent() {}

    fun onPageScrollStateChanged(state: Int) {}

    fun getFragmentTag(): String? = null

    fun onStateChanged(state: Int) {}

    fun onRelease() {}

    fun startRoom() {}

    fun setStartTime(startTime: Long) {}

    fun onLoadStarted() {}

    fun pausePlayer() {}

    fun reportPlayStats() {}

    fun stopPlay() {}

    /** Ends the room but leaves its player running. */
    fun stopRoomKeepPlayer() {}

    fun attachPlayerSurface() {}

    fun detachSurface() {}

    fun resetPlayState() {}

    fun resetFeedbackEvents() {}

    fun onSaveBundle(fallback: Bundle?) {}

    fun observeSubject(subject: PublishSubject<Boolean>?) {}

    fun observeRefresh(subject: PublishSubject<Boolean>?) {}

    /** What the page tells the pager that holds it. */
    interface RoomListener {
        fun onRoomLoaded(room: Room?)

        fun onRoomIdChanged(roomId: Long)

        fun onJoinResult(success: Boolean)

        fun onInteractionWidgetShown()

        fun onLiveEnd()

        fun showEndDialog(room: Room?, fromMessage: Boolean)

        fun onDislikeRoom(room: Room?, fromUser: Boolean)

        fun onDislikeVideo(room: Room?, fromUser: Boolean)

        /** True while a panel is shown that blocks leaving the room. */
        fun isBlockingPanelShown(): Boolean

        fun isHandlingBack(): Boolean

        /** True when the pager closes the room itself. */
        fun interceptClose(): Boolean

        fun jumpToRoom(roomId: Long, ownerId: Long, enterMethod: String?, enterFrom: String?, extras: Bundle?)

        fun hideFeedback(animate: Boolean) {}

        fun showFeedback() {}

        /** Removes a feed item (a feedback card) from the pager; called when the card is dismissed. */
        fun removeFeedItem(feedItem: FeedItem?) {}

        /** The last frame of the closing room and where it stood, handed over when the close-back animation ends. */
        fun onSnapshotReady(bitmap: android.graphics.Bitmap?, layoutParams: android.widget.FrameLayout.LayoutParams?) {}

        /** A feedback card (id [cardId], feed type [type]) is to be shown for room [roomId]; the pager inserts it. */
        fun onFeedbackCardEvent(roomId: Long?, cardId: Long, type: Int, extra: Bundle?) {}
    }

    /** Callbacks the room pages hold for the pager; they declare nothing of their own. */
    interface Callback

    interface PlaceholderCallback

    interface DialogCallback

    interface StateCallback
}
