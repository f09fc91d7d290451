/*
 * Buffers live-room messages and shows them on a text list view at a paced rate, keeping the
 * on-screen list bounded. Messages arrive through onMessage, pass through a chain of MessageFilter
 * interceptors, and are turned into CardBase cards. Each card is either shown at once, or put into
 * a capped pending queue or the hot buffer. showRunnable reschedules itself on the WeakHandler and
 * drains a number of cards per tick into showMessage. showMessage appends each card to
 * mMessageList, folding or replacing a trailing card as messageStore decides, and notifies the
 * view by index. bindDataCenter must run before messages flow, since it sets mRoom, the filters
 * and the timer loop.
 */
package app.live.torlarex.text

import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.PerformanceTestSettings
import com.bytedance.common.utility.Logger
import com.bytedance.ies.sdk.widgets.DataCenter
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnInterceptListener
import app.card.CardBase
import app.live.list.listener.TorlaRexView
import app.live.list.listener.AnimatedItem
import app.live.audio.filter.MessageFilter
import app.live.audio.filter.SelfEnterMessageFilter
import app.live.audio.filter.TextMessageFilter
import chat.message.content.CommentHost
import app.chat.message.span.MessageSpanFactory
import app.chat.message.span.InteractAudienceView
import app.live.mvi.StateLiveData
import app.live.mvi.base.BaseMviPresenter
import app.chat.gate.MessageGate
import live.message.config.TextMessageConfig
import live.message.config.TextMessageStyleConfig
import app.live.message.filter2.AnchorPauseMessageFilter
import app.live.message.filter2.CnyMessageFilter
import app.live.message.filter2.ConfigurableMessageFilter
import app.live.message.filter2.IntroMessageStyleFilter
import app.live.message.filter2.MessageShowSettingFilter
import app.live.message.filter.FoldCallback
import app.live.message.filter.MessageStoreFactory
import app.queue.MessageBuffer
import app.chat.message.monitor.TextMessageDispatcher
import live.torlarex.gesture.span.VSTextClickListener
import live.torlarex.message.TorlaRexMessageController
import app.live.torlarex.text.view.TextMessageView
import app.carnival.ui.MessageTracker
import app.live.message.BaseMessage
import app.live.message.ChatMessage
import app.live.message.DeleteMessage
import app.live.message.EmojiMessage
import app.live.message.GiftMessage
import app.live.message.LuckyBoxMessage
import app.live.message.LuckyBoxMessage2
import app.live.message.RoomConfigMessage
import app.live.message.VSChatMessage
import app.core.ServiceLocator
import app.common.util.LocalTestUtils
import app.common.util.room
import app.common.util.vsCompatRoomSafety
import app.logging.LogUtils
import com.bytedance.common.utility.collection.WeakHandler
import message.type.MessageType
import valvodor.model.ValvoDorInfo
import live.util.LiveStatsParser.LiveStats
import com.ss.ugc.live.sdk.message.interfaces.IMessageManagerV1
import java.lang.ref.WeakReference
import java.util.ArrayDeque
import java.util.Queue
import kotlin.math.min

/**
 * Presenter for the text message list; the cards it holds in mMessageList are the same cards, in
 * the same order, as the item indexes it reports to the view.
 */
