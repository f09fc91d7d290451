/*
 * Turns incoming live-room messages into display cards for three streams: gifts, chat and the
 * latest user action. onMessage sorts each message by type, drops what the filters reject and
 * queues gift and chat cards in bounded buffers. A self-reposting runnable on the handler then
 * releases a fixed batch from each buffer per interval into capped display lists, and each change
 * is published as a MessageChange through LiveData. Delete and audio-update messages edit the
 * display lists directly. flushPosted ensures only one flush chain is pending at a time.
 */
package live.message.widget

import android.os.Message
import androidx.lifecycle.MutableLiveData
import app.card.CardBase
import app.chat.message.span.MessageSpanFactory
import app.core.ServiceLocator
import app.live.audio.filter.MessageFilter
import app.live.message.AudioChatMessage
import app.live.message.AudioChatUpdateMessage
import app.live.message.BaseMessage
import app.live.message.ComposeGiftMessage
import app.live.message.DeleteMessage
import app.live.message.EmojiMessage
import app.live.message.GiftMessage
import app.live.room.callback.MessageScene
import com.bytedance.common.utility.collection.WeakHandler
import app.live.widget.IndexMapper
import app.torlarex.widget.user.MessageUserResolver
import chat.message.content.MessageUpdater
import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.live.gift.IGiftService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import message.type.MessageType
import java.util.ArrayDeque
import java.util.Queue

/**
 * sceneType is passed to MessageSpanFactory on every wrap, so it shapes every card built here.
 */
