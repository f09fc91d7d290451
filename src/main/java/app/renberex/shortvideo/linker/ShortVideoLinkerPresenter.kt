/*
 * Drives the short-video linker strip. onStart shows the layout and subscribes to LiveInputEvent
 * so the seat list's bottom margin follows result.code, and onStop hides the layout and disposes
 * that subscription. List clicks, seat changes and follow actions are passed on to the
 * RoomListener or written to the DataCenter. The class is also the SeatInfoProvider for its
 * InteractEmojiPlayer: it maps user ids to seat positions (anchor is 0, linker index plus one
 * otherwise) and seat positions to screen points for emoji flights. linkerShown gates input events
 * and participant updates, so both are ignored while the strip is hidden.
 */
package app.renberex.shortvideo.linker

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.common.util.ScreenUtils2
import app.common.util.rx.AutoDisposeHelper
import app.events.EventBus
import app.linkin.window.RoomListener
import app.sytato.platform.model.LinkPlayerInfo
import app.live.emoji.IndexedPointF
import app.live.emoji.InteractEmojiPlayer
import app.live.emoji.InteractEmojiPlayer.SeatInfoProvider
import app.live.message.EmojiMessage2
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.voicechat.shortvideo.ShortVideoLinkerListView
import com.bytedance.android.livesdk.chatroom.event.LiveInputEvent
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

