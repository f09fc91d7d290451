package app.danmaku.data

import app.barrage.controller.BarrageController2
import app.barrage.gift.GiftInfo
import app.barrage.gift.SendNormalBarrageEvent
import app.barrage.queue.DanmakuReceiver
import app.barrage.shooter.DanmakuQueue
import app.barrage.shooter.GiftDanmakuQueue
import app.barrage.shooter.GiftDanmakuQueueV2
import app.barrage.shooter.GiftDanmakuShooter
import app.events.EventBus
import app.live.chatroom.proto.MessageInfo
import app.live.chatroom.proto.WelcomeMessageFactory
import app.live.config2.FontSize
import app.live.config2.PanelArea
import app.live.message.BarrageMessageSource
import app.live.message.BarragePayload
import app.live.message.BaseMessage
import app.live.message.ScreenChatMessage
import app.live.room.LiveRoomViewModel
import app.live.stats.RoomParamsReporter
import app.torlarex.widget.style.barrage.BarrageAvatarStyle
import barrage.render.BarrageItem
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import message.type.MessageType

/**
 * Feeds the landscape danmaku view (LandscapeDanmakuBarrageWidget): it listens to the room's chat,
 * screen and privilege-barrage messages and to the gift, game and normal barrage events posted on
 * the EventBus, keeps each kind in its queue (the app.barrage.shooter queues) and hands an item to
 * the view whenever fewer than the area's maximum are on screen. It counts the danmaku shown for
 * the per-minute summary.
 */
class DanmakuPresenter : OnMessageListener {

    /** The view side: the widget that turns each item into a barrage on its engine. */
    interface AbsBarrageController {
        fun addChatDanmaku(message: ScreenChatMessage): BarrageItem?
        fun addGiftDanmaku(message: BarragePayload): BarrageItem?
        fun addEmojiDanmaku(message: SendNormalBarrageEvent): BarrageItem?
        fun addVipDanmaku(message: GiftInfo): BarrageItem?
        fun addMessageDanmaku(message: BarrageMessageSource): BarrageItem?
        fun addDanmaku(message: MessageInfo): BarrageItem?
        fun clearAll()
        fun stopAll()
        fun resumeAll()
        fun getDanmakuLayout(): BarrageAvatarStyle?
        fun isDownloadAllowed(): Boolean
        fun isSubscribeVisible(): Boolean
        fun getDanmakuCount(): Int
        fun getBarrageController(): BarrageController2?
        fun isPlaying(): Boolean
    }

    var view: AbsBarrageController? = null

    /** How many danmaku may be on screen at once; set by [updateMaxCount]. */
    var maxCount = 0

    /** Danmaku shown since the last summary, and in all. */
    private var shownSinceReport = 0
    private var shownTotal = 0

    private val disposables = CompositeDisposable()
    private var messageManager: IMessageManager? = null

    /** Chat danmaku (MessageInfo), in arrival order. */
    private val danmakuQueue = DanmakuQueue(receiver { view?.addDanmaku(it) })
    private val giftShooter = GiftDanmakuShooter(receiver({ view?.isSubscribeVisible() == true }) { view?.addVipDanmaku(it) })
    private val payloadQueue = GiftDanmakuQueue(receiver { view?.addGiftDanmaku(it) })
    private val normalQueue = GiftDanmakuQueueV2(receiver { view?.addEmojiDanmaku(it) })

    /** Chat danmaku waiting to be shown; emoji messages join it once their text is rendered (BarrageEmojiCallback). */
    val dispatchQueue: MutableCollection<MessageInfo>
        get() = danmakuQueue.waitingQueue

    fun onAttachView(view: AbsBarrageController) {
        this.view = view
        LiveRoomViewModel.getOrCreate()?.getMessageManager()?.observe { manager ->
            messageManager = manager
            manager.addMessageListener(MessageType.CHAT.intType, this)
            manager.addMessageListener(MessageType.SCREEN.intType, this)
            manager.addMessageListener(MessageType.PRIVILEGE_BARRAGE.intType, this)
        }
        disposables.add(EventBus.getInstance().observeMain(GiftInfo::class.java)
            .observeOn(AndroidSchedulers.mainThread()).subscribe { giftShooter.enqueue(it) })
        disposables.add(EventBus.getInstance().observeMain(BarragePayload::class.java)
            .observeOn(AndroidSchedulers.mainThread()).subscribe { payloadQueue.enqueue(it) })
        disposables.add(EventBus.getInstance().observeMain(SendNormalBarrageEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread()).subscribe { normalQueue.enqueue(it) })
    }

    override fun onMessage(message: IMessage) {
        val view = view ?: return
        if (!view.isPlaying()) return
        when (message) {
            is ScreenChatMessage -> view.addChatDanmaku(message)
            is BarrageMessageSource -> view.addMessageDanmaku(message)
            is BaseMessage -> WelcomeMessageFactory.createMessage(message)?.let { danmakuQueue.enqueue(it) }
        }
    }

    /**
     * The closed area shows nothing; otherwise each step of the area (top, half, full) holds
     * [LINES_PER_AREA_STEP] lines of danmaku, and a smaller font fits one more danmaku per line.
     */
    fun updateMaxCount(area: PanelArea?, font: FontSize?) {
        val areaSteps = area?.area ?: PanelArea.FULL.area
        val perLine = DANMAKU_PER_LINE + (FontSize.LARGE.level - (font?.level ?: FontSize.MID.level))
        maxCount = areaSteps * LINES_PER_AREA_STEP * perLine
    }

    fun onBarrageVisible(item: BarrageItem) {
        shownSinceReport++
        shownTotal++
    }

    /** A danmaku left the screen: the next waiting one of each kind may take its place. */
    fun onBarrageInvisible(item: BarrageItem) {
        danmakuQueue.dispatch()
        giftShooter.dispatch()
        payloadQueue.dispatch()
        normalQueue.dispatch()
    }

    /** Reports the danmaku shown since the last summary (called once a minute and on destroy). */
    fun reportDanmuSummary() {
        RoomParamsReporter.getInstance().reportInfoMap(
            "garvinia_barrage",
            hashMapOf(
                "event_name" to "danmu_summary",
                "shown_count" to shownSinceReport.toString(),
                "shown_total" to shownTotal.toString(),
                "max_count" to maxCount.toString()
            )
        )
        shownSinceReport = 0
    }

    fun onDestroy() {
        messageManager?.removeMessageListener(this)
        messageManager = null
        disposables.clear()
        giftShooter.release()
        view = null
    }

    /** A receiver that takes an item while the view has room for one more danmaku. */
    private fun <T> receiver(ready: () -> Boolean = { true }, onItem: (T) -> Unit): DanmakuReceiver<T> =
        object : DanmakuReceiver<T> {
            override fun isReady(): Boolean {
                val view = view ?: return false
                return ready() && view.getDanmakuCount() < maxCount
            }

            override fun accept(item: T) {
                onItem(item)
            }
        }

    companion object {
        private const val LINES_PER_AREA_STEP = 3
        private const val DANMAKU_PER_LINE = 3
    }
}