class MessageQueueManager(
    private val dataCenter: DataCenter?,
    private val sceneType: MessageScene
) : OnMessageListener {

    /**
     * Holds only the newest user-action card; each one replaces the last, and updateMoreFlag
     * counts it as one item.
     */
    private var userActionMessage: CardBase<BaseMessage>? = null

    private var messageManager: IMessageManager? = null

    /**
     * While null, the owner exemption in shouldFilterChat and shouldFilterGift is skipped, and
     * every message goes to the broadcast filter.
     */
    private var room: Room? = null

    /**
     * While null, emoji and compose pieces and gift tips are left as they arrive.
     */
    private var pieceCalculator: IndexMapper? = null

    /**
     * When a display list already holds 200 cards, the oldest 70 are removed before the next
     * append, so its size goes 200 to 130 to 131 and never passes 200.
     */
    private val maxListSize = 200

    private val trimSize = 70

    /**
     * The ArrayDeque argument only sizes the initial array; the 100-card limit comes from the size
     * checks in onMessage, which drop cards arriving while 100 are waiting.
     */
    private val bufferCapacity = 100

    private val moreThreshold = 5

    /**
     * Read once at construction. With 3 per batch and 500 ms, 10 buffered chats appear in batches
     * of 3, 3, 3 and 1 at about 500, 1000, 1500 and 2000 ms.
     */
    private val showMsgPerSize = LiveConfigSettingKeys.LIVE_TEXT_WIDGET_SHOW_MSG_PER_SIZE.getValue()

    private val showMsgPerMillis = LiveConfigSettingKeys.LIVE_TEXT_WIDGET_SHOW_MSG_PER_MILLIS.getValue()

    /**
     * Display lists ordered oldest first; new cards are appended at the end.
     */
    private val giftMessages = ArrayList<CardBase<BaseMessage>>()

    private val chatMessages = ArrayList<CardBase<BaseMessage>>()

    private val userActionLiveData = MutableLiveData<CardBase<BaseMessage>?>()

    private val giftLiveData = MutableLiveData<MessageChange>()

    private val chatLiveData = MutableLiveData<MessageChange>()

    /**
     * Starts false and works as a latch: updateMoreFlag returns early once it is true, and nothing
     * here sets it back.
     */
    val hasMoreFlag: MutableLiveData<Boolean> by lazy(FalseFlagFactory)

    /**
     * Starts true and is posted false by the first gift, chat or user-action card that is shown.
     */
    val unreadFlag: MutableLiveData<Boolean> by lazy(TrueFlagFactory)

    private var messageFilters = ArrayList<MessageFilter>()

    private val giftBuffer: Queue<CardBase<BaseMessage>> = ArrayDeque(bufferCapacity)

    private val chatBuffer: Queue<CardBase<BaseMessage>> = ArrayDeque(bufferCapacity)

    /**
     * The callback ignores every message; the handler is only used to post flushTask with a delay.
     */
    private val handler: WeakHandler = WeakHandler(NoopHandlerCallback)

    /**
     * Set by scheduleFlush and cleared only by flushTask when both buffers are empty, so any
     * number of arrivals during a pending flush post the task just once.
     */
    private var flushPosted = false

    // Moves at most showMsgPerSize buffered messages of each kind into the shown lists, then reschedules itself.
    private val flushTask = object : Runnable {

        override fun run() {
            val giftList = mutableListOf<CardBase<BaseMessage>>()
            while (giftList.size < showMsgPerSize && giftBuffer.isNotEmpty()) {
                giftList.add(giftBuffer.poll()!!)
            }
            val chatList = mutableListOf<CardBase<BaseMessage>>()
            while (chatList.size < showMsgPerSize && chatBuffer.isNotEmpty()) {
                chatList.add(chatBuffer.poll()!!)
            }
            // Both buffers are drained before any card is dispatched, and in each batch gifts are
            // delivered before chats.
            for (message in giftList) {
                onGiftMessage(message)
            }
            for (message in chatList) {
                onChatMessage(message)
            }
            // The task reposts itself while either buffer still holds cards. Once both are empty it
            // stops, and the next buffered card posts it again.
            if (giftBuffer.isEmpty() && chatBuffer.isEmpty()) {
                flushPosted = false
            } else {
                handler.postDelayed(this, showMsgPerMillis.toLong())
            }
        }
    }

    private fun scheduleFlush() {
        if (!flushPosted) {
            flushPosted = true
            handler.postDelayed(flushTask, showMsgPerMillis.toLong())
        }
    }

    // Drops buffered messages that the broadcast message filter rejects.
    fun clearExpiredMessages() {
        // Only the buffers are filtered again; cards already moved into the display lists stay.
        chatBuffer.removeAll { shouldFilterChat(it.message) }
        giftBuffer.removeAll { shouldFilterGift(it.message) }
    }

    /**
     * The cast requires a BaseMessage and throws ClassCastException for any other IMessage. A null
     * result means no card could be built, and callers then drop the message.
     */
    private fun wrapMessage(message: IMessage): CardBase<BaseMessage>? {
        return MessageSpanFactory.createMessageContent(message as BaseMessage, sceneType, null)
    }

    /**
     * Messages whose resolved user id matches the room owner's id are never filtered; all others
     * are decided by the broadcast service's chat filter.
     */
    private fun shouldFilterChat(message: IMessage?): Boolean {
        val user = MessageUserResolver.resolveUser(message)
        if (user != null && room != null && user.id == room!!.ownerUserId) {
            return false
        }
        val msgFilter = ServiceLocator.getService(IBroadcastService::class.java)!!.msgFilter
        return msgFilter.shouldFilterChatMessage(message)
    }

    private fun shouldFilterGift(message: IMessage?): Boolean {
        val user = MessageUserResolver.resolveUser(message)
        if (user != null && room != null && user.id == room!!.ownerUserId) {
            return false
        }
        val msgFilter = ServiceLocator.getService(IBroadcastService::class.java)!!.msgFilter
        return msgFilter.shouldFilterGiftMessage(message)
    }

    /**
     * Counts displayed cards plus the action card; for example, 3 gifts, 1 chat and an action give
     * 5, which reaches moreThreshold. Because postValue is asynchronous, value can still read
     * false on a quick second call, which posts true again.
     */
    private fun updateMoreFlag() {
        if (hasMoreFlag.value == true) return
        var size = giftMessages.size + chatMessages.size
        if (userActionMessage != null) size += 1
        if (size >= moreThreshold) {
            hasMoreFlag.postValue(true)
        }
    }

    override fun onMessage(message: IMessage) {
        if (message is AudioChatUpdateMessage) {
            // Only displayed chat cards are searched, so an update for a card still in the buffer,
            // or for no card, is dropped. A match is changed in place and announced with setValue.
            val card = MessageUpdater.findAudioChatCard(message, chatMessages)
            if (card != null) {
                MessageUpdater.updateMessage(message, card.message as AudioChatMessage)
                chatLiveData.value = MessageChange(ChangeType.UPDATE, 0, null, card)
            }
            return
        }

        if (message is DeleteMessage) {
            // Deletes bypass wrapping and all filters.
            removeMessagesByIds(message.messageIds)
            return
        }

        if (message is EmojiMessage) {
            if (message.isHidden) {
                return
            }
        }

        // This card is used only for the messageFilters check; each branch below builds its own
        // card with another wrap.
        val msg = wrapMessage(message)

        if (msg == null || messageFilters.any { it.shouldFilter(msg) }) return

        // A message matching none of the three type groups is dropped without effect.
        when (message) {
            is BaseMessage -> {
                when {

                    message.isGiftMessage() -> {
                        if (!shouldFilterGift(message)) {
                            val giftMessage = wrapMessage(message)
                            if (giftMessage != null) {
                                giftMessage.message.also { msg ->
                                    when (msg) {
                                        is EmojiMessage -> {
                                            // The area feeds the mapper; a 4 by 3 emoji maps index
                                            // 12.
                                            pieceCalculator?.also { calc ->
                                                msg.pieces = calc.mapIndex(msg.width * msg.height)
                                            }
                                        }

                                        is GiftMessage -> {
                                            // Falls back to a service lookup by giftId. If neither
                                            // gives a gift, totalDiamond is 0; for example, 5
                                            // diamonds repeated 10 times maps 50.
                                            val gift = msg.gift ?: ServiceLocator.getService(
                                                IGiftService::class.java)?.findGiftById(msg.giftId)
                                            val totalDiamond = (gift?.diamondCount ?: 0) * msg.repeatCount
                                            pieceCalculator?.also { calc ->
                                                msg.giftTip = calc.mapIndex(totalDiamond)
                                            }
                                        }

                                        is ComposeGiftMessage -> {
                                            pieceCalculator?.also { calc ->
                                                var totalPiece = 0
                                                // A null compose or points list fails this check, so
                                                // compose is only dereferenced with !! when present.
                                                // Gifts with a zero or unknown diamondCount add
                                                // nothing to totalPiece.
                                                if (msg.compose?.points?.isEmpty() == false) {
                                                    for (point in msg.compose!!.points) {
                                                        val diamondCount = ServiceLocator.getService(IGiftService::class.java)
                                                            .findGiftById(point.entityId)?.diamondCount ?: 0
                                                        if (diamondCount > 0) {
                                                            totalPiece += diamondCount
                                                        }
                                                    }
                                                }
                                                // Points whose gifts have 10, 0 and 30 diamonds give
                                                // totalPiece 40.
                                                msg.pieces = calc.mapIndex(totalPiece)
                                            }
                                        }
                                    }
                                }

                                // A full buffer drops the gift card, yet a flush is still
                                // scheduled, which is harmless while one is pending.
                                if (giftBuffer.size < bufferCapacity)
                                    giftBuffer.add(giftMessage)
                                scheduleFlush()
                            }
                        }
                    }
                    message.isNormalMessage() -> {
                        if (!shouldFilterChat(message)) {
                            val chatMessage = wrapMessage(message)
                            if (chatMessage != null && chatBuffer.size < bufferCapacity) {
                                chatBuffer.add(chatMessage)
                                scheduleFlush()
                            }
                        }
                    }
                    // User actions skip the buffer, the owner check and the broadcast filter. They
                    // replace the shown action at once, and a null card clears it.
                    message.isUserActionMessage() -> {
                        val actionMessage = wrapMessage(message)
                        userActionMessage = actionMessage
                        userActionLiveData.postValue(actionMessage)
                        if (unreadFlag.value == true) unreadFlag.postValue(false)
                    }
                }
            }
        }
    }

    /**
     * Only the display lists and the action card are searched, so a buffered card with a deleted
     * id is still shown when flushed.
     */
    private fun removeMessagesByIds(messageIds: List<Long>?) {
        // A null id list returns early.
        if (messageIds == null) {
            return
        }
        // The set collapses duplicate ids and makes each membership check constant time.
        val messageIdSet = HashSet(messageIds)
        // Iterating indices from the end keeps removeAt from shifting the cards not yet visited.
        for (index in giftMessages.indices.reversed()) {
            val tempMsg = giftMessages[index]
            if (tempMsg.message != null && messageIdSet.contains(tempMsg.message.messageId)) {
                giftMessages.removeAt(index)
                // One OLD_REMOVE event is posted per removed card, carrying that card's message
                // id.
                giftLiveData.postValue(MessageChange(ChangeType.OLD_REMOVE, tempMsg.message.messageId, null))
            }
        }
        for (index in chatMessages.indices.reversed()) {
            val tempMsg = chatMessages[index]
            if (tempMsg.message != null && messageIdSet.contains(tempMsg.message.messageId)) {
                chatMessages.removeAt(index)
                chatLiveData.postValue(MessageChange(ChangeType.OLD_REMOVE, tempMsg.message.messageId, null))
            }
        }
        if (userActionMessage?.message != null && messageIdSet.contains(userActionMessage!!.message.messageId)) {
            userActionMessage = null
            userActionLiveData.postValue(null)
        }
    }

    /**
     * Called only from flushTask, so cards reach this list in arrival order, a batch per interval.
     */
    private fun onGiftMessage(message: CardBase<BaseMessage>) {
        if (giftMessages.size >= maxListSize)
            giftMessages.subList(0, trimSize).clear()
        
        giftMessages.add(message)

        giftLiveData.postValue(MessageChange(ChangeType.NEW_INSERT, 0, message))
        updateMoreFlag()

        if (unreadFlag.value == true) unreadFlag.postValue(false)
    }

    /**
     * Same trim, append and flag steps as onGiftMessage, but for the chat list and chatLiveData.
     */
    private fun onChatMessage(message: CardBase<BaseMessage>) {
        if (chatMessages.size >= maxListSize)
            chatMessages.subList(0, trimSize).clear()
        chatMessages.add(message)

        chatLiveData.postValue(MessageChange(ChangeType.NEW_INSERT, 0, message))
        updateMoreFlag()
        if (unreadFlag.value == true) unreadFlag.postValue(false)
    }

    /**
     * Gift, chat and user-action groups are matched by intType in that order in onMessage. A type
     * found in none of the three groups is ignored.
     */
    private fun BaseMessage.isGiftMessage(): Boolean {
        return when {
            intType == MessageType.GIFT.intType || intType == MessageType.FREE_CELL_GIFT_MESSAGE.intType || intType == MessageType.DOODLE_GIFT.intType || intType == MessageType.GIFT_GROUP.intType || intType == MessageType.GAME_GIFT_MESSAGE.intType -> true
            else -> false
        }
    }

    private fun BaseMessage.isNormalMessage(): Boolean {
        return when {
            intType == MessageType.CHAT.intType || intType == MessageType.SCREEN.intType || intType == MessageType.AUDIO_CHAT.intType || intType == MessageType.PRIVILEGE_BARRAGE.intType -> true
            else -> false
        }
    }

    private fun BaseMessage.isUserActionMessage(): Boolean {
        return when {
            intType == MessageType.LIKE_MESSAGE.intType || intType == MessageType.MEMBER.intType || intType == MessageType.SOCIAL.intType || intType == MessageType.FANS_CLUB.intType -> true
            else -> false
        }
    }

    private object NoopHandlerCallback : WeakHandler.IHandler {
        override fun handleMsg(msg: Message) {}
    }

    /**
     * Used as the initializer for the lazy hasMoreFlag, so the LiveData is created with false on
     * first access.
     */
    private object FalseFlagFactory : () -> MutableLiveData<Boolean> {

        override fun invoke(): MutableLiveData<Boolean> {
            val liveData = MutableLiveData<Boolean>()
            liveData.value = false
            return liveData
        }
    }

    /**
     * Initializer for the lazy unreadFlag, so it is created holding true until a card is shown.
     */
    private object TrueFlagFactory : () -> MutableLiveData<Boolean> {

        override fun invoke(): MutableLiveData<Boolean> {
            val liveData = MutableLiveData<Boolean>()
            liveData.value = true
            return liveData
        }
    }
}
