/*
 * Turns incoming messages whose type has a factory in the view model's factory store into item
 * models, wraps them as compat text items, and runs them past the view model's filters before they
 * enter the list. The handler and factory maps are read once, at construction, from the view
 * model's stores. Calls from the view model's repository can arrive only between bindDataCenter,
 * which registers this presenter as a listener, and onDestroy, which unregisters it. Hot state,
 * list size and wait statistics are copied into the view model unless sync is disabled.
 */
package app.interactivity.torlarex.message

import com.bytedance.ies.sdk.widgets.DataCenter
import app.torlarex.widget.LiveMessageViewModel
import app.torlarex.widget.MessageListener
import app.card.CardBase
import app.room.item.AudienceListConfig
import app.room.item.BaseItem
import app.room.item.BaseItem.ItemFactory
import app.room.item.ItemFilter
import app.room.item.TextMessageType
import live.message.config.TextMessageConfig
import app.live.comment3.CommentPresenter
import app.live.message.viewmodel.MessageSource
import app.live.message.BaseMessage
import message.type.MessageType

internal class TorlaRexPresenter(
    private val torlaRexContext: LiveMessageViewModel,
    messageRepoManager: MessageSource,
    psConfig: AudienceListConfig,
    textMessageConfig: TextMessageConfig,
    list: List<CardBase<BaseMessage>>?,
) : CommentPresenter(messageRepoManager, psConfig, textMessageConfig, list),
    MessageListener {

    /**
     * Both casts are unchecked, so a key or value of another type fails only when it is used.
     */
    private val handlers: Map<Any, ItemFilter> = torlaRexContext.interceptorStore.value.binders as Map<Any, ItemFilter>
    private val converters: Map<MessageType, ItemFactory> = torlaRexContext.modelFactoryStore.value.binders as Map<MessageType, ItemFactory>
    /**
     * Every supported type is a key of converters.
     */
    private val supportedTypes: Set<MessageType> = converters.keys

    override fun bindDataCenter(dataCenter: DataCenter) {
        super.bindDataCenter(dataCenter)
        torlaRexContext.repository.value.register(this)
    }

    /**
     * A null message or a type without a factory returns false, and the base presenter handles it.
     * A supported type returns true even when the factory gives null, so that message is dropped.
     * When the factory does give a model, the model is dispatched first.
     */
    override fun isFiltered(message: BaseMessage?): Boolean {
        if (!supportedTypes.contains(message?.getMessageType())) {
            return false
        }
        val factory = converters[message?.getMessageType()]
        if (factory != null) {
            val model = factory.create(message as BaseMessage)
            if (model != null) {
                dispatchMessage(CompatTextMessageFactory.create(model, message))
            }
        }
        return true
    }

    // A message claimed by one of the handlers is not added to the list.
    private fun dispatchMessage(compatItem: CompatTextMessageItem) {
        // The first handler whose acceptsAnim holds stops the item before handleMessage.
        if (handlers.values.any { it.acceptsAnim(compatItem.messageModel) }) {
            return
        }
        handleMessage(compatItem)
    }

    override fun isBlockedMessage(message: CardBase<*>): Boolean {
        // Only compat items are tested, so any other card is never blocked here.
        if (message is CompatTextMessageItem) {
            for (filter in handlers.values) {
                if (filter.acceptsEmoji(message.messageModel)) {
                    return true
                }
            }
        }
        return false
    }

    override fun isFoldedMessage(message: CardBase<*>): Boolean {
        // A compat item is folded when any handler's acceptsText accepts its model.
        if (message is CompatTextMessageItem) {
            for (filter in handlers.values) {
                if (filter.acceptsText(message.messageModel)) {
                    return true
                }
            }
        }
        return false
    }

    override fun isDeferredMessage(message: CardBase<*>): Boolean {
        // This is the same acceptsText test as isFoldedMessage, so a compat item is deferred
        // exactly when it is folded.
        if (message is CompatTextMessageItem) {
            for (filter in handlers.values) {
                if (filter.acceptsText(message.messageModel)) {
                    return true
                }
            }
        }
        return false
    }

    override fun dispatchType(messageType: MessageType) {
        messageManager.addMessageType(messageType)
    }

    override fun isSelfMessage(message: CardBase<*>): Boolean {
        // Compat items answer from their own model, and other cards use the base rule.
        if (message is CompatTextMessageItem) {
            return message.messageModel.isSelf
        }
        return super.isSelfMessage(message)
    }

    override fun shouldShow(message: CardBase<*>): Boolean {
        if (message is CompatTextMessageItem) {
            return message.messageModel.isValid
        }
        return super.shouldShow(message)
    }

    override fun onDestroy() {
        super.onDestroy()
        torlaRexContext.repository.value.unRegister(this)
    }

    override fun onHotStateChanged(isHot: Boolean) {
        // The view model gets no update while sync is disabled.
        if (!torlaRexContext.isSyncDisabled()) {
            torlaRexContext.isHotState.value = isHot
        }
    }

    override fun onPrepare() {
        for (messageType in supportedTypes) {
            messageManager.addMessageType(messageType)
        }
    }

    override fun onSizeChanged(size: Int) {
        // The flag only goes from true to false. For example, size 3 with the flag true clears it,
        // and a later size 0 leaves it false.
        if (size > 0 && !torlaRexContext.isSyncDisabled() && torlaRexContext.isMessageListEmpty.value) {
            torlaRexContext.isMessageListEmpty.value = false
        }
    }

    override fun onStatsChanged(number: Int, interval: Long) {
        if (!torlaRexContext.isSyncDisabled()) {
            // Both values are written together, under the same check.
            torlaRexContext.waitMessageCount.value = number
            torlaRexContext.messageShowDelay.value = interval
        }
    }

    override fun removeMessage(message: BaseItem) {
        // The item is wrapped with a null base message and still has to pass the handlers.
        dispatchMessage(CompatTextMessageFactory.create(message, null))
    }

    override fun updateMessage(message: BaseItem) {
        for (i in messages.indices) {
            // Models are compared with ==, and only the first match is handled.
            if ((messages[i] as? CompatTextMessageItem)?.messageModel == message) {
                messages.removeAt(i)
                // The list entry is removed even when the view is unavailable. In that case the
                // view is simply not told.
                if (view?.isAvailable() == true) {
                    view?.onItemRemoved(i, false)
                }
                return
            }
        }
    }

    override fun sendMessage(message: BaseItem) {
        for (i in messages.indices) {
            if ((messages[i] as? CompatTextMessageItem)?.messageModel == message) {
                if (view?.isAvailable() == true) {
                    view?.onItemChanged(i, false)
                }
                return
            }
        }
    }

    /**
     * Compat items whose model type equals type are kept in list order. The final toList returns a
     * new list.
     */
    override fun getMessages(type: TextMessageType): List<BaseItem> {
        return messages.filter { absTextMessage ->
            (absTextMessage as? CompatTextMessageItem)?.messageModel?.getType() == type
        }.mapTo(ArrayList()) {
            (it as CompatTextMessageItem).messageModel
        }.toList()
    }
}
