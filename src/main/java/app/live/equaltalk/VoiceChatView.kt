/*
 * Builds a display-only voice chat room panel by inflating a shared layout and reshaping it: the
 * room container fills this view, the anchor rows wrap their content, the guest grid gets a fixed
 * height and top margin, and the emoji area is hidden. Guest seats are shown by a GuestSeatAdapter
 * in a four-column grid. The adapter starts with no seats and is wired to a listener that ignores
 * every event. Property initializers and init blocks run in declaration order, so eventListener
 * and liveState exist before the last init block builds the adapter.
 */
package app.live.equaltalk

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.util.dpToPxInt
import app.common.util.setLayoutGravity
import app.common.util.setLayoutHeight
import app.common.util.setLayoutMarginTop
import app.common.util.setVisibilityGone
import app.linkin.window.GuestSeatAdapter
import app.linkin.window.RoomListener
import app.live.seat.animation.FollowHintAnimManager
import app.overlay.ui.PlayerView
import app.live.common2.SingSource
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.liveinteract.R
import androidx.recyclerview.widget.GridLayoutManager
import com.bytedance.android.live.liveinteract.voicechat.view.VoiceChatRecyclerView
import com.bytedance.android.live.liveinteract.voicechat.view.VoiceChatRoomAnchorView
import com.bytedance.android.livesdkapi.depend.model.live.Room
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** 语音聊天房的只读展示视图：不可点击，并拦截所有触摸事件。 */
@SuppressLint("ViewConstructor")
class VoiceChatView(context: Context, var showFrom: Int) : FrameLayout(context, null, 0), SingSource {

    private var disposable: Disposable? = CompositeDisposable()
    /**
     * Passed to the adapter, so seat clicks and room callbacks it raises have no effect.
     */
    private val eventListener: RoomListener = NoOpVoiceChatListener()

    init {
        HSImageView(context)
        HSImageView(context)
    }

    private var viewCache = hashMapOf<Int, View>()

    init {
        HSImageView(context)
    }

    /**
     * Built once from the constructor's showFrom; assigning showFrom later does not rebuild it.
     */
    private var liveState = FollowHintAnimManager(showFrom = showFrom)
    private lateinit var guestAdapter: GuestSeatAdapter

    init {
        // Inflates with this view as parent, which is why the findViewById calls below can reach
        // the inflated children.
        View.inflate(context, R.layout.garvinia_view_live_voice_chat, this)
        // Zero top margin plus the MATCH_PARENT height below lets the room container fill this
        // view.
        findViewById<FrameLayout>(R.id.audio_talk_room_container).setLayoutMarginTop(0)
        findViewById<FrameLayout>(R.id.audio_talk_room_container).setLayoutHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        findViewById<VoiceChatRoomAnchorView>(R.id.audio_talk_room_anchor_view).setLayoutHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        findViewById<ConstraintLayout>(R.id.anchor_info_container).setLayoutHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        findViewById<VoiceChatRecyclerView>(R.id.radio_guest_view).setLayoutHeight(172.dpToPxInt())
        (findViewById<ConstraintLayout>(R.id.anchor_info_container).parent as ViewGroup).setLayoutHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        findViewById<LinearLayout>(R.id.anchor_guest_container).setLayoutGravity(Gravity.CENTER_VERTICAL)
        findViewById<VoiceChatRecyclerView>(R.id.radio_guest_view).setLayoutMarginTop(10.dpToPxInt())
        findViewById<FrameLayout>(R.id.voice_chat_interact_emoji_container).setVisibilityGone()

        isClickable = false
        // Starts with an empty seat list and shares liveState with the adapter.
        guestAdapter = GuestSeatAdapter(emptyList(), eventListener, false, Room(), 24, null, null, liveState)
        findViewById<VoiceChatRecyclerView>(R.id.radio_guest_view).apply {
            // Four seats per row, so eight seats fill two rows.
            layoutManager = GridLayoutManager(context, 4)
            // With no item animator, seat updates redraw without change animations.
            itemAnimator = null
            adapter = guestAdapter
        }
    }

    /**
     * Reports 0 as the current singer id.
     */
    override fun getCurrentSingUserId(): Long = 0L

    /**
     * Returning true for every event means child views, including the guest grid, never receive
     * touches.
     */
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean = true

    fun setLivePlayerView(view: PlayerView?) {
    }
}
