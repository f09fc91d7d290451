package live.pin

import app.live.click.ClickMessageContentEvent
import app.mvi.MviState

/**
 * States shown by the comment widget. Each subclass overrides toString to return only its name, so
 * logs never print the nickname, content or error message fields.
 */
sealed class CommentEvent : MviState() {
    class CommentPositionEvent(val positionX: Float, val positionY: Float) : CommentEvent() {
        override fun toString(): String {
            return "CommentPositionEvent"
        }
    }

    /**
     * Update displaying the comment
     */
    class CommentShowEvent(
            val nickName: String,
            val content: String,
            val modeEvent: Int,
            val commentTime: Long
    ) : CommentEvent() {
        override fun toString(): String {
            return "CommentShowEvent"
        }
    }

    /**
     * State event with error msg if commenting failed.
     */
    class CommentRequestFailEvent(val isSuccess: Boolean, val message: String?) : CommentEvent() {
        override fun toString(): String {
            return "CommentRequestFailEvent"
        }
    }

    /**
     * State event with the reason if the comment review failed.
     */
    class CommentReviewFailEvent(val reason: String?) : CommentEvent() {
        override fun toString(): String {
            return "CommentReviewFailEvent"
        }
    }

    /**
     * Show pin comment dialog
     */
    class CommentPinDialogEvent(
            val pinned: Boolean,
            val clickEvent: ClickMessageContentEvent
    ) : CommentEvent() {
        override fun toString(): String {
            return "CommentPinDialogEvent"
        }
    }

    /**
     * State event while the comment waits for review.
     */
    object CommentReviewingEvent : CommentEvent() {
        override fun toString(): String {
            return "CommentReviewingEvent"
        }
    }

    /**
     * State event if this widget dismissed
     */
    class CommentDismissEvent(
            val fromEditText: Boolean,
            val fromUser: Boolean = false
    ) : CommentEvent() {
        override fun toString(): String {
            return "CommentDismissEvent"
        }
    }

    /**
     * User conflict events
     */
    class CommentConflictEvent(
            val hasConflict: Boolean
    ) : CommentEvent() {
        override fun toString(): String {
            return "CommentConflictEvent"
        }
    }

    /**
     * Control comment panel enable state, button mode and countdown.
     */
    class EnableControlEvent(
            val isEnable: Boolean,
            val buttonMode: Int,
            val countDownMs: Long
    ) : CommentEvent() {
        override fun toString(): String {
            return "EnableControlEvent"
        }
    }
}
