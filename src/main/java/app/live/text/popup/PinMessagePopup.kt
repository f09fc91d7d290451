/*
 * Shows a small popup above a tapped chat message, with a pin action and a reply action. Creating
 * an instance inflates the layout and wires the buttons, then logs a click event and a show event.
 * show() places the window above the anchor and scales its content in. Every close path (an
 * outside tap, dismiss(), either button) runs the hide animation. The hide animation notifies the
 * listener when it starts and only removes the window when it ends. Both animators drive the same
 * contentView.
 */
package app.live.text.popup

import android.animation.TimeInterpolator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.PopupWindow
import android.widget.TextView
import com.bytedance.android.live.interactivity.R
import com.bytedance.android.live.room.IRoomService
import app.live.events.MessageInfo
import app.live.text.PinCommentBase
import app.live.text.PinCommentListener
import app.live.text.PinCommentTracker
import app.calnevio.MessageMeta
import app.live.model3.CountdownComment
import app.core.ServiceManager
import app.events.EventBus
import app.ui.anim.asAnimationTarget
import app.ui.util.AnimatorBuilder
import app.ui.util.debounceClick
import app.ui.util.AnimationDsl
import app.common.util.ResUtil
import app.logging.LogUtils

class PinMessagePopup(
    private val context: Context,
    private val listener: PinCommentListener?,
    private val clickMessage: MessageMeta, // 弹窗绑定的消息
    private val isAnchorMode: Boolean,
) : PinCommentBase(context, clickMessage) {

    private val logTag = "LivePinRequestPopup"

    /**
     * dismiss() is overridden so outside taps and outside callers get the hide animation instead
     * of an instant close. dismissSuper() is the only path that really removes the window.
     */
    private val popupWindow =
        object : PopupWindow(context) {

            fun dismissSuper() {
                super.dismiss()
            }

            override fun dismiss() {
                playHideAnimation()
            }
        }

    /**
     * This init block must come before the view fields below it, because Kotlin runs initializers
     * in declaration order. Those fields look up views inside contentView, which is only set here.
     */
    init {
        popupWindow.run {
            contentView =
                LayoutInflater.from(context).inflate(R.layout.garvinia_message_handle_popup, null)
            width = POPUP_WIDTH
            height = POPUP_HEIGHT
            isOutsideTouchable = true
            // Zero turns off the window's own animation, so only the scale and alpha animators
            // below are visible.
            animationStyle = 0
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    private val rootView: View = popupWindow.contentView.findViewById(R.id.root_view)
    private val contentContainer: View = popupWindow.contentView.findViewById(R.id.content_container)
    private val pinText: TextView = rootView.findViewById(R.id.tv_pin)
    private val replyText: TextView = rootView.findViewById(R.id.tv_reply)

    init {
        pinText.setOnClickListener(debounceClick { onPinClicked() })
        replyText.setOnClickListener(debounceClick { onReplyClicked() })

        val clickTargetId = clickMessage.user.id
        val room = ServiceManager.getService(IRoomService::class.java).getCurrentRoom()
        // When there is no current room, the id is compared against 0L.
        val isClickTargetAnchor: Boolean = clickTargetId == (room?.ownerUserId ?: 0L)

        // Runs at construction, so each instance logs these events once, whether or not show() is
        // later called.
        PinCommentTracker.trackCommentClick(clickMessage, isAnchorMode, isClickTargetAnchor)
        PinCommentTracker.logSpmEvent(
            "a100.a100.a307",
            "Show Pin Dialog, Message Id: ${clickMessage.timestamp}"
        )
    }

    private val showInterpolator: TimeInterpolator =
        ElasticOutInterpolator.INSTANCE
    /**
     * The listener's onShow fires only after the 380ms scale-in has finished.
     */
    private val showAnimator: AnimatorBuilder.AnimatorController = AnimationDsl.build {
        animate {
            target = asAnimationTarget(popupWindow.contentView)
            scale(floatArrayOf(0f, 1f))
            duration = 380
            interpolator = showInterpolator
            onEnd = {
                listener?.onShow()
            }
        }
    }

    private val hideAnimator: AnimatorBuilder.AnimatorController = AnimationDsl.build {
        // Scale and alpha run in parallel; the content is fully transparent after 80ms, while the
        // scale keeps running until 380ms.
        together {
            animate {
                target = asAnimationTarget(popupWindow.contentView)
                scale(floatArrayOf(1f, 0f))
                duration = 380
                interpolator = showInterpolator
            }

            animate {
                target = asAnimationTarget(popupWindow.contentView)
                alpha(floatArrayOf(1f, 0f))
                duration = 80
                interpolator = LinearInterpolator()
            }

            // onDismiss is called at the start of the hide, before the window is actually removed.
            onStart = {
                listener?.onDismiss()
            }
            onEnd = {
                internalDismiss()
            }
        }
    }

    private fun internalDismiss() {
        // Any exception from the real dismiss is logged and not rethrown.
        try {
            popupWindow.dismissSuper()
        } catch (e: Exception) {
            LogUtils.error(logTag, "internalDismiss; err=$e")
        }
    }

    private fun onReplyClicked() {
        val reason = clickMessage.user.nickName

        val clickTargetId = clickMessage.user.id
        val room = ServiceManager.getService(IRoomService::class.java).getCurrentRoom()
        val isClickTargetAnchor: Boolean = clickTargetId == (room?.ownerUserId ?: 0L)

        // Posts a reply request carrying the target's id, nickname and the message timestamp. The
        // user_type header is anchor when the target owns the room, otherwise admin.
        EventBus.getInstance().post(
            MessageInfo(1, reason).apply {
                info = MessageInfo.RequestPayload(
                    "anchor_reply",
                    isClickTargetAnchor,
                    clickTargetId,
                    4,
                    reason,
                    clickMessage.timestamp
                ).apply { addHeader("user_type", if (isClickTargetAnchor) "anchor" else "admin") }
            }
        )
        playHideAnimation()
    }

    private fun onPinClicked() {
        EventBus.getInstance().post(
            CountdownComment().apply {
                content = clickMessage.messageId3
                commentMsgId = clickMessage.timestamp
                commenterNickname = clickMessage.user.realNickName
                commenterId = clickMessage.user.id
            }
        )
        playHideAnimation()
    }

    private fun playHideAnimation() {
        // Repeated taps or dismiss calls during the hide are ignored, so onDismiss is not fired
        // again.
        if (hideAnimator.isRunning()) {
            return
        }
        hideAnimator.restart()
    }

    fun show(anchorView: View) {
        // The pivot is the bottom centre, so the popup grows out of the point nearest the anchor.
        // Scale starts at 0 so no full-size frame shows before the animator starts. post defers
        // the start until the view has been queued for display.
        popupWindow.contentView.run {
            pivotX = POPUP_WIDTH.toFloat() / 2
            pivotY = POPUP_HEIGHT.toFloat()
            scaleX = 0f
            scaleY = 0f

            post {
                showAnimator.restart()
            }
        }

        // showAsDropDown anchors the popup at the anchor's bottom-left corner. Moving up by the
        // popup height plus the anchor height plus the gap puts it above the anchor, and dx
        // centres it. For example, a 272px popup over a 100px-wide anchor gives an x offset of
        // -136 + 50 = -86.
        val dx = -POPUP_WIDTH / 2
        val dy = -POPUP_HEIGHT - anchorView.height - VERTICAL_GAP
        popupWindow.showAsDropDown(anchorView, dx + anchorView.width / 2, dy)
    }

    companion object {
        /**
         * dp values are converted to pixels once, when the companion is initialized.
         */
        private val POPUP_WIDTH: Int = ResUtil.dpToPx(136f).toInt()
        private val POPUP_HEIGHT: Int = ResUtil.dpToPx(49f).toInt()
        private val VERTICAL_GAP: Int = ResUtil.dpToPx(3f).toInt()
    }
}
