package app.live.list.listener

import app.card.CardBase
import app.live.banner.LiveWidgetHost
import app.live.model3.LiveMode
import app.room.item.AudienceListConfig
import com.ss.ugc.live.sdk.message.data.IMessage

interface TorlaRexMessageListener {
    fun onMessageAdded(msg: IMessage)

    fun onMessageUpdate(msg: IMessage)

    fun onMessageRemoved(msg: IMessage)

    fun onCardShow(msg: CardBase<*>)

    fun onCardHide(msg: CardBase<*>)

    fun onCardAttach(msg: CardBase<*>)

    fun onCardUpdate(msg: CardBase<*>)

    fun onCardClick(msg: CardBase<*>)

    fun onCardRefresh(msg: CardBase<*>)

    fun onCardDismiss(msg: CardBase<*>)

    fun onCardExpand(card: CardBase<*>)

    fun onCardCollapse(card: CardBase<*>)

    fun onWidgetMessage(widget: LiveWidgetHost, message: String?)

    /**
     * top is a Long; the flags tell a refresh from an update and a user action from others.
     */
    fun onListUpdate(widget: LiveWidgetHost, top: Long, refresh: Boolean, fromUser: Boolean, mode: LiveMode, config: AudienceListConfig)

    /**
     * A mutable holder, so the callee of onExtraUnload can change maxMessageCountPerSec.
     */
    data class ExtraUnloadInfo(var maxMessageCountPerSec: Int)

    fun onExtraUnload(widget: LiveWidgetHost, now: Long, info: ExtraUnloadInfo)

    fun onCardLongClick(msg: CardBase<*>)
}
