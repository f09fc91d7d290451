package com.bytedance.android.live.renberex.chatroom.chatroom.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.live.interaction.ActionListener
import app.live.linksuccess.CityViewHolder
import app.live.seat.animation.CityAnimListener
import app.live.seat.animation.CityAnimTask
import app.live.seat.animation.CityEvent
import app.live.seat.animation.SeatTaskController
import app.live.seat.animation.SeatTaskState
import app.live.seat.animation.SeatVisibilityEvent
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.chatroom.ui.DynamicEmojiView

class SeatAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var avatarWidth = 0
    var avatarHeight = 0
    var animWidth = 0
    var animHeight = 0
    var emojiWidth = 0
    var emojiHeight = 0

    private var guestAvatar: View? = null
    private var guestName: TextView? = null
    var linkSucAnimCallback: LinkSucAnimationView.Callback2? = null
    private var emojiCallback: ActionListener? = null
    private var isAudio = false
    var animCount = 0
    var enableScale = true

    val linkSucAnimView = LinkSucAnimationView(context)

    /** Plays the seat's dynamic emojis; the gift image shows while one plays. */
    val emojiView = DynamicEmojiView(context, null)
    val emojiImageView = HSImageView(context)

    /** The KTV singing mark handed to the seat's task chain. */
    val ktvView = KtvSeatAnimationView(context)

    /** The city effect views found among this view's children; set by [reload]. */
    var cityViewHolder: CityViewHolder? = null

    /** The seat's handler chain; set by [reload]. */
    var taskController: SeatTaskController? = null

    /** What the seat plays now; null before [reload]. */
    val taskState: SeatTaskState?
        get() = taskController?.state

    /** The seat manager that the chain's city step asks before playing a city effect. */
    var seatAnimTaskListener: CityAnimListener? = null
        set(value) {
            field = value
            applyCityListener()
        }

    init {
        addView(linkSucAnimView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(emojiView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        emojiImageView.visibility = View.GONE
        addView(emojiImageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Builds a fresh task chain over this seat's views; the seat starts IDLE. */
    fun reload() {
        val holder = CityViewHolder(this)
        cityViewHolder = holder
        taskController = SeatTaskController(animCount, linkSucAnimView, holder, emojiView, emojiImageView, ktvView)
        applyCityListener()
    }

    private fun applyCityListener() {
        val listener = seatAnimTaskListener ?: return
        var task = taskController?.taskChain
        while (task != null && task !is CityAnimTask) {
            task = task.nextTask
        }
        (task as? CityAnimTask)?.listener = listener
    }

    fun dispatchCityEvent(event: CityEvent) {
        taskController?.dispatchEvent(event)
    }

    fun setVisibility(event: SeatVisibilityEvent) {
        updateVisibility(if (event.visible) View.VISIBLE else View.GONE, false)
    }

    fun stopEmoji() {
        emojiView.stopAnimation()
    }

    fun isEmojiPlaying(): Boolean = emojiView.isPlaying()

    fun updateVisibility(visibility: Int, withAnim: Boolean) {
        if (withAnim && visibility == View.VISIBLE && this.visibility != View.VISIBLE) {
            alpha = 0f
            this.visibility = visibility
            animate().alpha(1f).setDuration(200).start()
        } else {
            animate().cancel()
            alpha = 1f
            this.visibility = visibility
        }
    }

    fun setGuestAvatar(view: View) {
        guestAvatar = view
    }

    fun setGuestName(view: TextView) {
        guestName = view
    }

    fun setLinkSucCallback(callback: LinkSucAnimationView.Callback2) {
        linkSucAnimCallback = callback
        linkSucAnimView.callback = callback
    }

    fun setEmojiCallback(callback: ActionListener) {
        emojiCallback = callback
        emojiView.setEmojiAnimCallback(callback)
    }

    fun setAudio(audio: Boolean) {
        isAudio = audio
    }

    fun setAnimSize(count: Int, enableScale: Boolean) {
        animCount = count
        this.enableScale = enableScale
    }

    fun updateSize(width: Int, height: Int) {
        animWidth = width
        animHeight = height
        val params = linkSucAnimView.layoutParams
        params.width = width
        params.height = height
        linkSucAnimView.layoutParams = params
    }
}
