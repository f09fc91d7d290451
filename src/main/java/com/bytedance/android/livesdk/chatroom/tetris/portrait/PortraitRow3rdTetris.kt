/*
 * Builds one row of the portrait room's top layer: it inflates a container with slots for
 * short-term, debug, predictor, activity-banner and task indicators, then loads a widget into each
 * slot. onCreateView must run first, because it assigns the lateinit views and the banner view
 * holder that the other methods use. onLoadWidgets loads the top-right banner element that backs
 * topRightHolder and subscribes to RoomTopRightBannerEvent on the main thread. onEvent handles
 * three layer events: it either hides the banner or posts layout work onto the banner view.
 */
package com.bytedance.android.livesdk.chatroom.tetris.portrait

import android.view.View
import android.view.ViewGroup
import app.banner.tetris.Row3rdBannerVisibilityTask
import app.common.image.LiveRoomUtils
import app.common.image.messageManagerOf
import app.common.util.LocalTestUtils
import app.common.util.ScreenUtils2
import app.common.util.rx.AutoDisposeHelper
import app.common.util.setLayoutWidth
import com.bytedance.android.livesdk.config.LiveSettingKeys
import app.event3.findViewModel
import app.events.EventBus
import app.lifecycle.room.RoomContext
import app.lifecycle.room.room
import app.lifecycle.room.isAnchor
import app.lifecycle.room.isAudienceMediaRoom
import app.live.feature.LiveFeatureFlags
import app.live.layer.LiveLayerContext
import app.live.message.GamePresentUpdateMessage
import app.live.model3.PlayMode
import app.live.room.LiveRoomViewModel
import app.live.sdk.core.room.widget.isScreenRecordOrThirdParty
import app.live.util.listener.BannerWidgetProvider
import app.live.util.listener.PortraitBannerViewHolder
import app.live.util.listener.PositionListener
import app.remind.ConstantEvent
import app.remind.RefreshEvent
import app.remind.ToggleOnEvent
import com.bytedance.android.live.browser.jsbridge.event.RoomTopRightBannerEvent
import com.bytedance.android.live.core.tetris.layer.core.element.Element
import com.bytedance.android.live.core.tetris.layer.core.tetris.LiveTetris
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.indicator.shortterm.PortraitShortTermIndicatorWidget
import com.bytedance.android.livesdk.chatroom.viewmodule.DebugTopRightBannerWidget
import com.bytedance.android.livesdk.chatroom.viewmodule.ActivityTopRightBannerWidget
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.gameguess.widget.GameGuessPredictorWidget
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import live.gameguess.predictor.PredictorUtils
import com.bytedance.android.live.core.tetris.layer.core.event.ElementEventResolver
import com.bytedance.android.live.core.tetris.layer.core.event.LayerEvent
import ui.layout.widget.ViewFactory

/**
 * resolvableEvents lists the three event types that onEvent handles.
 */
class PortraitRow3rdTetris : LiveTetris<LiveLayerContext>(), ElementEventResolver {
    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    /**
     * Set from the anchor flag in onLoadWidgets and false until then. Besides controlling banner
     * animation, a false value lets the game-guess branch in onLoadWidgets run.
     */
    private var shouldAnimateBanner = false

    /**
     * Assigned from the layer context in onLoadWidgets, so it is null before that call.
     */
    var dataCenter: DataCenter? = null

    private lateinit var bannerViewHolder: PortraitBannerViewHolder

    private lateinit var topRightBannerElement: Element<*>

    /**
     * Resolved on first read, so nothing may read topRightHolder before onLoadWidgets assigns
     * topRightBannerElement. The !! throws if the element's content is not a PositionListener.
     */
    private val topRightHolderLazy = lazy { topRightBannerElement.getContentAs(PositionListener::class.java)!! }

    /**
     * The lazy delegate caches the first result, so every later read returns the same listener.
     */
    private val topRightHolder: PositionListener by topRightHolderLazy

    private lateinit var shortTermIndicatorView: ViewGroup

    private lateinit var debugIndicatorView: ViewGroup

