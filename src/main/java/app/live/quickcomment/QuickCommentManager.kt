/*
 * Exposes the current controller, accepts events and a source type, and publishes enablement as a
 * stream.
 */
package app.live.quickcomment

import app.state.rx.Stream2
import message.type.MessageType

/**
 *
 * @see [QuickCommentView2]
 */
interface QuickCommentManager {

    val state: QuickCommentController?

    fun handleEvent(event: QuickCommentController.Event2)

    fun setSource(source: MessageType)
    fun clear()
    fun isEnabled(): Boolean

    val enabledLiveData: Stream2<Boolean>
}
