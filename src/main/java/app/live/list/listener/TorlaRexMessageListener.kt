/*
 * Callback contract for a message list: raw IM messages arriving or updating, per-card events from
 * add through send, read, exposure, resend, failure, removal, deletion, recall and highlight, and
 * widget load, click and error events. Card and message arguments are nullable, so every
 * implementer must handle null.
 */
package app.live.list.listener

import app.card.CardBase
import app.live.banner.LiveWidgetHost
import app.live.model3.LiveMode
import app.room.item.AudienceListConfig
import com.ss.ugc.live.sdk.message.data.IMessage

interface TorlaRexMessageListener {
    fun onRawMessageReceived(imMessage: IMessage?)

    fun onRawMessageUpdated(imMessage: IMessage?)

    fun onRawMessage(imMessage: IMessage?)

    fun onMessageAdded(card: CardBase<*>?)

    fun onMessageSent(card: CardBase<*>?)

    fun onMessageRead(card: CardBase<*>?)

    fun onMessageExposed(card: CardBase<*>?)

    fun onMessageResend(card: CardBase<*>?)

    fun onMessageFailed(card: CardBase<*>?)

    fun onMessageRemoved(card: CardBase<*>?)

    fun onMessageDeleted(card: CardBase<*>?)

    fun onMessageRecalled(card: CardBase<*>?)

    /**
     * The only member with a default body, an empty one, so implementers may leave it out; every
     * other method must be overridden.
     */
    fun onWidgetError(widget: LiveWidgetHost, cause: String) {}

    /**
     * Called when the widget is loaded for the room with roomId.
     */
    fun onWidgetChanged(widget: LiveWidgetHost, roomId: Long, isFirstLoad: Boolean, isPortrait: Boolean, liveMode: LiveMode?, audienceListConfig: AudienceListConfig?)

    /**
     * A mutable holder, so the callee of onWidgetClick can change maxMessageCountPerSec.
     */
    data class ExtraUnloadInfo(var maxMessageCountPerSec: Int)

    fun onWidgetClick(widget: LiveWidgetHost, roomId: Long, extra: ExtraUnloadInfo?)

    fun onMessageHighlighted(card: CardBase<*>?)
}
