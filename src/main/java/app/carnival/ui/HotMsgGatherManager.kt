/*
 * Routes live-room messages to on-screen banners and to a contour-detection filter. Hot gather
 * messages go to a single-item view or a batched gather view, carnival messages go to a carnival
 * view, and anchor-count and config messages start or stop contour detection. The flags isShowing
 * and isQueueing decide whether a message shows at once or waits in a queue. When an animation
 * ends, its actions feed back into clearAndShowNext, clearAndShowNextGather and finishAndPlayNext,
 * which drain those queues. Showing a carnival removes the hot views, drops their queues and
 * unregisters the hot-message listener, so addListener must run again to resume hot messages.
 */
package app.carnival.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import com.bytedance.android.live.interactivity.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.message.model.HotGatherMessage
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.ss.avframework.livestreamv2.filter.FindContourInfo
import com.ss.avframework.livestreamv2.filter.IFilterManager
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import app.common.image.messageManagerFromCenter
import app.common.util.doOnEnd
import app.common.util.visibleOrInvisible
import app.common.util.setVisibilityVisible
import app.room.item.ItemFlags
import app.torlarex.widget.resolve
import app.torlarex.widget.LiveContextProvider
import app.torlarex.widget.ContextLocator
import app.live.message.AnchorCountMessage
import app.live.message.AppConfigMessage
import app.live.message.CarnivalMessage
import app.live.model3.LiveMode
import app.live.stats.EventTracker
import app.live.callback.BitFlags
import app.live.feature.LiveFeatureFlags
import app.live.recyclerdecor.ChatCarnivalView
import app.live.recyclerdecor.HotMsgGatherView
import app.live.recyclerdecor.HotMsgGatherView2
import app.queue.BoundedQueue
import app.battery.BatteryFlags
import app.events.EventBus
import app.logging.LogUtils
import app.live.room.LiveRoomViewModel
import app.live.room.InteractionViewModel
import live.search.params.EventParams
import live.util2.LiveUtils
import message.type.MessageType
import chat.text.link.HotMsgCallback
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.PriorityQueue
import kotlin.math.abs

/**
 * 弹幕系统消息总线：统一接入热门聚合、聚合消息与彩蛋提示三类消息，
 * 负责队列缓冲、动画展示、自动隐藏与轮廓检测的启停。
 */
