/*
 * Builds and runs the live room's public text-message layer: it inflates a layout holding
 * containers for the text widget, quick comment, light feedback, a trial broadcast line and a
 * welfare card, then loads widgets into them once the room data is available. onCreateView must
 * run before onLoadWidgets, because the latter uses the container views it binds. Input arrives
 * from two routes, layer events through onEvent and DataCenter keys through onChanged. Each route
 * either changes visibility or the fade mask directly, or queues work on a main-looper WeakHandler
 * whose message codes 1001 and 1002 call the adjuster's onHide and onShow. The attached flag gates
 * onChanged, handleMsg and the teardown in onDestroy.
 */
package com.bytedance.android.livesdk.tetris

import android.graphics.Color
import android.os.Looper
import android.os.Message
import android.util.Pair
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import app.broadcast.resolution.EnabledFlag
import app.util3.NetworkUtils2
import com.bytedance.android.live.core.tetris.layer.core.event.ElementEventResolver
import com.bytedance.android.live.core.tetris.layer.core.event.LayerEvent
import ui.layout.widget.ViewFactory
import app.common.util.ScreenUtils2
import app.live.sdk.base.core.util.canShowWelfareCard
import app.common.util.dpToPxInt
import app.common.util.getLayoutMarginRight
import app.common.util.isAnchor
import app.common.util.room
import app.common.util.setLayoutMarginBottom
import app.common.util.setLayoutMarginLeft
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.core.ServiceLocator
import app.feedback.light2.FeedbackExperiments
import app.live.feature.LiveFeatureFlags
import app.torlarex.widget.WidgetType
import app.live.quickcomment.config.DefaultQuickCommentConfig
import app.live.quickcomment.config.HotMessageConfig
import app.live.list.model.TorlaRexHeightEvent
import app.live.list.model.TorlaRexStateChangeEvent
import app.text.dimen.TextMessageTracer
import app.live.torlarex.TorlaRexLogger
import app.live.torlarex.TorlaRexViewModelInterface
import app.live.torlarex.TorlaRexWidgetCallback
import app.live.layer.LiveLayerContext
import app.live.room.LiveRoomViewModel
import app.live.room.RoomSeatLayout
import app.live.sdk.impl.room.events.DialogExpandEvent
import app.live.events.flags.CallbackBinding
import app.toolbar.registry.VSPlayerViewControlItem
import app.toolbar.registry.WidgetConfig.AttachPosition
import app.toolbar.registry.WidgetConfig.DisplayStyle
import app.toolbar.registry.WidgetConfig.WidgetKey
import app.live.welfare.AnchorPlacement
import app.live.welfare.WelfareAnimationHolder
import app.live.tetris.action.ClearElementLambda
import app.live.tetris.action.DialogExpandHandler
import app.live.tetris.action.EventPostTask
import app.live.tetris.action.HideTextMessageHandler
import app.live.tetris.action.TorlaRexUpdateTask
import app.live.tetris.action.ReleaseTetrominoTask
import app.live.tetris.action.ShowTetrominoTask
import app.live.tetris.action.VisibilityTask
import app.live.tetris.action.WelfareCardInitializer
import app.live.tetris.action.WelfareCardLoadHandler
import app.ui.util.DisplayUtils
import app.live.sdk.impl.util.ShowTaskManager
import app.live.background2.LiveWelfareUtils
import com.bytedance.android.live.core.tetris.layer.core.element.Element
import com.bytedance.android.live.core.tetris.layer.core.tetris.LiveTetris
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.ui.NoMoreSpaceTextView
import com.bytedance.android.livesdk.chatroom.view.MonitorRelativeLayout
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.feedback.light.LightTorlaRexFeedbackWidget
import com.bytedance.android.livesdk.interactivity.api.ITorlaRexService
import com.bytedance.android.livesdk.interactivity.api.IQuickCommentService
import com.bytedance.android.livesdk.widget.LiveVerticalViewPager
import com.bytedance.android.live.ui.EdgeTransparentLayout
import com.bytedance.common.utility.collection.WeakHandler
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import io.reactivex.disposables.Disposable
import java.util.HashMap

