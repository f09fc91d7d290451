/*
 * Runs the landscape room's top-right banner area. It inflates a container layout, loads the
 * banner, task, predictor and short-term widgets into its child groups, and then moves or shows
 * the banner in response to layer events and bus events. onCreateView must run before
 * onLoadWidgets and onEvent, because it assigns the lateinit view groups that both of them use.
 * onLoadWidgets stores the anchor flag and the banner element. The lazy containerElement and
 * bannerWidget read these later, inside runnables posted to activityIndicator.
 */
package com.bytedance.android.livesdk.chatroom.tetris.landscape

import android.view.View
import android.view.ViewGroup
import com.bytedance.android.live.browser.jsbridge.event.RoomTopRightBannerEvent
import com.bytedance.android.live.core.tetris.layer.core.element.Element
import com.bytedance.android.live.core.tetris.layer.core.tetris.LiveTetris
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.indicator.shortterm.NewLandscapeShortTermWidget
import com.bytedance.android.livesdk.chatroom.viewmodule.ActivityTopRightBannerWidget
import com.bytedance.android.livesdk.dynamic.R as DynamicR
import com.bytedance.android.livesdk.gameguess.widget.GameGuessPredictorWidget
import com.bytedance.common.utility.UIUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import app.lifecycle.room.room
import app.lifecycle.room.isAnchor
import app.lifecycle.room.isAudienceMediaRoom
import com.bytedance.android.live.core.tetris.layer.core.event.ElementEventResolver
import com.bytedance.android.live.core.tetris.layer.core.event.LayerEvent
import ui.layout.widget.ViewFactory
import app.common.util.ScreenUtils2
import app.common.util.rx.AutoDisposeHelper
import app.common.util.setLayoutMarginLeft
import app.events.EventBus
import app.live.landscape.LandscapeStyle
import live.gameguess.predictor.PredictorUtils
import app.live.layer.LiveLayerContext
import app.common.image.LiveRoomUtils
import app.remind.ConstantEvent
import app.remind.RefreshEvent
import app.remind.ToggleOnEvent
import app.banner.task.ActivityBannerVisibilityTask
import app.banner.task.TopRightBannerEventTask
import app.live.util.listener.BannerWidgetProvider
import app.live.util.listener.LandscapeBannerViewHolder
import app.live.util.listener.PositionListener
import app.live.model3.LiveMode

