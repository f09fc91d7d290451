/*
 * Wraps an owner and an event as a no-argument function that, when invoked, casts the event to
 * VsSendEvent and passes it to sendComment.
 */
package app.live.danmaku.report

import app.chat.event.Event2
import app.chat.event.VsSendEvent

internal class EventDispatchAction(
    private val owner: CommentSendPresenter,
    private val event: Event2
) : () -> Unit {
    override fun invoke() {
        owner.sendComment(event as VsSendEvent)
    }
}
