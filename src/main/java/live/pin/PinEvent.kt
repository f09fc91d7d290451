/*
 * Defines the intents passed to the widget's dispatchIntent. The first four carry pin content and
 * position, either from the stored room or from incoming messages. The rest carry clicks, pinned
 * comments, remove, clear and reset signals, offsets and visibility.
 */
package live.pin

import app.live.click.ClickMessageContentEvent
import app.live.message.PinCommentMessage
import app.live.message.PinPositionUpdateMessage
import app.live.model3.CountdownComment
import app.live.model3.TouchPoint
import app.mvi.MviIntent

/**
 * Because the class is sealed, a when over PinEvent must list every subclass or have an else
 * branch.
 */
sealed class PinEvent : MviIntent {
    class PinContentEvent(val pinComment: CountdownComment) : PinEvent()
    class PinPositionEvent(val pinPosition: TouchPoint) : PinEvent()
    class PinCommentMessageEvent(val pinCommentMessage: PinCommentMessage) : PinEvent()
    class PinPositionMessageEvent(val pinPositionMessage: PinPositionUpdateMessage) : PinEvent()

    class PinClickEvent(val clickEvent: ClickMessageContentEvent) : PinEvent()
    class PinCommentEvent(val pinComment: CountdownComment) : PinEvent()
    object PinRemoveEvent : PinEvent()
    object PinClearEvent : PinEvent()
    object PinResetEvent : PinEvent()

    class PinOffsetEvent(val offsetX: Float, val offsetY: Float) : PinEvent()

    class PinVisibilityEvent(val visible: Boolean) : PinEvent()
}
