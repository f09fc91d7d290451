/*
 * Shows a pinned room comment in a draggable container laid over the widget's root view, driven by
 * CommentEvent states from the presenter. renderState hands each non-null state to onChange, which
 * shows, hides, places or conflict-hides the container. The container is inflated lazily by
 * ensureContainer. showMessage measures the text into messageWidth, which both the show path and
 * the position path use to keep the container inside the room bounds. onReleaseData undoes the
 * drag setup and resets the measured sizes, and a tap on the message area sends PinResetEvent back
 * to the presenter.
 */
package com.bytedance.android.livesdk.interactivity.pin

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.CallSuper
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.common.util.dpToPxInt
import app.core.ServiceLocator
import app.event3.CompletableViewModel
import app.event3.getViewModel
import app.live.interaction.pin.CommentConflictWidget
import app.live.room.LiveRoomViewModel
import app.live.room.RoomDimens
import app.live.text.PinCommentTracker
import app.ui.util.ScreenUtil
import com.bytedance.android.live.core.arch.mvi.widgetcompat.MVIWidget
import com.bytedance.android.live.emoji.api.IEmojiService
import com.bytedance.android.live.interactivity.R
import com.bytedance.android.livesdk.interactivity.api.DragContainer
import com.bytedance.android.livesdk.widget.CountDownTextView
import live.pin.CommentEvent
import live.pin.PinEvent

/**
 * Subclasses must supply bindContainer, which receives the freshly inflated container, and logId,
 * which tags each tracked event; they may also hook onContainerReady.
 */
