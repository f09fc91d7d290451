/*
 * Wraps a BaseItem list model into a CompatTextMessageItem so it can sit in the card-based message
 * list next to ordinary live messages.
 */
package app.interactivity.torlarex.message

import app.live.message.BaseMessage
import app.room.item.BaseItem
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object CompatTextMessageFactory {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun create(messageModel: BaseItem, liveMessage: BaseMessage?): CompatTextMessageItem {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(messageModel, liveMessage), null, changeQuickRedirect, true, 70329)
        if (proxyResult.isSupported) {
            return proxyResult.result as CompatTextMessageItem
        }
        // A null live message is replaced by a PlaceholderLiveMessage, so the card always holds a
        // non-null message while messageModel carries the actual content.
        if (liveMessage != null) {
            return CompatTextMessageItem(liveMessage, messageModel)
        }
        return CompatTextMessageItem(PlaceholderLiveMessage(), messageModel)
    }
}