    private lateinit var predictorContainer: ViewGroup

    /**
     * Live room topright banner.
     */
    lateinit var activityBannerView: ViewGroup

    /**
     * Holds the isScreenRecordOrThirdParty result from onLoadWidgets. It keeps its old value when
     * no view model is found.
     */
    private var gameGuessActive = false
    private lateinit var taskIndicatorView: ViewGroup

    override fun resolvableEvents(): List<Class<out LayerEvent>> =
        listOf(ToggleOnEvent::class.java, ConstantEvent::class.java, RefreshEvent::class.java)

    /**
     * Each slot is looked up by id and stored for onLoadWidgets and onEvent.
     */
    override fun onCreateView(inflater: ViewFactory): View {
        val view = inflater.inflateView(R.layout.garvinia_layout_top_indicator_container)
        shortTermIndicatorView = view.findViewById(R.id.short_term_indicator_container)
        debugIndicatorView = view.findViewById(R.id.debug_indicator_container)
        predictorContainer = view.findViewById(R.id.predictor_entrance_container)
        activityBannerView = view.findViewById(R.id.activity_indicator_container)
        taskIndicatorView = view.findViewById(R.id.task_indicator_container)
        val leftView = view.findViewById<View>(R.id.garvinia_space)
        val rightView = view.findViewById<View>(R.id.garvinia_space2)
        LiveFeatureFlags.isLiveNavEnabled()
        // Both spacers get the same pad margin width. The right spacer is later resized by the
        // ConstantEvent and RefreshEvent handlers.
        leftView.setLayoutWidth(ScreenUtils2.getDimensionInt(R.dimen.garvinia_pad_left_right_margin))
        rightView.setLayoutWidth(ScreenUtils2.getDimensionInt(R.dimen.garvinia_pad_left_right_margin))

        // The holder groups the task indicator, activity banner and right spacer so that
        // LiveRoomUtils can lay them out together.
        bannerViewHolder = PortraitBannerViewHolder(taskIndicatorView, activityBannerView, rightView)
        return view
    }