class TextMessagePresenter(config: TextMessageConfig) : BaseMviPresenter<VSTextClickListener, Any, TextMessageView>(), OnInterceptListener,
    CommentHost,
    TorlaRexView {

    /**
     * Message type names already warned about by prettyCheckRoomIdIsValid, so each type is logged
     * at most once per presenter.
     */
    private val lossReportedMethods = hashSetOf<String>()
    private lateinit var mRoom: ValvoDorInfo
    /**
     * Queue for ordinary cards; offer may hand back a displaced card, which onMessage reports as
     * failed.
     */
    private val hotBuffer: MessageBuffer = MessageBuffer(false)
    var messageCounter = 0
    private var tooMuchMsg = false
    var hotState = false
    private var tracker: MessageTracker? = null
    /**
     * Cards currently on screen; the capacity matches the 200-item trim threshold in showMessage.
     */
    private val mMessageList: MutableList<CardBase<*>> = ArrayList(200)
    /**
     * Built on first read from mRoom and the view's listener setter, so mRoom must already be set
     * by bindDataCenter when this is first touched.
     */
    private val messageStore: FoldCallback by lazy {
        MessageStoreFactory.create(view?.listenerSetter, mRoom, object : MessageGate {
            override fun isAvailable(): Boolean {
                return false
            }
        }, mConfig.enableInteractionMsgFoldStrategy, mConfig.enterMsgFoldStrategy)
    }
    private val interceptors: MutableList<MessageFilter> = arrayListOf()
    /**
     * Cards for the current user or full-team pinned comments; onMessage caps it at 100 entries,
     * while the ArrayDeque size is only an initial capacity.
     */
    private val pendingQueue: Queue<CardBase<*>> = ArrayDeque(100)
    /**
     * True until the first card that passes the filters, which is shown without queuing; reload
     * sets it again.
     */
    private var firstMessage = true
    private var mConfig: TextMessageConfig = config
    /**
     * While true, showRunnable shows nothing but still reschedules itself.
     */
    private var paused = false
    /**
     * The four pacing values start from settings and are overwritten by applyTextSpeed with any
     * positive room value; hotState picks the hot or non-hot pair.
     */
    private var showMsgPerms = LiveConfigSettingKeys.VSLIVE_TEXT_WIDGET_SHOW_MSG_PER_MILLIS.value
    private var showMsgPerSize = LiveConfigSettingKeys.VSLIVE_TEXT_WIDGET_SHOW_MSG_PER_SIZE.value
    private var showMsgPerSizeNonHot = LiveConfigSettingKeys.VSLIVE_TEXT_WIDGET_SHOW_MSG_PER_SIZE_NON_HOT.value
    private var showMsgPermsNonHot = LiveConfigSettingKeys.VSLIVE_TEXT_WIDGET_SHOW_MSG_PER_MILLIS_NON_HOT.value
    private val handler = WeakHandler { }
    private val holderLazy by lazy { StateLiveData(VSTextClickListener()) }
    private var torlaRexUseCase: TorlaRexMessageController? = null

    /**
     * One paced tick: it shows up to the per-tick count of cards, then posts itself again after
     * the interval for the current hot state.
     */
    private val showRunnable: Runnable = object : Runnable {
        override fun run() {
            if (!paused) {
                val showCount: Int =
                    if (hotState) showMsgPerSize else showMsgPerSizeNonHot
                // The count is capped by the total queued, so an empty pair of queues shows
                // nothing.
                var sizeCount = min(showCount,
                    pendingQueue.size + hotBuffer.size())
                if (LocalTestUtils.isLocalTest()) {
                    LogUtils.info("VS_Public_Screen",
                        "msg try show count one inter: $sizeCount")
                }
                // Hot-buffer cards are taken while the remaining count exceeds the pending size,
                // then the pending queue is drained; for example, with 2 pending, 5 buffered and a
                // count of 4, it shows two buffered cards and then both pending cards.
                while (sizeCount > 0) {
                    if (sizeCount <= pendingQueue.size) {
                        showMessage(pendingQueue.poll())
                    } else if (!hotBuffer.isEmpty()) {
                        showMessage(hotBuffer.poll())
                    }
                    sizeCount--
                }
            }
            // Rescheduling runs even when paused, so the loop continues until onDestroy removes
            // the callback.
            val interval: Int = if (hotState) showMsgPerms else showMsgPermsNonHot
            handler.postDelayed(this, interval.toLong())
        }
    }

    /**
     * Rebinds to a data center: without a room it stops after storing the data center, leaving the
     * rest unbound.
     */
    override fun bindDataCenter(dataCenter: DataCenter) {
        this.dataCenter = dataCenter
        val valvoDorInfo = dataCenter.vsCompatRoomSafety() ?: return
        mRoom = valvoDorInfo
        (messageManager as? IMessageManagerV1)?.removeOnInterceptListener(this)
        dataCenter?.let {
            messageManager = it.get<IMessageManager>("data_message_manager")
        }
        // The filter chain is rebuilt from the new room's settings instead of being appended to
        // the old chain.
        interceptors.clear()
        addInterceptFilter()
        (messageManager as? IMessageManagerV1)?.addOnInterceptListener(this)
        applyTextSpeed(mRoom.textSpeed)
        // Removing before posting keeps a single showRunnable chain alive across repeated binds;
        // the first tick waits the hot interval.
        handler.removeCallbacks(showRunnable)
        handler.postDelayed(showRunnable, showMsgPerms.toLong())
        // The previous controller is released before a new one is created for this data center.
        torlaRexUseCase?.release()
        torlaRexUseCase = TorlaRexMessageController(this, dataCenter)
        torlaRexUseCase?.onLoad()
    }

    override fun detachView() {
        super.detachView()
        // After the base detach, listeners, the show loop, filters and the controller are all torn
        // down.
        onDestroy()
    }

    /**
     * Four filters are always added; the room-style filter, the intro filter and the CNY filter
     * join only when the config enables them.
     */
    private fun addInterceptFilter() {
        interceptors.add(TextMessageFilter(mRoom))
        interceptors.add(MessageShowSettingFilter())
        interceptors.add(SelfEnterMessageFilter(dataCenter))
        interceptors.add(AnchorPauseMessageFilter())

        if (mConfig.enableInteractionMsgRoomFilter) {
            // Each flag is true when the room's style field for that kind of message equals 3, and
            // the four flags go to ConfigurableMessageFilter in this order.
            val intercept1 = mRoom.giftMessageStyle == 3
            val intercept2 = mRoom.fansMessageStyle == 3
            val intercept3 = mRoom.shareMessageStyle == 3
            val intercept4 = mRoom.followMessageStyle == 3

            val cst = ConfigurableMessageFilter(
                intercept1, intercept2, intercept3, intercept4
            )
            interceptors.add(cst)
        }

        if (mConfig.enableIntroMsgFilter) {
            interceptors.add(IntroMessageStyleFilter())
        }

        if (mConfig.enableCNYRoomFilter) {
            interceptors.add(CnyMessageFilter())
        }
    }

    /**
     * Badge images last seen on the current user's own card; reused for self gift and chat cards
     * in onMessage.
     */
    private var cachedImageModels: List<ImageModel>? = null
    override fun attachView(t: TextMessageView) {
        super.attachView(t)
        // The tracker is recreated on every attach, before the rebind.
        tracker = MessageTracker(t, mConfig.enableFirstMsgDelayStrategy,
            mConfig.firstMsgDelayScope)
        dataCenter?.let {
            // Rebinding on attach runs before messageStore is read, which makes sure mRoom is set
            // for its lazy creation when a room exists.
            bindDataCenter(it)
            messageStore.setUiState(t.listenerSetter)
        }
    }

    private var hasPendingTail = false
    /**
     * Adds one card to the screen list, trimming first and then handling lucky-box pairing, badge
     * layouts and folding of the trailing card.
     */
    fun showMessage(card: CardBase<*>?) {
        // The trim runs even for a null card; at 200 items the oldest 70 go, leaving 130, and the
        // view is told 70 rows were cut from the top.
        if (mMessageList.size >= 200) {
            // cut off message lists


            if (LocalTestUtils.isLocalTest()) {
                Logger.i("VS_Public_Screen",
                    "start cut off msg  : ${mMessageList.size}, ${mMessageList.first().message.messageId}")
            }
            // clear the first 70 messages
            mMessageList.subList(0, 70).clear()


            if (LocalTestUtils.isLocalTest()) {
                Logger.i("VS_Public_Screen",
                    "after cut off msg : ${mMessageList.size}, ${mMessageList.first().message.messageId}")
            }

            if (view?.isViewReady() == true) {
                // notify cut off count
                view?.notifyCutOff(70)
            }
        }

        if (card == null) {
            return
        }
        if (LocalTestUtils.isLocalTest()) {
            Logger.i("VS_Public_Screen", "try show msg : id : ${card.message}")
        }

        tracker?.onMessageReceived(card.message)

        // The message keeps a weak link back to its card, so the message does not keep the card
        // alive.
        if (card.message is LuckyBoxMessage) {
            (card.message as LuckyBoxMessage).contextRef = WeakReference(card)
        }

        if (card.message is LuckyBoxMessage2) {
            val msg = card.message as LuckyBoxMessage2
            // 盲盒打开
            if (msg.opened && msg.listener != null) {
                // An opened box removes the earlier card its listener points to, if that card is
                // still in the list, and the view is told by that card's index.
                val box = msg.listener?.get() as? CardBase<*>
                if (box != null) {
                    val index = mMessageList.indexOf(box)
                    if (index >= 0) {
                        mMessageList.removeAt(index)
                        if (view?.isViewReady() == true) {
                            view?.notifyItemRemoved(index, false)
                        }
                    }
                }

            } else {
                // 盲盒首次来
                if (!msg.opened) {
                    // boxBackRef attach card context
                    msg.listener = WeakReference(card)
                }
            }
        }

        // Badge cards drop both cached text layouts so they are rebuilt.
        if (card.hasBadge) {
            card.textLayout = null
            card.secondaryLayout = null
        }

        // Cards the store filters are either only dispatched as highlighted, or, when it animates,
        // kept as a single replaceable trailing card.
        if (messageStore.shouldFilter(card.message)) {
            if (!messageStore.shouldAnimate()) {
                TextMessageDispatcher.onMessageHighlighted(card)
            } else {
                if (hasPendingTail) {
                    // With a pending tail, the new card is appended and the old tail just before
                    // it is removed, so the list size stays the same and the last row only
                    // changes.
                    mMessageList.add(card)
                    // remove second last
                    mMessageList.removeAt(mMessageList.size - 2)
                    view?.notifyItemChanged(mMessageList.size - 1, false)
                    messageStore.onFoldUpdate(true, false)
                } else {
                    mMessageList.add(card)
                    view?.notifyItemInserted(mMessageList.size - 1, true)
                }

                // Any animated filtered card becomes the new pending tail.
                hasPendingTail = true
                TextMessageDispatcher.onMessageExposed(card)
            }
        } else {
            if (hasPendingTail) {
                var mergedFromCache = false
                // When the store can fold, the ordinary card replaces the pending tail and the
                // tail is cleared; otherwise it goes just before the tail, which stays last and
                // pending.
                if (messageStore.canFold()) {
                    mMessageList.add(card)
                    if (mMessageList.size >= 2) {
                        mMessageList.removeAt(mMessageList.size - 2)
                        if (view?.isViewReady() == true) {
                            view?.notifyItemChanged(mMessageList.size - 1, false)
                            messageStore.onFoldUpdate(false, true)
                        }
                    } else {
                        mergedFromCache = false
                        if (view?.isViewReady() == true) {
                            view?.notifyItemInserted(mMessageList.size - 1, false)
                        }
                        messageStore.onFoldUpdate(false, false)
                    }
                } else {
                    // insert into second last
                    mMessageList.add(mMessageList.size - 1, card)
                    if (view?.isViewReady() == true) {
                        view?.notifyItemInserted(mMessageList.size - 2, true)
                    }
                    mergedFromCache = true
                }
                hasPendingTail = mergedFromCache
            } else {
                // With no pending tail, the card is appended.
                mMessageList.add(card)
                if (view?.isViewReady() == true) {
                    view?.notifyItemInserted(mMessageList.size - 1, true)
                    hasPendingTail = false
                }
            }
            TextMessageDispatcher.onMessageRead(card)
        }
    }

    /**
     * Unregisters from the message manager, stops the paced loop and releases the tracker and the
     * controller; queued cards are left in place.
     */
    override fun onDestroy() {
        tracker?.release()
        messageManager?.let {
            (it as? IMessageManagerV1)?.removeOnInterceptListener(this)
            it.removeMessageListener(this)
        }
        handler.removeCallbacks(showRunnable)
        interceptors.clear()
        torlaRexUseCase?.release()
    }

    /**
     * Intercepted messages are turned into cards only to refresh the cached self badges; the card
     * is never shown.
     */
    override fun onIntercept(message: IMessage?) {
        if (message is BaseMessage) {
            val card =
                MessageSpanFactory.createMessageContentWithKey(message,
                    getPortraitShowStyle().textSceneType, null, "VS")
            cacheSelfAvatars(card)
        }
    }

    /**
     * Consumes control messages and sends displayable ones through filtering into the right queue,
     * or straight to the screen for the first one.
     */
    override fun onMessage(message: IMessage) {
        TextMessageDispatcher.onRawMessageUpdated(message)
        val liveMessage = message as BaseMessage

        // Emoji messages marked for display, delete messages and room-config messages are handled
        // here and never become cards; any other message is dropped only when the performance test
        // setting is on.
        val shouldFilter = when {
            liveMessage is EmojiMessage && liveMessage.shouldDisplay -> true

            liveMessage is DeleteMessage -> {
                deleteExistingMessages(liveMessage.messageIds)
                true
            }

            liveMessage is RoomConfigMessage -> {
                applyRoomConfigTextSpeed(liveMessage)
                true
            }

            else -> PerformanceTestSettings.TEST_DISABLE_COMMENT_AREA.value
        }

        if (shouldFilter) {
            TextMessageDispatcher.onRawMessage(message)
            return
        }

        val page = getPortraitShowStyle()
        val card = MessageSpanFactory.createMessageContentWithKey(liveMessage, page.textSceneType,
            null, "VS")
        // return 空，代表该条消息类型无需上屏
        if (card == null) {
            TextMessageDispatcher.onRawMessageReceived(liveMessage)
            return
        }

        TextMessageDispatcher.onMessageRemoved(card)

        prettyCheckRoomIdIsValid(liveMessage, card)
        if (messageCounter == 0) {
            // Posted once, one second after the first card that reaches this point.
            handler.postDelayed(PinnedRefreshTask(this), 1000L)
        }

        messageCounter++
        card.message?.setTooMuchMsg(tooMuchMsg)
        // The latest message's too-much flag switches showRunnable between the hot and non-hot
        // pace.
        hotState = liveMessage.isTooMuchMsg
        mRoom.orientation
        // messages of the current user reuse the cached badges
        if (isSelfGiftMessage(card.message)) {
            card.newUserBadges = cachedImageModels
        } else {
            cacheSelfAvatars(card)
        }
        // A card dropped by any interceptor never reaches the queues or the screen.
        if (interceptors.any { it.shouldFilter(card) }) {
            TextMessageDispatcher.onMessageSent(card)
            return
        }

        if (firstMessage) {
            firstMessage = false
            showMessage(card)
            return
        }
        var offered = true
        // Own and full-team pinned cards go to the pending queue until it holds 100; the next such
        // card is reported as failed instead of queued.
        if (shouldTryPinMessage(card)) {
            if (pendingQueue.size < 100) {
                pendingQueue.add(card)
            } else {
                offered = false
            }
        } else {
            val jammed = hotBuffer.offer(card)
            if (jammed != null) {
                TextMessageDispatcher.onMessageFailed(jammed)
            }
        }
        if (!offered) {
            TextMessageDispatcher.onMessageFailed(card)
        }
    }

    /**
     * Removes the listed message ids from the screen list, the hot buffer and the pending queue;
     * with no view attached nothing is removed.
     */
    private fun deleteExistingMessages(ids: List<Long>?) {
        if (ids == null || view == null) {
            return
        }
        // delete from message list
        val messageIds = ids.toHashSet()
        var index = mMessageList.size

        // O(n) time consume and O(n) space consume
        // Faster remove
        while (--index >= 0) {
            val card = mMessageList[index]
            val message = card.message ?: continue
            if (messageIds.contains(message.messageId) || isMessageInSet(messageIds, card)) {
                mMessageList.removeAt(index)
                if (view?.isViewReady() == true) {
                    view?.notifyItemRemoved(index, false)
                }
            }
        }

        // delete from buffered messages
        val queue = hotBuffer.queue
        if (queue != null) {
            val iterator = queue.iterator()
            while (iterator.hasNext()) {
                val card = iterator.next() as CardBase<*>
                val message = card.message ?: continue
                if (messageIds.contains(message.messageId) || isMessageInSet(messageIds, card)) {
                    iterator.remove()
                }
            }
        }
        pendingQueue.removeAll { card ->
            val message = card.message
            message != null && (messageIds.contains(message.messageId) || isMessageInSet(messageIds, card))
        }
    }

    /**
     * Interact-audience cards also match when their agreed message id is in the set.
     */
    private fun isMessageInSet(set: Set<Long>, card: CardBase<*>): Boolean {
        if (card is InteractAudienceView && card.message != null) {
            return set.contains(card.message.agreeMsgId)
        }
        return false
    }

    /**
     * Room-config text speed is applied only when its base message belongs to the room in the data
     * center.
     */
    private fun applyRoomConfigTextSpeed(message: RoomConfigMessage) {
        val baseMessage = message.baseMessage ?: return
        if (isCurrentRoom(baseMessage.roomId)) {
            applyTextSpeed(message.parseConfig())
        }
    }

    private fun isCurrentRoom(roomId: Long): Boolean {
        return dataCenter.room().id == roomId
    }

    /**
     * Cards from the current user always qualify; other users' cards qualify only as full-team
     * pinned comments.
     */
    private fun shouldTryPinMessage(card: CardBase<*>): Boolean {
        if (card.userId != ServiceLocator.getService(IUserService::class.java).user().currentUserId) {
            return isFullTeamPinnedMessage(card)
        }
        return true
    }

    /**
     * Matches by object identity with the current user instance, for both gift and chat messages.
     */
    private fun isSelfGiftMessage(message: BaseMessage): Boolean {
        return when (message) {
            is GiftMessage -> message.user === ServiceLocator.getService(IUserService::class.java).user().currentUser
            is ChatMessage -> message.user === ServiceLocator.getService(IUserService::class.java).user().currentUser
            else -> false
        }
    }

    /**
     * Cards whose message has no room id, or a zero one, cause one warning per message type name.
     */
    private fun prettyCheckRoomIdIsValid(liveMessage: BaseMessage, card: CardBase<*>) {
        if ((card.message?.baseMessage?.roomId ?: 0L) == 0L) {
            val typeName = liveMessage.messageType.wsMethod
            if (typeName != null && !lossReportedMethods.contains(typeName)) {
                LogUtils.warn("TextMessagePresenter", "The message loss priority_score field $typeName")
                lossReportedMethods.add(typeName)
            }
        }
    }

    /**
     * Only VS chat messages whose comment role id is 2 count here.
     */
    private fun isFullTeamPinnedMessage(card: CardBase<*>): Boolean {
        return when (val message = card.message) {
            is VSChatMessage -> message.commentRole?.roleId == 2L
            else -> false
        }
    }

    /**
     * Only positive fields override, so a null stats object or a zero field keeps the current
     * pace; for example, a hot count of 5 with a zero hot duration sets five cards per hot tick
     * and leaves the hot interval as it was.
     */
    private fun applyTextSpeed(speed: LiveStats?) {
        speed?.let {
            if (it.hotCountAndroid > 0) {
                showMsgPerSize = it.hotCountAndroid.toInt()
            }

            if (it.hotDurationAndroid > 0) {
                showMsgPerms = it.hotDurationAndroid.toInt()
            }

            if (it.normalCountAndroid > 0) {
                showMsgPerSizeNonHot = it.normalCountAndroid.toInt()
            }

            if (it.normalDurationAndroid > 0) {
                showMsgPermsNonHot = it.normalDurationAndroid.toInt()
            }
        }
    }

    private fun getPortraitShowStyle(): TextMessageStyleConfig {
        return mConfig.portraitStyle
    }

    override fun getView(): TextMessageView? {
        return view
    }

    /**
     * Only cards of the logged-in user (non-zero id) update the cache; a BaseMessage must also be
     * one of the listed types, and any other message kind updates it without the type check.
     */
    private fun cacheSelfAvatars(card: CardBase<*>?) {
        if (card == null) return
        val selfId = ServiceLocator.getService(IUserService::class.java).user().currentUserId
        if (selfId == 0L || selfId != card.userId) return
        val message = card.message
        if (message is BaseMessage) {
            when (message.messageType) {
                MessageType.CHAT, MessageType.GIFT, MessageType.DOODLE_GIFT, MessageType.GIFT_GROUP, MessageType.DIGG, MessageType.MEMBER, MessageType.SCREEN -> {}
                else -> return
            }
        }
        cachedImageModels = card.newBadges
    }

    /**
     * Every card counts as shown.
     */
    override fun isShown(card: CardBase<out BaseMessage>?): Boolean {
        return true
    }

    /** The item on screen is the list view itself. */
    override fun currentItem(): AnimatedItem? {
        return view
    }

    /**
     * The types this presenter listens to on the room's message manager (BaseMviPresenter adds
     * them on attach): the controller's default and VS chat types.
     */
    fun getMessageTypeList(): List<MessageType> {
        return listOf(MessageType.ROOM, MessageType.CONTROL, MessageType.IM_DELETE, MessageType.ROOM_CONFIG_MESSAGE, MessageType.DEFAULT, MessageType.VS_CHAT)
    }

    /**
     * Starts the screen over after a pause, seek or back-to-latest: the shown list and both queues
     * are emptied (the view is told the whole list was cut off) and the next card shows at once.
     */
    fun reload() {
        val shown = mMessageList.size
        mMessageList.clear()
        pendingQueue.clear()
        hotBuffer.clear()
        hasPendingTail = false
        firstMessage = true
        if (shown > 0 && view?.isViewReady() == true) {
            view?.notifyCutOff(shown)
        }
    }

    companion object {

        /**
         * Read from settings once, when the companion is initialized.
         */
        @JvmField
        val vshotMessageSize = LiveConfigSettingKeys.VSHOT_LIVE_MESSAGE_SIZE.value

    }
}
