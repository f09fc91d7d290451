package app.interactivity.messagedispatch

import app.card.CardBase
import app.room.item.BaseTextItem
import live.message.config.TextMessageConfig
import app.interactivity.torlarex.message.CompatTextMessageItem
import app.live.message.text.TextMessageProcessor
import app.live.message.BaseMessage

object MessageRenderStep {

    // A message that already carries a text item only refreshes that item;
    // others go to the configured processor or the default renderer.
    fun process(msg: CardBase<out BaseMessage>, config: TextMessageConfig) {
        // Only a CompatTextMessageItem whose item is a BaseTextItem takes the early return; every
        // other case goes on to processing.
        if (msg is CompatTextMessageItem) {
            val item = msg.messageModel
            if (item is BaseTextItem) {
                item.prepareText()
                return
            }
        }
        // A configured processor fully replaces the default renderer.
        val processor = config.interactionParams
        if (processor != null) {
            processor.bind(msg)
            return
        }
        TextMessageProcessor(false, config.isAnchorRoom).bind(msg)
    }
}