class TorlaRexTetromino :
    LiveTetris<LiveLayerContext>(),
    Observer<KVData>,
    ElementEventResolver,
    WeakHandler.IHandler,
    LiveVerticalViewPager.TouchInterceptor {

    /**
     * Only these three event types reach onEvent, and each has its own branch there.
     */
    override fun resolvableEvents(): List<Class<out LayerEvent>> =
        listOf(
            TorlaRexStateChangeEvent::class.java,
            CallbackBinding::class.java,
            TorlaRexHeightEvent::class.java
        )

    /**
     * Assigned only in onLoadWidgets, and only when both the data center and the room view model
     * exist; reading one of these lateinit fields earlier throws.
     */
    private lateinit var dataContext: LiveRoomViewModel
    private lateinit var dataCenter: DataCenter
    internal lateinit var textMessageAdjuster: TorlaRexWidgetCallback
    private lateinit var page: TorlaRexViewModelInterface

    /**
     * Bound in onCreateView from the inflated layout.
     */
    private lateinit var containerView: View
    internal lateinit var textMessageContainer: MonitorRelativeLayout
    private lateinit var torlaRexContainer: EdgeTransparentLayout
    private lateinit var quickCommentContainer: FrameLayout
    private lateinit var feedbackContainer: FrameLayout
    private lateinit var trialBroadcastMessage: NoMoreSpaceTextView
    internal lateinit var welfareProjectCardContainer: FrameLayout
    /**
     * Set to null in initWelfareCard and in onDestroy.
     */
    internal var welfareCardWidget: Element<*>? = null
    internal var welfareProjectCardPresenter: WelfareAnimationHolder? = null

    /**
     * Disposed and cleared in onDestroy before the attached check, so this happens even when
     * loading stopped early.
     */
    private val disposables = mutableListOf<Disposable>()
    private var vsPlayerService: IVSPlayerService? = null
    private var textMessageSlot: VSPlayerViewControlItem? = null
    /**
     * Runs on the main looper with this class as its IHandler, so sent messages reach handleMsg
     * and posted tasks run on the main thread.
     */
    private val mainHandler = WeakHandler(Looper.getMainLooper(), this)
    /**
     * Becomes true in onLoadWidgets after the element handlers are registered and false in
     * onDestroy; while false, onChanged and handleMsg do nothing.
     */
    internal var attached = false
    /**
     * Holds one height per event key; a repeated key replaces its earlier height, and the mask
     * uses the sum of all stored heights.
     */
    private val transparentMap: HashMap<String, Float> = HashMap()
    /**
     * Holds the decision made on the last accepted ACTION_DOWN; isIntercepting reports it for the
     * rest of the gesture.
     */
    private var intercepting = false
    /**
     * Holds the last PK state seen, so only a real change triggers a layout refresh.
     */
    private var multiRoomPkActive = false

    override fun onCreateView(inflater: ViewFactory): View {
        containerView = inflater.inflateView(R.layout.garvinia_tetris_comment).apply {
            textMessageContainer = findViewById(R.id.message_view_container)
            torlaRexContainer = findViewById(R.id.public_text_container)
            quickCommentContainer = findViewById(R.id.quick_comment_container)
            feedbackContainer = findViewById(R.id.light_feedback_container)
            trialBroadcastMessage = findViewById(R.id.trial_broadcast_message)
            welfareProjectCardContainer = findViewById(R.id.welfare_project_card_container)
        }
        LiveFeatureFlags.isLiveNavEnabled()
        // Sets a fixed 20dp left margin on the message container.
        textMessageContainer.setLayoutMarginLeft(ScreenUtils2.dpToPx(20.0f).toInt())
        return containerView
    }

    /**
     * Order matters here: resolve context, observe keys, set the bottom margin and player slot,
     * register handlers, mark attached, build the adjuster, then load the widgets.
     */
    override fun onLoadWidgets() {
        val dataCenter = layerContext.dataCenter
        val dataContext = LiveRoomViewModel.getOrCreate(dataCenter)
        // If either object is missing, the method logs and returns; attached then stays false, so
        // later callbacks are ignored and onDestroy skips the adjuster teardown.
        if (dataCenter == null || dataContext == null) {
            TextMessageTracer.logInfo("on error!!! , attach to layer get datacenter : ${layerContext.dataCenter}, data context: ${LiveRoomViewModel.getOrCreate(dataCenter)}")
            return
        }
        this.dataCenter = dataCenter
        this.dataContext = dataContext
        page = ServiceLocator.getService(ITorlaRexService::class.java).createIInteractUIDelegate(dataContext, dataCenter)
        dataCenter.apply {
            val roomAuthStatus = room().mRoomAuthStatus
            // A room that has an auth status with chat disabled hides the container at once; a
            // null status leaves it unchanged.
            if (roomAuthStatus != null && !roomAuthStatus.enableChat) {
                setTextMessageVisibility(View.GONE)
                TextMessageTracer.logWidgetVisibleStateChanged("room_auth_status", "GONE")
            }
            // Registers this observer for eight keys; onChanged dispatches on the key.
            observe("data_room_comment_status", this@TorlaRexTetromino)
                .observe("cmd_live_text_visible", this@TorlaRexTetromino)
                .observe("cmd_message_filter_change_visible_state", this@TorlaRexTetromino)
                .observe("cmd_live_request_text_message_height_change", this@TorlaRexTetromino)
                .observe("data_paid_live_ticket_card_show", this@TorlaRexTetromino)
                .observe("cmd_live_audio_room_request_text_message_height_change", this@TorlaRexTetromino)
                .observe("cmd_multi_room_pk_state_change", this@TorlaRexTetromino)
                .observe("data_transparent_mask", this@TorlaRexTetromino)
        }
        vsPlayerService = ServiceLocator.getService(IVSPlayerService::class.java)
        // The pair under this key defaults to (false, false), and its second value chooses the
        // full-screen margin.
        val isAnchor = dataCenter.get("data_broadcast_stream_size_adjusted", Pair.create(false, false)).second
        val bottomMargin = if (isAnchor) {
            ScreenUtils2.getDimensionInt(R.dimen.garvinia_text_message_widget_bottom_margin_full_screen)
        } else {
            LiveFeatureFlags.isLiveNavEnabled()
            if (dataCenter.get("data_broadcast_stream_size_adjusted", Pair.create(false, false)).first) {
                if (dataContext.isEpisodeStageTwo) {
                    if (dataContext.isEpisodeStyleTwo) {
                        ScreenUtils2.getDimensionInt(R.dimen.garvinia_text_message_widget_bottom_margin) + ScreenUtils2.dpToPxInt(dataContext.extraBottomMargin)
                    } else {
                        ScreenUtils2.getDimensionInt(R.dimen.garvinia_text_message_widget_bottom_margin)
                    }
                } else {
                    ScreenUtils2.getDimensionInt(R.dimen.garvinia_text_message_widget_bottom_margin)
                }
            } else {
                ScreenUtils2.getDimensionInt(R.dimen.garvinia_text_message_widget_bottom_margin) + ScreenUtils2.dpToPxInt(
                    12.0f
                )
            }
        }
        textMessageContainer.setLayoutMarginBottom(bottomMargin)
        if (dataContext.isEpisodeStageTwo && dataContext.isEpisodeStyleTwo && textMessageContainer.layoutParams is ViewGroup.MarginLayoutParams) {
            // The control offset is the container's bottom margin in dp minus the episode extra
            // margin.
            val controlY = ScreenUtils2.pxToDp(bottomMargin) - dataContext.extraBottomMargin
            // The slot is created and registered as the listener only when both the player service
            // and its view-control service are non-null; it is kept in textMessageSlot.
            vsPlayerService?.provideVSPlayerViewControlService(this.dataCenter)?.apply {
                val slot = VSPlayerViewControlItem(
                    WidgetKey.TextMessage,
                    null,
                    textMessageContainer,
                    AttachPosition.BOTTOM,
                    DisplayStyle.ATTACH,
                    controlY,
                    false,
                    false
                )
                textMessageSlot = slot
                setListener(slot)
            }
        }
        registerElementLambda()
        attached = true
        // The adjuster is built from the page delegate and the message container, then bound to
        // the data center before the layout rule is added.
        textMessageAdjuster = ServiceLocator.getService(ITorlaRexService::class.java).createTorlaRexAdjuster(dataCenter, dataContext, page, textMessageContainer)
        textMessageAdjuster.bindDataCenter(dataCenter)
        adjustTextMessageLayout()
        val textWidget = ServiceLocator.getService(ITorlaRexService::class.java).getTextWidget(WidgetType.WIDGET_TYPE_NORMAL, dataCenter)
        // Network availability is read at load time and passed for two of the arguments.
        loadWidget(textWidget, torlaRexContainer, NetworkUtils2.isNetworkAvailable(), null, NetworkUtils2.isNetworkAvailable())
        initQuickComment()
        initFeedbackWidget()
        initWelfareCard()
        // Makes interceptTouchEvent the container's touch interceptor; onDestroy clears it again.
        torlaRexContainer.setTorlaRexTouchInterceptor(this)
        TorlaRexLogger.logInfo("change wh by attach tetris")
        // Posting to the main looper runs the release task later, after the current main-thread
        // work, rather than inside this call.
        mainHandler.post(ReleaseTetrominoTask(this))
    }

    /**
     * The cast throws if the container's parent does not give it RelativeLayout params; aligning
     * it to the parent's bottom makes the bottom margin count from that edge.
     */
    private fun adjustTextMessageLayout() {
        (textMessageContainer.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
    }

    private fun initFeedbackWidget() {
        // The feedback container is shown and given a widget only when the experiment is on;
        // otherwise it is gone.
        if (FeedbackExperiments.isLightFeedbackEnabled()) {
            feedbackContainer.setVisibilityVisible()
            loadWidget(LightTorlaRexFeedbackWidget::class.java, feedbackContainer)
        } else {
            feedbackContainer.setVisibilityGone()
        }
    }

    private fun initQuickComment() {
        // The container stays visible if either config is enabled and is hidden only when both are
        // off; the cold-start setting value is passed as the third argument.
        if (!DefaultQuickCommentConfig.enabled && !HotMessageConfig.enabled) {
            quickCommentContainer.setVisibilityGone()
        } else {
            quickCommentContainer.setVisibilityVisible()
            loadWidget(
                ServiceLocator.getService(IQuickCommentService::class.java).quickCommentWidgetClass,
                quickCommentContainer,
                LiveSettingKeys.LIVE_COLD_START_WIDGET_LOAD_OPT.value
            )
        }
    }

    private fun initWelfareCard() {
        // No presenter is created when the welfare feature is off or when canShowWelfareCard
        // returns false.
        if (!LiveWelfareUtils.enable || !dataCenter.canShowWelfareCard()) {
            return
        }
        // Any earlier widget reference is dropped before the new presenter takes over the
        // container.
        welfareCardWidget = null
        welfareProjectCardPresenter = WelfareAnimationHolder(
            welfareProjectCardContainer,
            WelfareCardInitializer(this),
            ClearElementLambda(this)
        )
    }

    private fun registerElementLambda() {
        // Maps each element event class to a handler built with this instance.
        registerElementEventHandler(EnabledFlag::class.java, HideTextMessageHandler(this))
        registerElementEventHandler(DialogExpandEvent::class.java, DialogExpandHandler(this))
        registerElementEventHandler(AnchorPlacement::class.java, WelfareCardLoadHandler(this))
    }

    override fun onEvent(layerEvent: LayerEvent) {
        when (layerEvent) {
            is TorlaRexStateChangeEvent -> {
                TorlaRexLogger.logInfo("request adjust by ${layerEvent.source}, change h: ${layerEvent.isLandscape}, change w ${layerEvent.isVisible}")
                // The hasMessages checks allow at most one pending message per code, so several
                // landscape events before the handler runs give one onHide call; one event can
                // queue both codes.
                if (layerEvent.isLandscape && !mainHandler.hasMessages(1001)) {
                    mainHandler.sendEmptyMessage(1001)
                }
                if (layerEvent.isVisible && !mainHandler.hasMessages(1002)) {
                    mainHandler.sendEmptyMessage(1002)
                }
            }
            is CallbackBinding -> {
                showInputMaskLayout(layerEvent)
            }
            is TorlaRexHeightEvent -> {
                updateTransparentMask(layerEvent)
            }
        }
    }

    /**
     * An explicit false setting, or no setting with a typing-comment state other than 2, keeps the
     * list visible; otherwise the callback decides.
     */
    private fun showInputMaskLayout(input: CallbackBinding) {
        val hideOnTyping: Boolean? = dataCenter.get<Boolean?>("cmd_media_room_comment_hide_on_typing", null)
        if (hideOnTyping == null) {
            // without an explicit setting the room's typing comment state decides
            if (dataCenter.room().mRoomAuthStatus?.mediaRoomTypingCommentState != 2) {
                torlaRexContainer.visibility = View.VISIBLE
                return
            }
        } else if (!hideOnTyping) {
            torlaRexContainer.visibility = View.VISIBLE
            return
        }
        // Only a callback whose success is true hides the list; a null callback or a false result
        // shows it.
        if (input.callback?.success == true) {
            torlaRexContainer.visibility = View.GONE
            TextMessageTracer.logWidgetVisibleStateChanged("room keyboard show", "GONE")
        } else {
            torlaRexContainer.visibility = View.VISIBLE
            TextMessageTracer.logWidgetVisibleStateChanged("room keyboard hide", "VISIBLE")
        }
    }

    override fun onDestroy() {
        // The parent teardown runs first, and the disposables are released even when the layer
        // never finished loading.
        super.onDestroy()
        disposables.forEach { if (!it.isDisposed) it.dispose() }
        disposables.clear()
        if (!attached) {
            return
        }
        attached = false
        textMessageAdjuster.onDestroy()
        welfareCardWidget = null
        welfareProjectCardPresenter = null
        // Removes the welfare card show entry from the shared task registry so it does not outlive
        // this layer.
        ShowTaskManager.Holder.tasks.remove("WelfareCardShow")
        torlaRexContainer.setTorlaRexTouchInterceptor(null)
    }

    override fun onChanged(keyValueData: KVData?) {
        // Null data, or data arriving while detached, is dropped.
        if (keyValueData == null || !attached) {
            return
        }

        when (keyValueData.key) {
            "cmd_live_audio_room_request_text_message_height_change" -> {
                (keyValueData.getData<Any>() as? TorlaRexStateChangeEvent)?.let {
                    // Only a payload of the expected event type is forwarded; any other payload is
                    // ignored.
                    mainHandler.post(EventPostTask(it, this))
                }
            }

            "data_paid_live_ticket_card_show" -> {
                (keyValueData.getData<Any>() as? Boolean)?.let {
                    // Any Boolean payload, true or false, posts the same task, and its value is
                    // not passed on.
                    mainHandler.post(ShowTetrominoTask(this))
                }
            }

            "cmd_live_text_visible" -> dataCenter.room().mRoomAuthStatus?.apply {
                // The visibility task is queued on the container's own message queue only when
                // chat is enabled; a non-Boolean payload reaches it as null.
                if (enableChat) {
                    textMessageContainer.post(
                        VisibilityTask(
                            this@TorlaRexTetromino,
                            keyValueData.getData<Any>() as? Boolean
                        )
                    )
                }
            }

            "cmd_multi_room_pk_state_change" -> {
                (keyValueData.getData<Any>() as? Boolean)?.let {
                    if (it != multiRoomPkActive) {
                        multiRoomPkActive = it
                        refreshTextMessageLayout()
                    }
                }
            }

            "cmd_live_request_text_message_height_change" -> {
                (keyValueData.getData<Any>() as? Int)?.let {
                    // An Int payload only triggers the update task; the number itself is not
                    // passed on.
                    mainHandler.post(TorlaRexUpdateTask(this))
                }
            }

            "data_transparent_mask" -> {
                // Runs on the calling thread, unlike the posted branches.
                keyValueData.getData<TorlaRexHeightEvent>()?.let { updateTransparentMask(it) }
            }

            "data_room_comment_status" -> dataCenter.room().mRoomAuthStatus?.apply {
                // Sets the container directly from enableChat, without going through
                // setTextMessageVisibility.
                textMessageContainer.visibility = if (!enableChat) View.GONE else View.VISIBLE
                TextMessageTracer.logWidgetVisibleStateChanged("comment_status_event", textMessageContainer.visibility.toString())
            }

            "cmd_message_filter_change_visible_state" -> {
                // The return leaves onChanged for non-anchor users, so this key affects only the
                // anchor; a non-Boolean payload counts as visible.
                if (!dataCenter.isAnchor(false)) {
                    return
                }
                if (keyValueData.getData<Any>() as? Boolean == true) {
                    setTextMessageVisibility(View.GONE)
                } else {
                    setTextMessageVisibility(View.VISIBLE)
                }
            }
        }
    }

    /**
     * Posts a lambda instead of message 1001, so the call is not merged with pending messages and
     * not checked against attached in handleMsg.
     */
    fun refreshTextMessageLayout() {
        mainHandler.post {
            textMessageAdjuster.onHide()
        }
    }

    override fun handleMsg(msg: Message) {
        if (!attached) {
            return
        }

        when (msg.what) {
            // Codes other than 1001 and 1002 are ignored.
            1001 -> textMessageAdjuster.onHide()
            1002 -> textMessageAdjuster.onShow()
        }
    }

    fun updateTransparentMask(event: TorlaRexHeightEvent) {
        transparentMap[event.key] = event.height
        // The total covers every key stored so far, not only this event's height.
        var totalHeight = 0f
        transparentMap.keys.forEach {
            totalHeight += (transparentMap[it] ?: 0f)
        }
        TextMessageTracer.logInfo("Mask Event Height:${event.height} Total Height:$totalHeight")
        // A total of zero or below turns the mask off.
        if (totalHeight <= 0) {
            torlaRexContainer.setMask(0, 0f)
        } else {
            // The fade band is 15dp as a share of the total height, for example 45px over 300px
            // gives 0.15, so the positions become 0, 0.85 and 1. A share outside (0, 1), such as
            // 45 over 30, falls back to 0.1.
            var pointHeight = ScreenUtils2.dpToPxInt(15f) / totalHeight
            if (pointHeight <= 0f || pointHeight >= 1f) {
                pointHeight = 0.1f
            }
            torlaRexContainer.apply {
                colors = intArrayOf(Color.WHITE, Color.WHITE, Color.TRANSPARENT)
                positions = floatArrayOf(0f, 1f - pointHeight, 1f)
                setMask(1, totalHeight)
                applyMask()
                invalidate()
            }
        }
    }

    override fun interceptTouchEvent(ev: MotionEvent): Boolean {
        // Interception is skipped when the slide optimization is off, the room is not a media
        // room, the page reports enabled, or the promotion right card is showing; skipping also
        // clears the stored decision.
        val skipIntercept = !LiveSettingKeys.LIVE_PUBLIC_SCREEN_AND_GESTURE_CONFLICT.value.enableSlideOptimize ||
            !dataCenter.room().isMediaRoom ||
            page.isEnabled ||
            dataCenter.get<Any?>("data_promotion_right_card_container_show", null) as? Boolean == true
        if (skipIntercept) {
            intercepting = false
            return false
        }
        // Other actions return false but leave intercepting unchanged, so isIntercepting keeps the
        // down-event decision for the rest of the gesture.
        if (ev.action != MotionEvent.ACTION_DOWN) {
            return false
        }

        // A first screen-size value below 720 picks the small-screen strip width and any other
        // picks the large one; the chosen dp value is then converted to pixels.
        val width = DisplayUtils.getScreenSize(textMessageContainer.context)[0].let {
            if (it < 720) {
                LiveSettingKeys.LIVE_PUBLIC_SCREEN_AND_GESTURE_CONFLICT.value.smallScreen
            } else {
                LiveSettingKeys.LIVE_PUBLIC_SCREEN_AND_GESTURE_CONFLICT.value.largeScreen
            }
        }.dpToPxInt()
        // A touch is claimed only in the strip at the container's right edge, for example x above
        // 960 when the container is 1080px wide and the strip is 40dp at density 3.
        intercepting = ev.x > torlaRexContainer.width - width
        return intercepting
    }

    override fun isIntercepting(): Boolean = intercepting

    /**
     * Besides the container, the value is also written to the room seat layout's visibility holder
     * when that instance exists.
     */
    fun setTextMessageVisibility(visibility: Int) {
        textMessageContainer.visibility = visibility
        RoomSeatLayout.getInstance()?.torlaRexVisibility?.value = visibility
    }
}