class HotMsgGatherManager(
    private val rootView: ViewGroup,
    private val dataCenter: DataCenter,
) : OnMessageListener, HotMsgCallback, Observer<KVData> {

    // 弹幕动画
    private var hotInAnimation: Animation? = null
    /**
     * Each animation is loaded on first use and then reused, so the start and end actions bound at
     * that first load stay in force for every later play.
     */
    private var hotOutAnimation: Animation? = null
    private var gatherInAnimation: Animation? = null
    private var gatherOutAnimation: Animation? = null
    private var carnivalInAnimation: Animation? = null
    private var chatCarnivalOutAnimation: Animation? = null
    /**
     * Holds the most recent warm-up set; buildWarmUpToCarnivalAnimatorSet overwrites it whenever
     * carnivalView exists and returns the stored one otherwise.
     */
    private var carnivalAnimatorSet: AnimatorSet? = null
    /**
     * The three views are made lazily in onMessage and added full-size to rootView as GONE;
     * removeListener detaches the hot and gather views and nulls them, so the next matching
     * message makes new ones.
     */
    var hotMsgView: HotMsgGatherView? = null
    var gatherView: HotMsgGatherView2? = null
    var carnivalView: ChatCarnivalView? = null

    //弹幕展示时长 动画时长
    var displayDuration = 3000L
    val defaultCarnivalDuration = 5000L
    val shortDuration = 2000L
    /**
     * Reset to defaultCarnivalDuration each time a carnival's in-animation starts, and sent as the
     * loading time when the warm-up ends.
     */
    var currentDuration = defaultCarnivalDuration

    /**
     * Built lazily with the capacity from the queue-size setting, and set to null when a carnival
     * shows, so the next use rebuilds it.
     */
    private var hotMsgQueue: BoundedQueue<HotGatherMessage>? = null
    /**
     * Gather messages waiting while one is shown; poll returns the smallest sequenceId first.
     */
    private var sortedQueue: PriorityQueue<HotGatherMessage>? = null
    /**
     * Shared through dataCenter under "room_hot_msg_list", so other readers of that key see the
     * same queue; null before addListener and after a carnival shows, in which case adds are
     * dropped.
     */
    private var roomMsgQueue: BoundedQueue<HotGatherMessage>? = null
    /**
     * Carnivals that arrive while isQueueing is true; capacity 50, drained one at a time by
     * finishAndPlayNext.
     */
    internal var carnivalMsgQueue: BoundedQueue<CarnivalMessage>? = null
    /**
     * Carnivals with a start timestamp, keyed by messageId; a second message with the same id
     * replaces the first.
     */
    internal var delayedMessages: HashMap<Long, CarnivalMessage>? = null
    /**
     * sequenceId of the last gather message shown; batched messages with a lower id are dropped in
     * onMessage.
     */
    private var lastSequenceId = 0L
    /**
     * Set from the last combo number of a shown gather message (only when the duplicate setting is
     * on) and by the view through setLastNum; compared with the first num of a repeated
     * sequenceId.
     */
    private var lastNum = 0L
    /**
     * True from showHotMsg or showGatherMsg until clearAndShowNext or hideGatherView;
     * showCarnivalMessage also clears it.
     */
    var isShowing = false
    /**
     * Set when a carnival starts showing and cleared only when finishAndPlayNext finds the
     * carnival queue empty.
     */
    var isQueueing = false
    /**
     * Resolved on the first carnival message; if resolution yields null it is tried again on the
     * next one, and every use is null-safe until then.
     */
    private var itemFlags: ItemFlags? = null
    /**
     * Holds the contour LiveData subscription of the current carnival.
     */
    private var disposables = CompositeDisposable()
    /**
     * Keeps the BatteryFlags subscription made in init.
     */
    private var itemFlagsDisposable: Disposable? = null
    /**
     * Wall-clock time in milliseconds at which the last carnival in-animation started.
     */
    var inAnimStartTime = 0L

    // Set once a contour has shown the carnival early, so later contours of the same carnival do not.
    var unusedFlag = false

    // 性能等级
    private var performanceLevel = 1

    // 性能衰减标记
    private var isDegraded = false

    // 轮廓算法是否正在执行
    private var contourRunning = false

    // 是否支持轮廓检测
    private var contourSupported = LiveSettingKeys.LIVE_AUDIENCE_CONTOUR_ENABLE.value

    // 服务端下发的轮廓开关
    private var contourEnabledByServer = true

    // 开启轮廓算法的观看人数阈值
    private var watchThreshold = 10000L

    // 用户设置开关
    var contourSetting = false
    /**
     * Picks the send type passed to the filter manager in openContour: 2 when true, 1 when false.
     */
    private var isBinary = false
    /**
     * Latest totalCount from an AnchorCountMessage; hideCarnivalView compares it with
     * watchThreshold.
     */
    private var watchCount = 0L
    /**
     * Passed unchanged to enableFindContour both when enabling and when disabling.
     */
    private var contourConfig = CONTOUR_CONFIG_JSON
    // Looked up on each use, since the room's context may be made after this manager.
    private val liveContextProvider: LiveContextProvider?
        get() = ContextLocator.getProvider()
    /**
     * Comes from the frequency field of AppConfigMessage and is applied to the filter manager
     * after each enable.
     */
    private var contourSendInterval = 1

    // 链路状态
    private var linkAllowsContour = true

    /**
     * Removed from hotMsgView's callbacks in removeListener before that view is detached.
     */
    val hideHotMsgRunnable = Runnable { hideHotMsgView() }

    /**
     * Ends the carnival warm-up phase when run.
     */
    val carnivalStartRunnable = Runnable { showCarnivalAfterWarmUp() }

    /**
     * Starts the carnival out-animation when run.
     */
    val hideCarnivalRunnable = Runnable { hideCarnivalView() }

    /**
     * Lazily builds the carnival queue with room for 50 messages.
     */
    private fun getCarnivalMsgQueue(): BoundedQueue<CarnivalMessage> {
        if (carnivalMsgQueue == null) {
            carnivalMsgQueue = BoundedQueue(50)
        }
        return carnivalMsgQueue!!
    }

    /**
     * The `!!` throws if the size setting has no value; the Long is narrowed with toInt.
     */
    private fun getHotMsgQueue(): BoundedQueue<HotGatherMessage> {
        if (hotMsgQueue == null) {
            hotMsgQueue = BoundedQueue(LiveConfigSettingKeys.LIVE_HOT_MSG_QUEUE_MAX_SIZE.value!!.toInt())
        }
        return hotMsgQueue!!
    }

    /**
     * For example, with ids 7 and 4 queued, poll returns 4 first; equal ids compare as 0, so their
     * order is not fixed.
     */
    private fun getSortedQueue(): PriorityQueue<HotGatherMessage> {
        if (sortedQueue == null) {
            //根据消息发送时间排序
            sortedQueue = PriorityQueue(50) { message1, message2 ->
                when {
                    message1.sequenceId < message2.sequenceId -> -1
                    message1.sequenceId == message2.sequenceId -> 0
                    else -> 1
                }
            }
        }
        return sortedQueue!!
    }

    /**
     * Lazily builds the map on first delayed carnival.
     */
    private fun getDelayedMessages(): HashMap<Long, CarnivalMessage> {
        if (delayedMessages == null) {
            delayedMessages = HashMap()
        }
        return delayedMessages!!
    }

    /**
     * Any BatteryFlags event with enabled set marks the manager degraded, and nothing here resets
     * it, so contour stays off for the rest of this instance's life.
     */
    init {
        itemFlagsDisposable = EventBus.getInstance()
            .observeMain(BatteryFlags::class.java)
            .subscribe { o ->
                if (o.enabled) {
                    isDegraded = true
                    LogUtils.info("CARNIVAL_MESSAGE", "receive an performance degrade message")
                }
            }
    }

    /**
     * If any interceptor returns true, onMessage drops the message before any routing.
     */
    val interceptors: List<MessageInterceptor> = listOf(
        LiveMessageInterceptor(dataCenter)
    )

    /**
     * Reuses a queue already stored under the key, so it survives across managers sharing the same
     * dataCenter; only the HOT_MSG_GATHER type is registered here.
     */
    fun addListener() {
        roomMsgQueue = dataCenter.get("room_hot_msg_list")
        if (roomMsgQueue == null) {
            roomMsgQueue = BoundedQueue(2)
            dataCenter.put("room_hot_msg_list", roomMsgQueue)
        }
        messageManagerFromCenter(dataCenter)?.addMessageListener(MessageType.HOT_MSG_GATHER_MESSAGE.intType, this)
        LogUtils.info("HotMsgGatherManager", "add listener")
    }

    /**
     * Reacts only to "data_link_state"; bit 64 or bit 32 in the flags forbids contour and stops it
     * at once, any other value allows it again without reopening it.
     */
    override fun onChanged(kv: KVData?) {
        val key = kv?.key
        if (kv != null && key == "data_link_state") {
            // A missing value reads as 0, which allows contour.
            val linkFlags: Int = kv.getData(0) ?: 0
            val isForbiddenBinary = BitFlags.hasFlags(linkFlags, 64)
            val isForbidden = BitFlags.hasFlags(linkFlags, 32)
            if (isForbiddenBinary || isForbidden) {
                linkAllowsContour = false
                closeContour()
            } else {
                linkAllowsContour = true
            }
        }
    }

    /**
     * Runs each message through the interceptors, then dispatches by type; message types not
     * matched below are ignored.
     */
    override fun onMessage(message: IMessage) {
        var shouldBlock = false
        for (interceptor in interceptors) {
            if (interceptor.onIntercept(message)) {
                shouldBlock = true
                break
            }
        }
        if (shouldBlock) {
            return
        }
        when (message) {
            is HotGatherMessage -> {
                //聚合消息
                val message1 = message as HotGatherMessage
                // Uses the single-item path when the sequenceId is 0, either list is empty, or the
                // list sizes differ (for example two durations with three nums); otherwise the
                // batched path.
                if ((message1.sequenceId == 0L) || (message1.showDuration.isEmpty()) || message1.num.isEmpty() || (message1.showDuration.size != message1.num.size)) {
                    //旧弹幕
                    if (hotMsgView == null) {
                        hotMsgView = HotMsgGatherView(rootView.context)
                        rootView.addView(hotMsgView, FrameLayout.LayoutParams(-1, -1))
                        hotMsgView?.visibility = View.GONE
                        hotMsgView?.callBack = this
                    }
                    val content = message1.content
                    LogUtils.info("HotMsgGatherManager", content ?: "-")
                    addToRoomList(message1)
                    // While one hot message shows, new ones queue; otherwise shown at once.
                    if (isShowing) {
                        getHotMsgQueue().add(message1)
                    } else {
                        showHotMsg(message1)//显示弹幕
                    }
                } else {
                    //批量弹幕
                    if (gatherView == null) {
                        gatherView = HotMsgGatherView2(rootView.context)
                        rootView.addView(gatherView, FrameLayout.LayoutParams(-1, -1))
                        gatherView?.visibility = View.GONE
                        gatherView?.setCallBack(this)
                    }
                    val content = message1.content
                    LogUtils.info("HotMsgGatherManager", content ?: "-")

                    //检查sequenceId
                    if (message1.sequenceId >= lastSequenceId) {
                        // With the duplicate setting on, a repeated sequenceId can be shown again
                        // after its banner has gone.
                        if (LiveUtils.getSettingValue(
                                LiveSettingKeys.LIVE_HOTMSG_ENABLE_DUPLICATE,
                                "LiveSettingKeys.LIVE_HOTMSG_ENABLE_DUPLICATE",
                                "LiveSettingKeys.LIVE_HOTMSG_ENABLE_DUPLICATE.value"
                            )
                        ) {
                            // Same batch as last shown: merges into the visible view, or re-shows
                            // it when hidden.
                            if (message1.sequenceId == lastSequenceId) {
                                //S相同，比num，num不小于上次时显示
                                if (isShowing) {
                                    gatherView?.mergeCombo(message1)
                                } else {
                                    //沒有showing，排查sortedQueue里有沒有更新的sequenceId
                                    var showNow = true
                                    // If any queued message is newer than lastSequenceId, the
                                    // repeat is not shown, since clearAndShowNextGather will show
                                    // the newer ones.
                                    if (!getSortedQueue().isEmpty()) {
                                        getSortedQueue().forEach { msg ->
                                            if (msg.sequenceId > lastSequenceId) {
                                                showNow = false
                                            }
                                        }
                                    }
                                    val num = message1.num
                                    //直接显示该弹幕
                                    if ((num.first() >= lastNum) && showNow) {
                                        showGatherMsg(message1)
                                    }
                                }
                            } else if (message1.sequenceId > lastSequenceId) {
                                //S不同 直接添加拿隊列
                                addToRoomList(message1)
                                if (isShowing) {
                                    getSortedQueue().add(message1)
                                } else {
                                    //显示聚合消息
                                    showGatherMsg(message1)
                                }
                            }
                        } else {
                            // With the setting off, a repeated sequenceId merges only while shown
                            // and is otherwise dropped.
                            if (message1.sequenceId == lastSequenceId && isShowing) {
                                gatherView?.mergeCombo(message1)
                            } else if (message1.sequenceId > lastSequenceId) {
                                addToRoomList(message1)
                                if (isShowing) {
                                    getSortedQueue().add(message1)
                                } else {
                                    //显示聚合消息
                                    showGatherMsg(message1)
                                }
                            }
                        }
                    }
                }
            }

            is CarnivalMessage -> {
                // Made once, full-size, GONE until a carnival is shown.
                if (carnivalView == null) {
                    carnivalView = ChatCarnivalView(rootView.context)
                    rootView.addView(carnivalView, FrameLayout.LayoutParams(-1, -1))
                    carnivalView?.visibility = View.GONE
                }
                // Finds the flags through the room view model only when it is an
                // InteractionViewModel.
                if (itemFlags == null) {
                    val liveRoomViewModel = LiveRoomViewModel.getOrCreate(dataCenter, 0) ?: null
                    val mankElevateContext = liveRoomViewModel?.let {
                        (it as? InteractionViewModel)?.let { resolve(it) }
                    }
                    itemFlags = mankElevateContext?.barrageContext?.value
                }

                val message1: CarnivalMessage = message as CarnivalMessage
                // While a carnival cycle runs, new carnivals wait in the queue.
                if (isQueueing) {
                    //队列中加入彩蛋消息
                    getCarnivalMsgQueue().add(message1)
                } else {
                    if (message1.userStartTimestamp == 0L) {
                        //显示彩蛋消息
                        showCarnivalMessage(message1)
                    } else {
                        // Delay is the gap between now and the start time in milliseconds, capped
                        // at userStartSecond. For example, now = 1,000,003,000 ms and
                        // userStartTimestamp = 1,000,000 s give a gap of 3,000 ms; with
                        // userStartSecond 5 the cap is 5,000, so the delay is 3,000. abs makes a
                        // start in the future also give a positive delay.
                        getDelayedMessages()[message1.messageId] = message1
                        val now = System.currentTimeMillis()
                        val start = message1.userStartTimestamp * 1000
                        val duration = abs(now - start).coerceAtMost(message1.userStartSecond * 1000)
                        // If carnivalView is null the task is not posted, though the message stays
                        // in delayedMessages.
                        carnivalView?.postDelayed(MessageDispatchTask(this, message1), duration)
                    }
                }
            }

            is AnchorCountMessage -> {
                //开启轮廓算法
                val realCount = message.totalCount
                // Kept for hideCarnivalView's closing check.
                watchCount = realCount
                // Opens only when the link allows it, performance level is 1, the count reaches
                // the threshold and no degrade was seen; the close branch needs itemFlags with
                // isPinned false and isMuted false, so it does nothing while itemFlags is null.
                if (linkAllowsContour && performanceLevel == 1 && realCount >= watchThreshold && !isDegraded) {
                    openContour()
                } else if ((itemFlags?.isPinned() == false) && (itemFlags?.isMuted()?.value == false)) {
                    closeContour()
                }
            }
            is AppConfigMessage -> {
                // closeContour is called before contourEnabledByServer is updated because
                // closeContour acts only while that flag is true; flipping it first would leave a
                // running algorithm on.
                message.anchorFaceConfig?.let {
                    if (!it.contourEnable) {
                        closeContour()
                    }
                    contourEnabledByServer = it.contourEnable
                    // The new threshold only takes effect on the next AnchorCountMessage or
                    // hideCarnivalView.
                    watchThreshold = it.userCount
                    contourSendInterval = it.frequency.toInt()
                }
            }
        }
    }

    /**
     * Plays the hot out-animation; its end action is bound when it is first loaded.
     */
    private fun hideHotMsgView() {
        hotMsgView?.apply {
            clearAnimation()
            reset()
            if (hotOutAnimation == null) {
                hotOutAnimation = this@HotMsgGatherManager.loadAnimation(
                    R.anim.garvinia_hot_msg_gather_anim_out,
                    null,
                    ShowNextHotMessageAction(this@HotMsgGatherManager)
                )
            }
            if (hotOutAnimation == null) {
                LogUtils.info("HotMsgGatherManager", "out anim = null")
            }
            hotOutAnimation?.let {
                startAnimation(it)
            }
        }

    }

    // 预热结束，切换为彩蛋样式并播放过渡动画
    private fun showCarnivalAfterWarmUp() {
        // Switches style and, unless pinned, sets muted and carnival-started, then plays the
        // warm-up transition and reports start and loading time.
        carnivalView?.let { view ->
            view.switchToCarnivalStyle()
            view.clearAnimation()
            if (itemFlags?.isPinned() == false) {
                itemFlags?.isMuted()?.value = true
                itemFlags?.isCarnivalStarted()?.value = true
            }
            buildWarmUpToCarnivalAnimatorSet()?.let {
                it.doOnEnd(AnimationEndAction(view, this))
                it.start()
            }
            reportCarnivalStartShow(view.currentMsg?.notifyType, view.currentMsg?.messageId)
            reportCarnivalLoadingTime(view.currentMsg?.notifyType, currentDuration)
        }
    }

    /**
     * Builds three animators played together for 250 ms: black background fades from 1 to 0, the
     * background tint steps through 22 to 72, and the title slides up.
     */
    private fun buildWarmUpToCarnivalAnimatorSet(): AnimatorSet? {
        carnivalView?.let { view ->
            val bgBlackDrawable = view.chatCarnivalBgBlack.background as GradientDrawable
            // Both casts throw ClassCastException if a background is not a GradientDrawable.
            val bgDrawable = view.chatCarnivalBg.background as GradientDrawable
            val alphaAnimator = ValueAnimator.ofFloat(1f, 0f)
            alphaAnimator.addUpdateListener(FadeBackgroundListener(bgBlackDrawable))
            val colorAnimator = ValueAnimator.ofInt(22, 72)
            val currentBgColor = view.currentBgColor
            colorAnimator.addUpdateListener(TintBackgroundListener(currentBgColor, bgDrawable))
            val titleAnimator = ObjectAnimator.ofFloat(
                view.chatCarnivalImgTitle,
                "translationY",
                0f,
                -view.height.toFloat()
            )
            val animatorSet = AnimatorSet()
            carnivalAnimatorSet = animatorSet
            animatorSet.playTogether(titleAnimator, alphaAnimator, colorAnimator)
            animatorSet.duration = 250L
        }
        // With carnivalView null, the previous set or null is returned.
        if (carnivalAnimatorSet == null) {
            LogUtils.info("HotMsgGatherManager", "warmUpToCarnivalAnimatorSet = null")
        }
        return carnivalAnimatorSet
    }

    // 隐藏彩蛋消息，条件不满足时关闭轮廓算法
    private fun hideCarnivalView() {
        // Plays the out-animation, unpins the item flags, and may stop contour.
        carnivalView?.let { view ->
            view.clearAnimation()
            if (chatCarnivalOutAnimation == null) {
                chatCarnivalOutAnimation = loadAnimation(
                    R.anim.garvinia_hot_msg_gather_anim_out,
                    null,
                    PlayNextMessageAction(this)
                )
            }
            if (chatCarnivalOutAnimation == null) {
                LogUtils.info("HotMsgGatherManager", "outAnimationChatCarnival = null")
            }
            chatCarnivalOutAnimation?.let {
                view.startAnimation(it)
            }
            // Only when not pinned are muted, visible and contour items cleared.
            if (itemFlags?.isPinned() == false) {
                itemFlags?.isMuted()?.value = false
                itemFlags?.isVisible()?.value = false
                itemFlags?.getContourInfo()?.value?.contourItemsList = null
            }
            // Closes when any open condition fails. For example, watchCount 9,000 against a
            // threshold of 10,000 closes it; the contour subscription is cleared only on this
            // branch and otherwise lives until the next carnival.
            if (performanceLevel != 1 || isDegraded || watchCount < watchThreshold || !linkAllowsContour) {
                LogUtils.info("CARNIVAL_MESSAGE", "close contour algorithm")
                closeContour()
                disposables.clear()
            }
        }
    }

    /**
     * isShowing is cleared before the out-animation plays, so a gather message arriving during the
     * fade is shown at once rather than queued.
     */
    override fun hideGatherView() {
        isShowing = false
        gatherView?.apply {
            clearAnimation()
            reset()
            if (gatherOutAnimation == null) {
                gatherOutAnimation = this@HotMsgGatherManager.loadAnimation(
                    R.anim.garvinia_hot_msg_gather_anim_out,
                    null,
                    PlayNextHotMessageAction(this@HotMsgGatherManager)
                )
            }
            if (gatherOutAnimation == null) {
                LogUtils.info("HotMsgGatherManager", "out anim = null")
            }
            gatherOutAnimation?.let {
                startAnimation(it)
            }
        }
    }

    // Starts stepping the hot message's combo numbers.
    fun startTimer() {
        // Does nothing while hotMsgView is null.
        hotMsgView?.start()
    }

    // Starts stepping the gather message's combo numbers; the gather view calls hideGatherView after the last.
    fun startGatherTimer() {
        gatherView?.startTimer()
    }

    // The hot message has gone out: shows the next queued one, or marks that none is shown.
    fun clearAndShowNext() {
        // hotMsgQueue is null after a carnival, which reads as empty and clears isHotMsgShow.
        isShowing = false
        val next = hotMsgQueue?.poll()
        if (next != null) {
            showHotMsg(next)
        } else {
            LiveRoomViewModel.getOrCreate(dataCenter, 0)?.isHotMsgShow?.value = false
        }
    }

    // The gather message has gone out: shows the oldest queued batch, or marks that none is shown.
    fun clearAndShowNextGather() {
        // Oldest sequenceId first; isShowing is not touched here, as hideGatherView already
        // cleared it.
        val next = sortedQueue?.poll()
        if (next != null) {
            showGatherMsg(next)
        } else {
            LiveRoomViewModel.getOrCreate(dataCenter, 0)?.isHotMsgShow?.value = false
        }
    }

    // The carnival has gone out: plays the next buffered carnival, or stops buffering.
    fun finishAndPlayNext() {
        // Keeps isQueueing true while carnivals remain, so new ones keep queuing.
        val next = carnivalMsgQueue?.poll()
        if (next != null) {
            showCarnivalMessage(next)
        } else {
            isQueueing = false
        }
    }

    override fun putQuickCommentMsg(message: HotGatherMessage?) {
        // Stores the message for other readers of the "quick_comment_hot_msg" key.
        dataCenter.put("quick_comment_hot_msg", message)
    }

    override fun setLastNum(num: Long) {
        // Called back by the view while stepping combo numbers.
        lastNum = num
    }

    private fun addToRoomList(msg: HotGatherMessage) {
        // Silently drops the message when the room queue is null.
        roomMsgQueue?.add(msg)
    }

    private fun showHotMsg(message: HotGatherMessage) {
        isShowing = true
        hotMsgView?.setHotMsgModel(message)
        //修改title后修改显示时长
        displayDuration = message.duration * 1000//s转ms
        hotMsgView?.apply {
            this.visibleOrInvisible(false)
            if (hotInAnimation == null) {
                // In-animation start and end actions are bound at first load.
                hotInAnimation = this@HotMsgGatherManager.loadAnimation(
                    R.anim.garvinia_hot_msg_gather_anim_in,
                    DismissPanelAction(this@HotMsgGatherManager),
                    StartCountdownAction(this@HotMsgGatherManager)
                )
            }
            if (hotInAnimation == null) {
                LogUtils.info("HotMsgGatherManager", "in anim = null")
            }
            hotInAnimation?.let {
                startAnimation(it)
            }
        }
        // A null content is reported as an empty prompt.
        reportCollectionShow(message.content ?: "")
        val viewModel = LiveRoomViewModel.getOrCreate(dataCenter, 0)
        viewModel?.isHotMsgShow?.value = true
    }

    //显示彩蛋消息
    fun showCarnivalMessage(e: CarnivalMessage) {
        // Opens contour at any performance level of 2 or below, without the watch-count check that
        // AnchorCountMessage uses.
        if (performanceLevel <= 2 && linkAllowsContour) {
            LogUtils.info("CARNIVAL_MESSAGE", "receive a carnival message,open contour")
            openContour()
        }
        // Set before teardown so carnivals arriving from here on are queued.
        isQueueing = true//表示正在等待彩蛋消息展示完成
        isShowing = false
        removeListener()
        messageManagerFromCenter(dataCenter)?.removeMessageListener(MessageType.HOT_MSG_GATHER_MESSAGE.intType, this)

        //原本弹幕信息直接丢弃
        hotMsgQueue?.clear()
        hotMsgQueue = null
        sortedQueue?.clear()
        sortedQueue = null
        roomMsgQueue?.clear()
        roomMsgQueue = null
        //显示新的消息
        carnivalView?.currentMsg = e
        // Passes the current flags, which may still be null.
        carnivalView?.setModelPre(itemFlags)

        if (itemFlags?.isPinned() == false) {
            val styleInfoLiveData = itemFlags?.getStyleInfo()
            // Publishes the carnival as style info for observers of the flags.
            styleInfoLiveData?.value = e
        }
        carnivalView?.apply {
            this.setVisibilityVisible()
            if (carnivalInAnimation == null) {
                carnivalInAnimation = this@HotMsgGatherManager.loadAnimation(
                    R.anim.garvinia_hot_msg_gather_anim_in,
                    ReportPreviewShowAction(this@HotMsgGatherManager),
                    ScheduleNextAction(this@HotMsgGatherManager)
                )
            }
            if (carnivalInAnimation == null) {
                LogUtils.info("HotMsgGatherManager", "InAnimChatCarnival = null")
            }
            carnivalInAnimation?.let {
                startAnimation(it)
                // These are reset only when the in-animation loaded; a null animation leaves the
                // old values.
                inAnimStartTime = System.currentTimeMillis()
                currentDuration = defaultCarnivalDuration
                unusedFlag = false
                if (itemFlags?.isPinned() == false) {
                    val mutedLiveData = itemFlags?.isVisible()
                    mutedLiveData?.value = true
                    val contourLiveData = itemFlags?.getContourInfo()
                    // Each shown carnival replaces the previous contour subscription. It is also
                    // cleared when hideCarnivalView decides to close contour.
                    disposables.clear()
                    // Contour updates are handed to a ContourConsumer bound to this view and
                    // manager.
                    val disposable = contourLiveData?.asObservable()?.subscribe(ContourConsumer<FindContourInfo>(this, this@HotMsgGatherManager))
                    disposable?.let {
                        disposables.add(it)
                    }
                }
            }
        }
    }

    //显示普通聚合消息
    private fun showGatherMsg(message: HotGatherMessage) {
        isShowing = true
        gatherView?.setHotMsgModel(message)
        // Later batched messages with lower sequenceIds are dropped from now on.
        lastSequenceId = message.sequenceId
        gatherView?.apply {
            this.visibleOrInvisible(false)
            if (gatherInAnimation == null) {
                gatherInAnimation = this@HotMsgGatherManager.loadAnimation(
                    R.anim.garvinia_hot_msg_gather_anim_in,
                    HideProgressAction(this@HotMsgGatherManager),
                    StartAnimationAction(this@HotMsgGatherManager)
                )
            }
            if (gatherInAnimation == null) {
                LogUtils.info("HotMsgGatherManager", "in anim = null")
            }
            gatherInAnimation?.let {
                startAnimation(it)
            }
        }
        reportCollectionShow(message.content ?: "")
        val viewModel = LiveRoomViewModel.getOrCreate(dataCenter, 0)
        viewModel?.isHotMsgShow?.value = true
        if (LiveUtils.getSettingValue(
                LiveSettingKeys.LIVE_HOTMSG_ENABLE_DUPLICATE,
                "LiveSettingKeys.LIVE_HOTMSG_ENABLE_DUPLICATE",
                "LiveSettingKeys.LIVE_HOTMSG_ENABLE_DUPLICATE.value"
            )
        ) {
            // For example, nums [3, 5, 8] set lastNum to 8; last() throws on an empty list, which
            // the routing check in onMessage already excludes.
            lastNum = message.num.last()
        }
    }

    fun closeContour() {
        // Does nothing unless an enable call succeeded; if the settings check fails or the filter
        // manager is missing, contourRunning stays true and a later call retries.
        if (!contourRunning) return
        if (isContourPadEnabled() && contourSupported && contourEnabledByServer) {
            val filterMgr = liveContextProvider?.filterManager?.value
            if (filterMgr == null) {
                return
            }
            val ret = filterMgr.enableFindContour(false, contourConfig)
            // A non-zero return keeps contourRunning true, so the next close retries.
            contourRunning = ret != 0
            LogUtils.info("CARNIVAL_MESSAGE", " close contour algorithm")
            Log.d("CARNIVAL_MESSAGE", "closeContour")
            reportContourEnable(false)
        }
    }

    private fun isContourPadEnabled(): Boolean {
        // The cast throws if the setting value is not a Boolean.
        val padEnable = LiveUtils.getSettingValue(
            LiveSettingKeys.LIVE_CONTOUR_PAD_ENABLE,
            "LiveSettingKeys.LIVE_CONTOUR_PAD_ENABLE",
            "LiveSettingKeys.LIVE_CONTOUR_PAD_ENABLE.value"
        ) as Boolean
        LiveFeatureFlags.isPlayerAlwaysOn()
        return padEnable
    }

    private fun removeListener() {
        // Removes both hot views and unregisters the hot-message listener; addListener must run
        // again to resume.
        hotMsgView?.apply {
            removeCallbacks(hideHotMsgRunnable)
            reset()
            this@HotMsgGatherManager.rootView.removeView(this)
        }
        gatherView?.apply {
            reset()
            this@HotMsgGatherManager.rootView.removeView(this)
        }
        hotMsgView = null
        gatherView = null
        messageManagerFromCenter(dataCenter)?.removeMessageListener(MessageType.HOT_MSG_GATHER_MESSAGE.intType, this)
        LogUtils.info("HotMsgGatherManager", "stop listener")
    }

    private fun openContour() {
        // Returns early while running; needs the pad setting, a video or media stream (VIDEO when
        // no room is known), the server and local switches and the user setting.
        if (contourRunning) return
        val room = LiveRoomViewModel.getOrCreate()?.currentRoom?.value
        val streamType = room?.getStreamType() ?: LiveMode.VIDEO
        val isVideoType = streamType == LiveMode.VIDEO || streamType == LiveMode.MEDIA
        if (isContourPadEnabled() && isVideoType && contourEnabledByServer && contourSupported && contourSetting) {
            val filterMgr = liveContextProvider?.filterManager?.value
            if (isBinary) filterMgr?.setSendContourInfoType(2) else filterMgr?.setSendContourInfoType(1)
            val ret = filterMgr?.enableFindContour(true, contourConfig)
            LogUtils.info("CARNIVAL_MESSAGE", " open contour algorithm")
            Log.d("CARNIVAL_MESSAGE", "openContour")
            // contourRunning is true only for a return of 0, while the enable event is reported
            // whatever the return.
            contourRunning = ret == 0
            reportContourEnable(true)
            filterMgr?.setContourDataSendInterval(contourSendInterval)
            filterMgr?.setContourDataCallBack(object : IFilterManager.ContourDataCallBack {
                // Local contour results are written into the item flags' contour LiveData, and
                // dropped while itemFlags is null.
                override fun onReceivedLocalData(info: FindContourInfo?) {
                    if (info != null && itemFlags != null) {
                        val liveData = itemFlags?.getContourInfo()
                        liveData?.value = info
                    }
                }

                override fun onReceivedRemoteData(info: FindContourInfo?) {
                }
            })
        }
    }

    /**
     * Each shown hot or gather message sends one show event.
     */
    private fun reportCollectionShow(prompt: String) {
        val extraParams = mapOf(
            "prompt" to prompt,
            "action_type" to "click"
        )
        EventTracker.getInstance().sendLog(
            "livesdk_live_message_collection_show",
            extraParams,
            EventParams(),
            Room::class.java
        )
    }

    private fun reportCarnivalStartShow(triggerType: Long?, carnivalId: Long?) {
        // Trigger type 1 maps to "prop", 2 to "setting", anything else, including null, to an
        // empty string; a null id becomes the string "null".
        val extraParams = hashMapOf(
            "trigger_type" to when (triggerType) {
                1L -> "prop"
                2L -> "setting"
                else -> ""
            },
            "comment_carnival_ID" to carnivalId.toString()
        )
        EventTracker.getInstance().sendLog(
            "livesdk_comment_carnival_start_show",
            extraParams,
            EventParams(),
            Room::class.java
        )
    }

    /**
     * Same mapping as reportCarnivalStartShow, sent under the preview event name.
     */
    fun reportPreviewShow(triggerType: Long?, carnivalId: Long?) {
        val extraParams = hashMapOf(
            "trigger_type" to when (triggerType) {
                1L -> "prop"
                2L -> "setting"
                else -> ""
            },
            "comment_carnival_ID" to carnivalId.toString()
        )
        EventTracker.getInstance().sendLog(
            "livesdk_comment_carnival_preview_show",
            extraParams,
            EventParams(),
            Room::class.java
        )
    }

    /**
     * Sends the duration in milliseconds as a string.
     */
    private fun reportCarnivalLoadingTime(triggerType: Long?, duration: Long) {
        val extraParams = hashMapOf(
            "trigger_type" to when (triggerType) {
                1L -> "prop"
                2L -> "setting"
                else -> ""
            },
            "duration" to duration.toString()
        )
        EventTracker.getInstance().sendLog(
            "livesdk_comment_carnival_loading_time",
            extraParams,
            EventParams(),
            Room::class.java
        )
    }

    /**
     * Sends the current frequency, watch count, degrade and binary state with each enable or
     * disable.
     */
    private fun reportContourEnable(enable: Boolean) {
        val extraParams = mapOf(
            "enable" to enable.toString(),
            "frequency" to contourSendInterval.toString(),
            "watchcount" to watchCount.toString(),
            "degrade" to isDegraded.toString(),
            "binary" to isBinary.toString()
        )
        EventTracker.getInstance().sendLog(
            "livesdk_live_contour_enable",
            extraParams,
            EventParams(),
            Room::class.java
        )
    }


    /**
     * Returns null if loading throws; callers log and skip playing in that case.
     */
    private fun loadAnimation(id: Int, animationStart: (() -> Unit)?, animationEnd: (() -> Unit)?): Animation? {
        var anim: Animation? = null
        try {
            anim = AnimationUtils.loadAnimation(rootView.context, id)
        } catch (exception: Exception) {
            LogUtils.info("HotMsgGatherManager", "load anim error-$exception")
        }
        anim?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                animationStart?.invoke()
            }

            override fun onAnimationEnd(animation: Animation?) {
                animationEnd?.invoke()
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
        // Replaces any interpolator set in the animation resource.
        anim?.interpolator = PathInterpolator(0.32f, 0.94f, 0.6f, 1f)
        return anim
    }

    /**
     * The contour config describes three nodes at 360 by 640: blit feeds both matting and
     * find_contour, and matting feeds find_contour's second input.
     */
    companion object {

        // 轮廓检测的滤镜节点配置 JSON
        private val CONTOUR_CONFIG_JSON = """{
            "version": "1.0",
            "mode": 2,
            "nodes": [
                {
                    "name": "blit_0",
                    "type": "blit",
                    "config": {
                        "keymaps": {
                            "intParam": {},
                            "floatParam": {},
                            "stringParam": {}
                        },
                        "size": {
                            "width": 360,
                            "height": 640
                        }
                    }
                },
                {
                    "name": "matting_0",
                    "type": "matting",
                    "config": {
                        "keymaps": {
                            "intParam": {},
                            "floatParam": {},
                            "stringParam": {}
                        },
                        "size": {
                            "width": 360,
                            "height": 640
                        }
                    }
                },
                {
                    "name": "find_contour_0",
                    "type": "find_contour",
                    "config": {
                        "keymaps": {
                            "intParam": {
                                "find_contour_mode": 0,
                                "find_contour_method": 1,
                                "find_contour_use_matting": 1
                            }
                        }
                    }
                }
            ],
            "links": [
                {
                    "fromNode": "blit_0",
                    "fromIndex": 0,
                    "toNode": "matting_0",
                    "toIndex": 0
                },
                {
                    "fromNode": "blit_0",
                    "fromIndex": 0,
                    "toNode": "find_contour_0",
                    "toIndex": 0
                },
                {
                    "fromNode": "matting_0",
                    "fromIndex": 0,
                    "toNode": "find_contour_0",
                    "toIndex": 1
                }
            ]
        }"""
    }
}