    override fun onEvent(layerEvent: LayerEvent) {
        when {
            layerEvent is ToggleOnEvent -> {
                // INVISIBLE hides the banner but keeps its space in the layout, unlike GONE.
                activityBannerView.visibility = View.INVISIBLE
            }
            layerEvent is ConstantEvent -> {
                // The posted block runs later on the view's queue, which lets pending layout
                // finish first. It reads topRightHolder, so it relies on onLoadWidgets having run.
                activityBannerView.post {
                    val holder = topRightHolder
                    val position = 8
                    val rightSpaceView = bannerViewHolder.rightSpaceView
                    if (rightSpaceView != null) {
                        UIUtils.updateLayout(
                            rightSpaceView,
                            ScreenUtils2.getDimensionInt(com.bytedance.android.livesdk.dynamic.R.dimen.garvinia_live_room_indicator_space_right),
                            -1
                        )
                    }
                    holder.onPositionChanged(position)
                    val positionEvent = RoomTopRightBannerEvent()
                    // The locally built event has status 1 and a 250 ms animation time. It goes
                    // through the same showTopRightBanner call as bus events in onLoadWidgets.
                    positionEvent.status = 1
                    positionEvent.animationTime = 250L
                    LiveRoomUtils.showTopRightBanner(
                        bannerViewHolder,
                        holder,
                        positionEvent,
                        shouldAnimateBanner
                    )
                }
            }
            layerEvent is RefreshEvent -> {
                activityBannerView.post {
                    val holder = topRightHolder
                    // The animate flag is read when the posted block runs, not when the event
                    // arrives.
                    val animate = shouldAnimateBanner
                    val activityIndicator = bannerViewHolder.activityIndicator
                    val rightSpaceView = bannerViewHolder.rightSpaceView
                    // Work happens only when the top-right banner is enabled and both holder views
                    // exist; otherwise the event does nothing.
                    if (LiveRoomUtils.isTopRightBannerEnabled() && activityIndicator != null && rightSpaceView != null) {
                        UIUtils.updateLayoutMargin(
                            activityIndicator,
                            -3,
                            -3,
                            0,
                            -3
                        )
                        // After the spacer's layout is set to 0, 0, the banner layout is posted on
                        // the spacer so that it runs after the size change is queued.
                        UIUtils.updateLayout(rightSpaceView, 0, 0)
                        rightSpaceView.post {
                            LiveRoomUtils.layoutTopRightBanner(
                                animate,
                                bannerViewHolder,
                                holder
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onLoadWidgets() {
        // Anchors get an animated banner. Audiences get false, which also opens the game-guess
        // branch below.
        shouldAnimateBanner = layerContext.isAnchor
        dataCenter = layerContext.dataCenter
        layerContext.isAudienceMediaRoom
        loadWidget(
            PortraitShortTermIndicatorWidget::class.java,
            shortTermIndicatorView,
            LiveSettingKeys.LIVE_COLD_START_WIDGET_LOAD_OPT.value
        )
        val room = layerContext.room
        if (room != null && !room.isMediaRoom) {
            // The task indicator widget loads only for a known, non-media room; a null room skips
            // it.
            loadWidget(ActivityTopRightBannerWidget::class.java, taskIndicatorView, true)
        }
        // The returned Element is kept so that topRightHolder can read its content as a
        // PositionListener.
        topRightBannerElement = loadWidget(
            BannerWidgetProvider.getWidgetClass(),
            activityBannerView,
            LiveSettingKeys.LIVE_COLD_START_WIDGET_LOAD_OPT.value
        )
        // The visibility task receives this tetris and the room, which may be null, and runs after
        // work already queued on the banner view.
        activityBannerView.post(Row3rdBannerVisibilityTask(this, room))

        // The subscription is bound to this tetris through AutoDisposeHelper. Each event calls
        // showTopRightBanner with the current animate flag.
        EventBus.instance.observeMain(RoomTopRightBannerEvent::class.java).observeOn(AndroidSchedulers.mainThread()).`as`(
            AutoDisposeHelper.bind(this)
        ).subscribe(
            Consumer { event: RoomTopRightBannerEvent ->
                LiveRoomUtils.showTopRightBanner(
                    bannerViewHolder,
                    topRightHolder,
                    event,
                    shouldAnimateBanner
                )
            }
        )
        if (!shouldAnimateBanner) {
            val context: RoomContext = layerContext
            // The view model is looked up by the data center's hash code; a null data center gives
            // a null key.
            val viewModel = context.dataCenter?.hashCode().findViewModel<LiveRoomViewModel>()
            // The also block runs only when a view model exists, so it stores the check's result
            // before the if uses it.
            if (viewModel != null && isScreenRecordOrThirdParty(context.room, viewModel).also {
                    gameGuessActive = it
                }) {
                val room = viewModel.currentRoom.value
                // A pending WGAMEX game info is posted as a message once, then cleared from the room.
                room.gameExtraInfo?.run {
                    when {
                        // Any other game kind maps to null, so the let block is skipped and the
                        // info stays on the room.
                        gameKind != PlayMode.WGAMEX.type -> null
                        else -> this
                    }
                }?.let {
                    // If no message manager is found, the message is not inserted, but the info is
                    // still cleared on the next line.
                    messageManagerOf(viewModel)?.insertMessage(GamePresentUpdateMessage.fromPresent(it), true)
                    room.gameExtraInfo = null
                }
                // The predictor slot is shown and filled only on this audience path, when the
                // predictor is enabled for the room.
                if (PredictorUtils.isGuessPredictorEnabled(room)) {
                    predictorContainer.visibility = View.VISIBLE
                    loadWidget(GameGuessPredictorWidget::class.java, predictorContainer, false)
                }
            }
        }
        // The debug banner loads only when both the local-test check and the debug banner setting
        // are true.
        if (LocalTestUtils.isLocalTest2() && LiveConfigSettingKeys.LIVE_SHOW_DEBUG_BANNER.value) {
            loadWidget(
                DebugTopRightBannerWidget::class.java,
                debugIndicatorView,
                false
            )
        }
    }
}