abstract class AbsPinShowWidget <PINPRESENTER : CommentConflictWidget> : MVIWidget<CommentEvent, PinEvent, PINPRESENTER>(),
    View.OnClickListener {

    protected var dragContainer: DragContainer? = null
    private var messageAuthorView: TextView? = null
    private var messageContentView: TextView? = null
    protected var countDownView: CountDownTextView? = null
    protected var messageArea: View? = null
    /**
     * Widest of the nickname and content, each measured with the container's left and right
     * padding added; capped at the container's max width when the content overflows, and 0 until
     * the first message is shown.
     */
    private var messageWidth = 0
    /**
     * Stands in for the container height when the container's measured height is smaller, for
     * example 0 before its first layout, so the bottom clamp still leaves room for it.
     */
    private var minHeight = 50.dpToPxInt()
    protected var horizontalPadding = 12.dpToPxInt()
    private var verticalPadding = horizontalPadding / 2

    @CallSuper
    override fun onReleaseData() {
        super.onReleaseData()
        dragContainer?.apply {
            visibility = View.GONE
            setDragParentView(null)
            setEnableDrag(false)
        }
        // Clears the sizes so a stale width from the previous data does not skew the next clamp.
        messageWidth = 0
        minHeight = 50.dpToPxInt()
    }

    override fun getData(): CompletableViewModel? {
        return getViewModel(LiveRoomViewModel::class.java, LiveRoomViewModel::class.java)
    }

    /**
     * Inflates at most once, with attachToRoot false so the view is only handed to bindContainer
     * here; onContainerReady still runs on every call, including calls where the container already
     * exists.
     */
    fun ensureContainer() {
        if (dragContainer == null) {
            dragContainer = (LayoutInflater.from(containerView.context).inflate(R.layout.garvinia_room_pin_message, containerView, false) as DragContainer?)?.apply {
                // With a 1080 px screen at density 3, the max width is 1080 - 360 = 720 px.
                setMaxWidth(ScreenUtil.getSystemScreenWidth() - 120.dpToPxInt())
                setEnableDrag(false)
                messageArea = findViewById(R.id.message_area)
                messageAuthorView = findViewById(R.id.message_author)
                countDownView = findViewById(R.id.time_count)
                messageContentView = findViewById<TextView>(R.id.garvinia_pin_message_content)
                messageArea?.setOnClickListener(this@AbsPinShowWidget)
                bindContainer(this)
            }
        }
        onContainerReady()
    }

    open fun onContainerReady() {

    }

    /** Clears the shown message and countdown and puts the container back where the last drag began. */
    fun resetPin() {
        messageAuthorView?.text = ""
        messageContentView?.text = ""
        countDownView?.visibility = View.INVISIBLE
        dragContainer?.applyTranslation()
    }

    abstract fun bindContainer(container: DragContainer)

    /**
     * ensureContainer must run first, because every view field used below stays null until the
     * container is inflated.
     */
    open fun showMessage(nickName: String, content: String, count: Int, timeMillis: Long) {
        ensureContainer()
        dragContainer?.visibility = View.VISIBLE
        messageArea?.visibility = View.VISIBLE
        countDownView?.visibility = View.INVISIBLE
        messageAuthorView?.apply { // 处理昵称
            text = nickName
            messageWidth = paint.measureText(nickName).toInt() +
                    (dragContainer?.paddingLeft ?: 0) +
                    (dragContainer?.paddingRight ?: 0)

        }
        messageContentView?.apply {
            var emojiWidth = 0
            // If the emoji service or its result is null, emojiWidth stays 0 and the plain-text
            // branch below sets and measures the raw content instead.
            ServiceLocator.getService(IEmojiService::class.java)?.parseEmojiWithFontSize(
                    ScreenUtils2.getContext(), content, 14.dpToPxInt(), false)?.apply { //处理表情符号
                text = this
                emojiWidth = paint.measureText(this, 0, this.length).toInt() +
                        (dragContainer?.paddingLeft ?: 0) +
                        (dragContainer?.paddingRight ?: 0)
            }
            if (emojiWidth == 0) {
                text = content
                emojiWidth = paint.measureText(content).toInt() +
                        (dragContainer?.paddingLeft ?: 0) +
                        (dragContainer?.paddingRight ?: 0)
            }
            // Worked case: nickname 200 px and content 800 px against a max of 720 gives
            // messageWidth 720 and a 13dp font, while content of 500 px keeps 14dp and a width of
            // 500.
            messageWidth = maxOf(emojiWidth, messageWidth)
            (dragContainer?.getMaxWidth())?.apply {
                // 消息宽度超过最大宽度时，宽度取最大宽度，字号从14变成13
                ((if (1 > this || emojiWidth <= this) null else this))?.apply {
                    messageWidth = this
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
                } ?: setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            } ?: setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        }
        // 保证消息不超出容器的右边和下边
        dragContainer?.apply {
            // Bounds are the root width and the root height minus the room's top and bottom
            // margins.
            intArrayOf(
                    containerView.width,
                    containerView.height - RoomDimens.topMargin - RoomDimens.bottomMargin
            ).apply {
                // With a width of 1080, messageWidth 720 and padding 36, any translationX above
                // 288 is pulled back to 288; only the right and bottom edges are checked here.
                if (translationX + messageWidth + 2f * horizontalPadding > this[0]) {
                    translationX = this[0] - messageWidth - 2f * horizontalPadding
                }
                val tHeight: Int = if (height >= minHeight) height else minHeight
                if (translationY + tHeight + verticalPadding.toFloat() > this[1]) {
                    translationY = this[1] - tHeight - verticalPadding.toFloat()
                }
            }
        }
    }

    abstract fun logId(): String

    override fun renderState(state: CommentEvent?) {
        state?.let { onChange(it) }
    }

    open fun onChange(commentEvent: CommentEvent) {
        // Every event is logged under the subclass's logId before it is dispatched.
        PinCommentTracker.logSpmEvent(logId(), "onChange: $commentEvent")
        when (commentEvent) {
            is CommentEvent.CommentShowEvent -> {
                showMessage(commentEvent.nickName, commentEvent.content, commentEvent.modeEvent, commentEvent.commentTime)
            }
            is CommentEvent.CommentDismissEvent -> {
                dragContainer?.apply {
                    visibility = View.GONE
                    // The container goes back to its drag-start position only when the dismiss
                    // comes from the edit text, and the timeout toast shows only when fromUser is
                    // set.
                    if (commentEvent.fromEditText) {
                        applyTranslation()
                    }
                    if (commentEvent.fromUser) {
                        ToastUtils.showResToast(R.string.garvinia_comment_pin_timeout)
                    }
                }
            }
            is CommentEvent.CommentConflictEvent -> {
                // Toggles the widget's root view rather than the drag container.
                containerView.visibility = if (commentEvent.hasConflict) View.GONE else View.VISIBLE
            }
            is CommentEvent.CommentPositionEvent -> {
                dragContainer?.apply {
                    intArrayOf(
                            containerView.width,
                            containerView.height - RoomDimens.topMargin - RoomDimens.bottomMargin
                    ).apply {
                        // positionX and positionY scale the bounds. For example, a width of 1080,
                        // positionX 0.5 and padding 36 give tX 504, and with messageWidth 720 that
                        // exceeds the right edge, so tX becomes 1080 - 720 - 36 = 324.
                        var tX = this[0] * commentEvent.positionX - horizontalPadding
                        var tY = this[1] * commentEvent.positionY - verticalPadding
                        if (tX < 0) {
                            tX = 0f
                        } else if (tX + messageWidth + horizontalPadding > this[0]) {
                            tX = this[0] - messageWidth - horizontalPadding.toFloat()
                        }
                        val tHeight: Int = if (height >= minHeight) height else minHeight
                        // Negative offsets snap to 0, and the bottom check uses minHeight for an
                        // unlaid-out container just as showMessage does.
                        if (tY < 0) {
                            tY = 0f
                        } else if (tY + tHeight + verticalPadding.toFloat() > this[1]) {
                            tY = this[1] - tHeight - verticalPadding.toFloat()
                        }
                        translationX = tX
                        translationY = tY
                    }
                }
            }
            else -> {}
        }
    }

    override fun onClick(view: View?) {
        // Only taps on the message area are handled; the reset itself is left to the presenter
        // through PinResetEvent.
        when (view?.id) {
            R.id.message_area -> {
                sendIntent(PinEvent.PinResetEvent)
            }
        }
    }
}
