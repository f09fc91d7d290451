/*
 * An item factory that turns a GiftMessage into a TEST_TEXT item showing the message's display
 * text with its user attached. Any other message type, a null displayText or a null user yields
 * null, so no item is created. A supported PatchProxy hook's result replaces all of this.
 */
package app.chat.panel

import app.live.message.BaseMessage
import app.live.message.GiftMessage
import app.room.item.BaseItem
import app.room.item.BaseTextItem
import app.room.item.TextMessageType
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DisplayTextMessageConverter : BaseItem.ItemFactory {
    override fun create(message: BaseMessage): BaseItem? {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(message),
            this,
            DisplayTextMessageConverter.changeQuickRedirect,
            false,
            85145
        )
        return if (result.isSupported) {
            result.result as BaseItem?
        } else if (message !is GiftMessage) null else message.baseMessage.displayText?.let { displayText ->
            message.user?.let {
                BaseTextItem.createWithUser(
                    TextMessageType.TEST_TEXT,
                    displayText,
                    it
                )
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