class LandscapeTopRightActivityBannerTetris : LiveTetris<LiveLayerContext>(),
    ElementEventResolver {
    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
    
    /**
     * Set from layerContext.isAnchor in onLoadWidgets and false until then. Each posted runnable
     * copies it and passes the copy to LiveRoomUtils.
     */
    private var isInteractive = false
    
    private var streamType: LiveMode? = null
    
    /**
     * Built on first read. It needs activityIndicator from onCreateView, and it searches that
     * group for the widget container id. The event paths check for that id before they read this.
     */
    private val containerElementLazy = lazy<LandscapeBannerViewHolder> {
        LandscapeBannerViewHolder(activityIndicator.findViewById(R.id.activity_top_right_banner_widget_container))
    }
    
    internal val containerElement by containerElementLazy
    
    /**
     * Needs mTopRightBannerElement, which onLoadWidgets assigns. The !! throws if the element's
     * content is not a PositionListener.
     */
    private val bannerWidgetLazy = lazy<PositionListener> {
        mTopRightBannerElement.getContentAs(PositionListener::class.java)!!
    }
    
    val bannerWidget by bannerWidgetLazy
    
    private lateinit var mTopRightBannerElement: Element<*>
    
    lateinit var activityIndicator: ViewGroup
    
    private lateinit var shortTermContainer: ViewGroup
    
    private lateinit var bannerContainer: ViewGroup
    
    private lateinit var topLeftTaskBanner: ViewGroup
    
    /**
     * Lists the event classes this tetris resolves. onEvent has one when branch for each of them.
     */
    override fun resolvableEvents(): List<Class<out LayerEvent>> {
        return listOf(
            ToggleOnEvent::class.java,
            ConstantEvent::class.java,
            RefreshEvent::class.java
        )
    }
    
    override fun onCreateView(inflater: ViewFactory): View {
        return inflater.inflateView(R.layout.garvinia_layout_landscape_right_top_banner_container).apply {
            // The !! makes inflation fail at once if the layout lacks these two ids. The other two
            // lookups are assigned without a check.
            activityIndicator = findViewById<ViewGroup>(R.id.landscape_top_left_activity_banner)!!
            topLeftTaskBanner = findViewById<ViewGroup>(R.id.landscape_top_left_task_banner)!!
            shortTermContainer = findViewById(R.id.short_term_indicator_container_new)
            bannerContainer =  findViewById(R.id.banner_container)
        }
    }
    
    override fun onEvent(event: LayerEvent) {
        when (event) {
            is ToggleOnEvent -> {
                // INVISIBLE, not GONE, so the hidden indicator still takes up its space in the
                // layout.
                activityIndicator.visibility = if (event.enabled) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            }
            is ConstantEvent -> {
                // If the banner widget container is missing, the event is dropped, so the lazy
                // holder is never built against a missing view.
                if (activityIndicator.findViewById<View>(R.id.activity_top_right_banner_widget_container) == null) {
                    return
                }
                // Posting defers the work to the view's message queue. The lazy values are then
                // first read on the UI thread, after the current pass.
                activityIndicator.post {
                    val holder = containerElement
                    val widget = bannerWidget
                    val mIsInteractive = isInteractive
                    widget.onPositionChanged(8)
                    var roomTopRightBannerEvent = RoomTopRightBannerEvent()
                    roomTopRightBannerEvent.status = 1
                    roomTopRightBannerEvent.animationTime = 250
                    LiveRoomUtils.showTopRightBanner(holder, widget, roomTopRightBannerEvent, mIsInteractive)
               }
            }
            is RefreshEvent -> {
                if (activityIndicator.findViewById<View>(R.id.activity_top_right_banner_widget_container) == null) {
                    return
                }
                activityIndicator.post {
                    val holder: LandscapeBannerViewHolder = containerElement
                    val widget: PositionListener = bannerWidget
                    val mIsInteractive = isInteractive
                    // When the banner is enabled and the holder has an indicator, the indicator's
                    // width is fixed to the banner width dimension. The height is set to -2, which
                    // is WRAP_CONTENT.
                    if (LiveRoomUtils.isTopRightBannerEnabled() && holder.activityIndicator != null) {
                        UIUtils.updateLayout(
                            holder.activityIndicator,
                            ScreenUtils2.getDimensionInt(DynamicR.dimen.garvinia_room_top_right_banner_width),
                            -2
                        )
                        // A second post lets layoutTopRightBanner run only after the size change
                        // above has been applied.
                        holder.activityIndicator.post {
                            LiveRoomUtils.layoutTopRightBanner(mIsInteractive, holder, widget)
                        }
                    }
                }
            }
        }
    }
    
    override fun onLoadWidgets() {
        // These fields are set before any widget loads or any runnable is posted, so the posted
        // code reads the current room's values.
        isInteractive = layerContext.isAnchor
        streamType = layerContext.room?.streamType
        val room = layerContext.room
        val widgetClass = BannerWidgetProvider.getWidgetClass()
        // This element is what bannerWidgetLazy later resolves into a PositionListener.
        mTopRightBannerElement = loadWidget(widgetClass, activityIndicator, true)
        activityIndicator.post(ActivityBannerVisibilityTask(this, room))
        // Audience media rooms get no task banner widget.
        if (!layerContext.isAudienceMediaRoom) {
            loadWidget(
                ActivityTopRightBannerWidget::class.java,
                topLeftTaskBanner,
                true
            )
        }

        // The predictor container is looked up from tetrisView, not from activityIndicator.
        if (PredictorUtils.isGuessPredictorEnabled(layerContext.room)) {
            loadWidget(
                GameGuessPredictorWidget::class.java,
                tetrisView.findViewById<ViewGroup>(R.id.landscape_predictor_entrance_container),
                true
            )
        }

        // Bus events are dropped when the widget container is missing. Otherwise each one is
        // handed to a TopRightBannerEventTask posted on activityIndicator.
        val consumer: Consumer<RoomTopRightBannerEvent> = Consumer { event ->
            if (activityIndicator.findViewById<View?>(R.id.activity_top_right_banner_widget_container) == null) {
                return@Consumer
            }
            activityIndicator.post(TopRightBannerEventTask(this@LandscapeTopRightActivityBannerTetris, event))
        }
        // Delivery is moved onto the main thread. The subscription is bound to this tetris through
        // AutoDisposeHelper.
        EventBus.getInstance().observeMain(RoomTopRightBannerEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDisposeHelper.bind(this))
            .subscribe(consumer)

        // Only the new landscape style adds an 8 dp left margin to the banner container and loads
        // the short-term widget. That widget is the only one loaded with false as the last
        // argument.
        if (LandscapeStyle.isNewStyleEnabled()) {
            bannerContainer.setLayoutMarginLeft(ScreenUtils2.dpToPxInt(8f))
            loadWidget(
                NewLandscapeShortTermWidget::class.java,
                shortTermContainer,
                false
            )
        }
    }
}
