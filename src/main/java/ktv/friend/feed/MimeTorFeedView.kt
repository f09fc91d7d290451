/*
 * Renders a friend-KTV room as a feed card and implements IMimeTorFeedView by updating the views
 * of an inflated layout. updateRoomStatus switches the card between a live layout and an ended
 * layout. onOnlineListChanged refreshes the seat view, and onKtvRoomSeiModel hands SEI text to the
 * main-scene view. updateJoinLabel and updateLabelInfo swap a default text label for a view
 * supplied by the caller. Most overrides first consult PatchProxy and, when it reports the call as
 * supported, either return early or return its result.
 */
package ktv.friend.feed

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.common.image.ImageLoader
import app.common.util.ScreenUtils2
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.core.AppHolder
import app.live.player.user.sei.InteractSeiParser
import app.logging.LogUtils
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdkapi.ktv.IMimeTorFeedView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlinx.android.synthetic.main.ttlive_view_friend_ktv_feed.view.*
import live.ktv.seat.FeedModel
import live.ktv.seat.KtvSeatModel

/**
 * JvmOverloads generates Java constructors taking one, two or three arguments, with attrs
 * defaulting to null and defStyleAttr to 0.
 */
@SuppressLint("ClickableViewAccessibility")
class MimeTorFeedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, null, defStyleAttr), IMimeTorFeedView {
    /**
     * This is the field that every PatchProxy.proxy call in this class reads.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        // If the layout cannot be resolved through the view's own context, inflation is retried
        // with the application context and the exception is logged. An error from that second
        // attempt leaves the constructor.
        try {
            inflate(context, R.layout.garvinia_view_friend_ktv_feed, this)
        } catch (ex: Resources.NotFoundException) {
            inflate(AppHolder.application, R.layout.garvinia_view_friend_ktv_feed, this)
            LogUtils.errorThrowable("MimeTorFeedView", ex)
        }
    }

    override fun updateRoomStatus(
        isAlive: Boolean,
        nickName: String,
        avatar: ImageModel,
        toolbarTips: String?
    ) {
        if (PatchProxy.proxy(
                arrayOf(
                    isAlive,
                    nickName,
                    avatar,
                    toolbarTips
                ),
                this,
                changeQuickRedirect,
                false,
                75113
            ).isSupported
        ) {
            return
        }
        // The background image loads in both states, before the alive check.
        ImageLoader.loadUrl(
            friend_ktv_feed_bg,
            "http://static.example/obj/live-android/bg_friend_room_feed_short_video.png")
        // The nickname is always shown with a leading "@"; for example, "abc" becomes "@abc".
        friend_ktv_feed_nickname.text = ("@" + nickName)
        // In the live state the animated indicator, main scene, seats, alive badge and seat mask
        // are shown and the end views hidden. The else branch does the reverse and loads avatar
        // into the end avatar, so avatar is only used when the room has ended.
        if (isAlive) {
            living.setVisibilityVisible()
            living.playAnimation()
            friend_ktv_feed_end_avatar.setVisibilityGone()
            friend_ktv_feed_end.setVisibilityGone()
            friend_ktv_feed_main_scene.setVisibilityVisible()
            friend_ktv_feed_seat.setVisibilityVisible()
            friend_ktv_feed_alive.setVisibilityVisible()
            friend_ktv_feed_seat_mask.setVisibilityVisible()
            friend_ktv_feed_join_label.text = ScreenUtils2.getString(R.string.garvinia_friend_ktv_feed_bottom_tips_join)
        } else {
            living.setVisibilityGone()
            friend_ktv_feed_end.setVisibilityVisible()
            friend_ktv_feed_end_avatar.setVisibilityVisible()
            ImageLoader.showModel(friend_ktv_feed_end_avatar, avatar)
            friend_ktv_feed_main_scene.setVisibilityGone()
            friend_ktv_feed_seat.setVisibilityGone()
            friend_ktv_feed_alive.setVisibilityGone()
            friend_ktv_feed_seat_mask.setVisibilityGone()
            friend_ktv_feed_join_label.text = ScreenUtils2.getString(R.string.garvinia_friend_ktv_feed_end_tips)
        }
    }

    /**
     * Only the nickname view receives this listener.
     */
    override fun setOnNickClickListener(listener: OnClickListener) {
        if (PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 75111).isSupported) {
            return
        }
        friend_ktv_feed_nickname.setOnClickListener(listener)
    }

    override fun updateTalkState(talkStateMap: HashMap<String, Int>) {
        if (PatchProxy.proxy(arrayOf(talkStateMap), this, changeQuickRedirect, false, 75114).isSupported) {
            return
        }
    }

    override fun onKtvRoomSeiModel(sei: String) {
        if (PatchProxy.proxy(arrayOf(sei), this, changeQuickRedirect, false, 75115).isSupported) {
            return
        }
        // SEI text is not parsed here; the main-scene view does that.
        friend_ktv_feed_main_scene.onKtvSeiModel(sei)
    }

    override fun onKtvVideoStateChange(videoSei: InteractSeiParser) {
        if (PatchProxy.proxy(arrayOf(videoSei), this, changeQuickRedirect, false, 75117).isSupported) {
            return
        }
    }

    /**
     * Always returns null, so callers get no video container from this card.
     */
    override fun getKtvVideoContainer(): ViewGroup? {
        return null
    }

    /**
     * Without a supported PatchProxy result, the IMimeTorFeedView default supplies the string; the
     * same fallback pattern is used by resetKtvSeiModelStr, getSingModeSei and
     * getCurrentSingUserId.
     */
    override fun getKtvSeiModelStr(): String {
        val patchProxyResult =
            PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 75109)
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as String
        } else super.getKtvSeiModelStr()
    }

    override fun resetKtvSeiModelStr() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 75112).isSupported) {
            return
        }
        super.resetKtvSeiModelStr()
    }

    override fun getSingModeSei(): String {
        val patchProxyResult =
            PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 75118)
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as String
        } else super.getSingModeSei()
    }

    override fun getCurrentSingUserId(): Long {
        val patchProxyResult =
            PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 75123)
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as Long
        } else super.getCurrentSingUserId()
    }

    override fun onOnlineListChanged(
        onlineList: ArrayList<KtvSeatModel>,
        singId: Long
    ) {
        if (PatchProxy.proxy(arrayOf(onlineList, singId), this, changeQuickRedirect, false, 75120).isSupported) {
            return
        }
        // The seat view receives the online list together with the id of the user who is singing.
        friend_ktv_feed_seat.refreshSeats(onlineList, singId)
    }

    override fun updateEnterFrom(enterFrom: String?, inSceneId: String?) {}
    override fun bind(feedModelKTV: FeedModel) {
        if (PatchProxy.proxy(arrayOf(feedModelKTV), this, changeQuickRedirect, false, 75124).isSupported) {
            return
        }
    }
    override fun reset() {}
    override fun pageSelected() {}
    override fun pageUnSelected() {}

    override fun updateJoinLabel(view: View?) {
        if (PatchProxy.proxy(
                arrayOf(view),
                this,
                changeQuickRedirect,
                false,
                75121
            ).isSupported
        ) {
            return
        }
        // A null view leaves the current label untouched. Otherwise the container is emptied
        // before the add, so repeated calls keep only the newest view, and the default text label
        // is hidden.
        if (view != null) {
            friend_ktv_feed_join_label_container.removeAllViews()
            friend_ktv_feed_join_label.visibility = GONE
            friend_ktv_feed_join_label_container.addView(view)
        }
    }

    override fun updateLabelInfo(view: View?) {
        if (PatchProxy.proxy(
                arrayOf(view),
                this,
                changeQuickRedirect,
                false,
                75116
            ).isSupported
        ) {
            return
        }
        // As in updateJoinLabel, null is ignored; otherwise the tag container ends up holding only
        // the given view, and the default tag is hidden.
        if (view == null) return

        friend_ktv_feed_tag_container.removeAllViews()
        friend_ktv_feed_tag.visibility = GONE
        friend_ktv_feed_tag_container.addView(view)
    }

    override fun setClickListener(listener: OnClickListener) {
        if (PatchProxy.proxy(
                arrayOf(listener),
                this,
                changeQuickRedirect,
                false,
                75119
            ).isSupported
        ) {
            return
        }
        // The listener is set on the seat mask, which updateRoomStatus makes GONE for an ended
        // room, so taps reach it only in the live state.
        friend_ktv_feed_seat_mask.setOnClickListener(listener)
    }

}