abstract class ShortVideoLinkerPresenter(

    private val context: Context,

    protected val shortVideoLayout: ViewGroup,

    private val seatCallback: RoomListener,

    protected val room: Room,

    val dataCenter: DataCenter,

    private val lifecycleOwner: LifecycleOwner

) : ShortVideoCallback(), LinkerListener, SeatInfoProvider {

    /**
     * Looked up by the same id as shortVideoSeatListView below, so both fields refer to one view.
     */
    private val linkerListView = shortVideoLayout.findViewById(R.id.short_video_linker_list_view) as ShortVideoLinkerListView



    /**
     * True only between onStart and onStop.
     */
    private var linkerShown: Boolean = false

    private var subscription: Disposable? = null



    /**
     * Property initializers and init blocks run in declaration order, so linkerListView is already
     * assigned here.
     */
    init {
        linkerListView.room = room
        linkerListView.listener = this
    }



    private val shortVideoInteractEmojiContainer = shortVideoLayout.findViewById(R.id.short_video_interact_emoji_container) as FrameLayout



    private val shortVideoSeatListView = shortVideoLayout.findViewById(R.id.short_video_linker_list_view) as ShortVideoLinkerListView



    private val interactEmojiController: InteractEmojiPlayer



    /**
     * Runs after shortVideoInteractEmojiContainer is assigned, which it needs. The three image
     * views are the flying path emoji, the sender-seat emoji and the receiver-seat emoji.
     */
    init {
        val pathEmojiView = shortVideoInteractEmojiContainer.findViewById(R.id.short_video_path_interact_emoji_view) as HSImageView
        val startEmojiView = shortVideoInteractEmojiContainer.findViewById(R.id.short_video_sender_interact_emoji_view) as HSImageView
        val endEmojiView = shortVideoInteractEmojiContainer.findViewById(R.id.short_video_receiver_interact_emoji_view) as HSImageView
        interactEmojiController = InteractEmojiPlayer(
            this,
            pathEmojiView,
            startEmojiView,
            endEmojiView
        )
    }

    /**
     * Publishing under this DataCenter key lets the comment area show the sent emoji.
     */
    override fun onEmojiSent(emojiMessage: EmojiMessage2) {
        dataCenter.put("cmd_show_dynamic_emoji_in_comment", emojiMessage)
    }



    override fun onStart() {
        linkerShown = true
        shortVideoLayout.visibility = View.VISIBLE
        subscription = EventBus.getInstance().observeMain(LiveInputEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                onEvent(result)
            }
    }

    override fun onStop() {
        linkerShown = false
        shortVideoLayout.visibility = View.GONE
        subscription?.dispose()
    }

    /**
     * The margin is the base dimension plus result.code. For example, a 12px base and a code of
     * 300 gives a bottom margin of 312px. The margin is not updated while the strip is hidden.
     */
    private fun onEvent(result: LiveInputEvent) {
        if (linkerShown) {
            val params = linkerListView.layoutParams as FrameLayout.LayoutParams
            params.bottomMargin = (ScreenUtils2.getDimensionInt(R.dimen.garvinia_short_video_linker_list_margin_bottom)
                    + result.code)
            linkerListView.layoutParams = params
        }
    }

    override fun onInvite(user: User?, isFollow: Boolean) {
        seatCallback.onUserFollow(user, isFollow)
    }



    /**
     * Example: the room owner maps to 0, a linker at adapter position 2 maps to 3, and an unknown
     * user maps to -1.
     */
    override fun getSeatIndex(userId: Long): Int {
        // Seat 0 is the anchor; linker list positions are shifted by one.
        if (userId == room.ownerUserId) return 0
        val pos = shortVideoSeatListView.adapter.findPositionByUserId(userId)
        return if (pos < 0) {
            -1
        } else {
            pos + 1
        }
    }

    /**
     * Seat 0 resolves to the anchor point. Otherwise the list item is seatPos - 1. If no view is
     * laid out for it, the result is an off-screen point, left or right of the first visible item.
     * An item at or before the first visible one may be partly scrolled off, so its visible width
     * picks a divider point. An item at or after the last visible one that shows 8dp or less uses
     * the right off-screen point. Every other item uses its own centre.
     */
    override fun getStartPoint(fromPos: Int, seatPos: Int): IndexedPointF {
        if (seatPos == 0) {
            return shortVideoSeatListView.anchorSeatPoint
        }
        val layoutPos = seatPos - 1
        val fvPos = shortVideoSeatListView.layoutManager.findFirstVisibleItemPosition()
        val lastVisible = shortVideoSeatListView.layoutManager.findLastVisibleItemPosition()
        val targetView = shortVideoSeatListView.layoutManager.findViewByPosition(layoutPos) ?: return getOffScreenPoint(
            layoutPos,
            fvPos,
            fromPos
        )
        val rect = Rect()
        targetView.getGlobalVisibleRect(rect)
        if (layoutPos <= fvPos) {
            val out = getDividerPoint(rect.width(), fromPos)
            if (out != null) {
                return out
            }
        } else if (layoutPos >= lastVisible && rect.width() <= ScreenUtils2.dpToPxInt(8.0f)) {
            return shortVideoSeatListView.rightOffScreenPoint
        }
        return getViewSeatPoint(targetView)
    }

    /**
     * Resolves the destination seat with the same rules as getStartPoint, using toPos in place of
     * fromPos.
     */
    override fun getPathPoint(seatPos: Int, toPos: Int): IndexedPointF {
        if (seatPos == 0) {
            return shortVideoSeatListView.anchorSeatPoint
        }
        val layoutPos = seatPos - 1
        val fvPos = shortVideoSeatListView.layoutManager.findFirstVisibleItemPosition()
        val lastVisible = shortVideoSeatListView.layoutManager.findLastVisibleItemPosition()
        val targetView = shortVideoSeatListView.layoutManager.findViewByPosition(layoutPos) ?: return getOffScreenPoint(
            layoutPos,
            fvPos,
            toPos
        )
        val rect = Rect()
        targetView.getGlobalVisibleRect(rect)
        if (layoutPos <= fvPos) {
            val out = getDividerPoint(rect.width(), toPos)
            if (out != null) {
                return out
            }
        } else if (layoutPos >= lastVisible && rect.width() <= ScreenUtils2.dpToPxInt(8.0f)) {
            return shortVideoSeatListView.rightOffScreenPoint
        }
        return getViewSeatPoint(targetView)
    }

    override fun isLinkPlaying(): Boolean {
        return false
    }

    override fun isSeatValid(seatPos: Int): Boolean {
        return true
    }

    /**
     * Returns true when the user's current list index differs from seatPos - 1, meaning the seat
     * now belongs to someone else. A user missing from the list gives index -1, which never
     * matches, so the result is true.
     */
    override fun isPlayingSeat(userId: Long, seatPos: Int): Boolean {
        if (seatPos == 0) {
            return false
        }
        return shortVideoSeatListView.adapter.getLinkerList().indexOfFirst {
            it.user?.id == userId
        } != seatPos - 1
    }

    /**
     * Only a bound TalkingSeatViewHolder can report a playing emoji. A null or other holder falls
     * through to false.
     */
    override fun shouldReserveSeat(seatPos: Int, userId: Long): Boolean {
        if (seatPos == 0) {
            return shortVideoSeatListView.emojiView.isPlaying()
        }
        shortVideoSeatListView.findViewById<RecyclerView>(R.id.linkerListView)?.findViewHolderForAdapterPosition(seatPos - 1).apply {
            if (this is TalkingSeatViewHolder) {
                return this.emojiView.isPlaying()
            }
        }
        return false
    }

    /**
     * Every seat and emoji id gets the same size.
     */
    override fun getEmojiSize(seatPos: Int, emojiId: Int): Int {
        return ScreenUtils2.getDimensionInt(R.dimen.garvinia_ktv_interact_seat_emoji_size)
    }

    override fun getPathEmojiSize(emojiId: Int): Int {
        return ScreenUtils2.getDimensionInt(
            R.dimen.garvinia_ktv_interact_path_emoji_size
        )
    }

    /**
     * Stops the seat's current emoji animation. Seats whose holder is not bound are left alone.
     */
    override fun markSeatBusy(seatPos: Int, userId: Long) {
        if (seatPos == 0) {
            shortVideoSeatListView.emojiView.stopAnimation()
        } else {
            shortVideoSeatListView.findViewById<RecyclerView>(R.id.linkerListView)?.findViewHolderForAdapterPosition(seatPos - 1).apply {
                if (this is TalkingSeatViewHolder) {
                    this.emojiView.stopAnimation()
                }
            }
        }
    }

    /**
     * The control point sits at y = 0, halfway between the two x values, so the path bows toward
     * the top of the screen. For example, start x 100 and end x 500 give (300, 0).
     */
    override fun computeControlPoint(
        fromPos: Int,
        seatPos: Int,
        startPoint: IndexedPointF,
        endPoint: IndexedPointF
    ): IndexedPointF {
        return IndexedPointF().apply {
            y = 0f
            x = (startPoint.x + endPoint.x) / 2
        }
    }

    /**
     * Shows the invite guide on an InviteViewHolder at pos, then resets it after the repeat count
     * times 1240 ms. A count of 3, for example, gives 3720 ms. The timer is bound to
     * lifecycleOwner, so it is disposed with that lifecycle.
     */
    override fun onError(pos: Int) {
        linkerListView.getViewHolderForAdapterPosition(pos).takeIf { it is InviteViewHolder }?.let {
            if (it is InviteViewHolder) {
                it.showGuide()
                Observable.timer(
                    LiveConfigSettingKeys.LIVE_INVITE_GUIDE_ANIM_REPEAT_COUNT.getValue() * 1240L,
                    TimeUnit.MILLISECONDS
                ).observeOn(AndroidSchedulers.mainThread())
                    .`as`(AutoDisposeHelper.bind(lifecycleOwner))
                    .subscribe(GuideHideConsumer<Long>(it))
            }
        }
    }

    override fun onSeatChanged(fromPos: Int, canPublish: Boolean) {
        seatCallback.onStatus(fromPos, canPublish)
    }

    override fun onSeatClick(linkerInfo: LinkPlayerInfo) {
        seatCallback.onRoomInfo(linkerInfo)
    }

    override fun onShortVideoClick() {
        dataCenter.put("cmd_open_interact_manage_dialog_by_anchor", true)
    }

    /**
     * Lists that arrive while the strip is hidden are dropped, not kept for the next onStart.
     */
    override fun onParticipantsChanged(linkList: List<LinkPlayerInfo>) {
        if (!linkerShown) {
            return
        }
        linkerListView.setData(linkList)
    }

    override fun onMute(enabled: Boolean) {
        // Nothing to do for the short video linker.
    }




    /**
     * Items before the first visible one resolve to the left divider point. All others resolve to
     * the right off-screen point.
     */
    private fun getOffScreenPoint(pos: Int, firstVisible: Int, toPos: Int): IndexedPointF {
        return if (pos < firstVisible) {
            // left
            shortVideoSeatListView.leftToDividerPoint
        } else {
            // right
            shortVideoSeatListView.rightOffScreenPoint
        }
    }



    /**
     * x is the horizontal centre of the view on screen. y comes from the list's seatCenterY, so
     * every seat shares one height.
     */
    private fun getViewSeatPoint(targetView: View): IndexedPointF {
        val array = IntArray(2)
        targetView.getLocationOnScreen(array)
        val x = array[0].toFloat() + targetView.width / 2.0f
        val y = shortVideoSeatListView.seatCenterY
        return IndexedPointF(x, y)
    }



    /**
     * Classifies a partly hidden item by its visible width. For example, 20dp gives the left
     * divider point, 36dp gives the right divider point, and 60dp gives null, so the caller falls
     * back to the view's centre.
     */
    private fun getDividerPoint(
        viewWidth: Int,
        seatPos: Int
    ): IndexedPointF? {
        if (viewWidth <= ScreenUtils2.dpToPxInt(28.0f)) {
            val out = shortVideoSeatListView.leftToDividerPoint
            return out
        } else if (viewWidth <= ScreenUtils2.dpToPxInt(44.0f)) {
            val out = shortVideoSeatListView.rightToDividerPoint
            return out
        }
        return null
    }

    /**
     * The cast holds because onError only builds this consumer with an InviteViewHolder.
     */
    private class GuideHideConsumer<T>(private val holder: RecyclerView.ViewHolder) : Consumer<Any> {
        override fun accept(obj: Any) {
            (holder as InviteViewHolder).reset()
        }
    }
}
