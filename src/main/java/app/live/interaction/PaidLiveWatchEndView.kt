/*
 * Shows a full-size overlay on a paid live stream, either when the free preview ends (type 1) or
 * as a further state after purchase (type 2), with title, description and button text chosen per
 * type. show() is the entry point and takes effect only once per instance: it fills the texts,
 * loads a background, fades the view in, logs exposure events and then fits itself to the player's
 * render parameters. Once layout settles or the fade ends, notifyLayerShowed publishes the
 * button's on-screen rectangle and the layer type into the DataCenter. An observer registered at
 * construction reacts to ticket-grab status updates and changes the layer's buttons and flags.
 */
package app.live.interaction

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.browser.IBrowserService
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.roomplayer.IPaidLiveBusiness
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.imagepipeline.image.ImageInfo
import app.live.room.LiveRoomViewModel
import app.common.image.ImageLoader
import app.live.chatroom.proto.EndingPageConfig
import app.live.chatroom.proto.RectInfo
import app.ui.util.BlurProcessor
import app.draw.convert.LoopCountItem
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.logging.LogUtils
import app.common.util.ScreenUtils2
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.core.ServiceLocator
import app.overlay.ui.PlayerView
import app.live.ticketsale.PaidLiveUtils
import app.schema.SchemaHelper

/**
 * 付费直播 在试看 和付费状态下第三状态的view
 */
class PaidLiveWatchEndView(context: Context,
                           val dataCenter: DataCenter,
                           val roomComponentGet: RoomComponentGetter) : FrameLayout(context) {


    /**
     * 抽票状态返回前为true，此时关闭抽票面板需强制展示试看卡片
     */
    private var tempCardAllowed = true


    /**
     * 试看结束蒙层动画
     */
    var needAlphaAnimation = true

    /**
     * 结束态  1 试看结束态  2 付费状态到第三状态
     */
    private var layerType = 1

    /**
     * 此时正在自动抽票
     */
    private var autoGrabbing = false

    /**
     * 背景图是否已经初始化
     */
    private var backgroundLoaded = false

    /**
     * 是否已出示过第三状态蒙层
     */
    private var shown = false


    /**
     * Read from settings on first access and cached by lazy, so later changes to the setting are
     * not seen by this instance.
     */
    private val config by lazy {
        LiveConfigSettingKeys.LIVE_PAID_LIVE_TEMP_WATCH_CONFIG.value
    }

    /**
     * Fades the whole view from 0 to the configured end alpha over 1500 ms, and shows the tip
     * container once alpha passes 0.3; being lazy, a single animator instance is built and reused.
     */
    private val alphaAnimator by lazy {
        ValueAnimator.ofFloat(0f, config.tempEndViewAlpha).apply {
            duration = 1500
            addUpdateListener { valueAnimator ->
                alpha = valueAnimator.animatedValue as Float
                if (alpha > 0.3) {
                    findViewById<FrameLayout>(R.id.mFlPaidLiveWatchEndTipContainer).visibility = View.VISIBLE
                }
            }

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    // Posted to the container so the button's position is read after pending
                    // layout has run.
                    findViewById<FrameLayout>(R.id.mFlPaidLiveWatchEndTipContainer).post {
                        notifyLayerShowed()
                    }
                }
            })
        }
    }

    /**
     * The view starts hidden and fully transparent, so nothing appears until show() or the
     * observer changes it.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.garvinia_view_pay_perfom_temp_watch_end, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
            gravity = Gravity.CENTER_HORIZONTAL
        }
        visibility = View.GONE
        alpha = 0f
        // Null updates are ignored; any other update clears tempCardAllowed, so the grab dialog's
        // dismiss callback stops forcing the preview card. A first value of 1 (null counts as 0)
        // pings the paid-live business; any other value restores the buy-ticket texts and button.
        dataCenter.observe("paid_live_grab_ticket_status", Observer<KVData?> {
            if (it == null) return@Observer
            tempCardAllowed = false
            if (it.getData(0) ?: 0 == 1) {
                roomComponentGet.getPaidLiveBusiness()?.pingPaidLive(6, showNoticeImmediately = true)
            } else {
                findViewById<TextView>(R.id.mTvPayPerformWatchEndDesc)
                    .text = ScreenUtils2.getString(R.string.garvinia_live_paid_live_buy_ticket_tip)
                findViewById<TextView>(R.id.mBtPaidLiveGoBuyTicket)
                    .text = ScreenUtils2.getString(R.string.garvinia_live_paid_live_go_buy_ticket)
                findViewById<TextView>(R.id.mBtPaidLiveGoBuyTicket).setVisibilityVisible()

                // Refitting ends in notifyLayerShowed, so the rectangle of the now-visible button
                // is published again.
                adjustToRenderView(roomComponentGet.getRenderView())
            }
        })
    }

    /**
     * Width is capped at the screen width (1200 on a 1080-wide screen becomes 1080), while height
     * and top margin are kept. The portrait test uses the uncapped width: portrait puts the tip
     * 240 dp below the top, centred horizontally, and any other shape centres it both ways.
     */
    fun adjustLayoutParams(width: Int, height: Int, topMargin: Int) {
        LogUtils.debug("player_client_paid_live","adjustLayoutParams width : $width , height : $height , topMargin : $topMargin")
        val w = if (width > ScreenUtils2.getSystemScreenWidth()) {
            ScreenUtils2.getSystemScreenWidth()
        } else {
            width
        }
        layoutParams = LayoutParams(w, height).apply {
            this.topMargin = topMargin
        }
        val lp = if (width < height) {
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER_HORIZONTAL
                this.topMargin = ScreenUtils2.dpToPxInt(240f)
            }
        } else {
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER
            }
        }
        findViewById<LinearLayout>(R.id.mLlPaidLiveWatchEndTip).layoutParams = lp
        // Posted so the button rectangle is measured after the new layout parameters have been
        // applied.
        post {
            notifyLayerShowed()
        }
    }

    fun showBackground(renderView: PlayerView, bgUrls: List<String>?) {
        // Only the first call loads anything; the flag is set as soon as the request is issued,
        // not when it finishes, so a failed load is not retried by a later call.
        if (backgroundLoaded) return
        // A render view wider than it is tall picks the landscape URL; square or taller picks the
        // portrait one.
        var bgUrl = if (renderView.width > renderView.height) {
            config.landscapeTempWatchBgUrl
        } else {
            config.portraitTempWatchBgUrl
        }
        if (config.enableAnimateBg) {
            findViewById<HSImageView>(R.id.mIvPayPerformWatchEndBlurStream).apply {
                val draweeControllerBuilder = Fresco.newDraweeControllerBuilder()

                draweeControllerBuilder.controllerListener = object : BaseControllerListener<ImageInfo>() {
                    // If the animated background fails, the blurred images from bgUrls are loaded
                    // instead.
                    override fun onFailure(id: String?, throwable: Throwable?) {
                        loadBlurImage(bgUrls)
                    }

                    override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, anim: Animatable?) {
                        (anim as? AnimatedDrawable2)?.apply {
                            // On success the animated drawable's backend is wrapped in
                            // LoopCountItem with Int.MAX_VALUE.
                            animationBackend = LoopCountItem(animationBackend, Int.MAX_VALUE)
                        }
                    }
                }
                draweeControllerBuilder.autoPlayAnimations = true
                draweeControllerBuilder.setUri(bgUrl)

                controller = draweeControllerBuilder.build()
            }
        } else {
            loadBlurImage(bgUrls)
        }
        backgroundLoaded = true
    }

    fun loadBlurImage(list: List<String>?) {
        // With a null list nothing is requested, so the tip container is not revealed by this
        // path.
        if (list == null) return
        ImageLoader.showModelHSListener(
            findViewById<HSImageView>(R.id.mIvPayPerformWatchEndBlurStream),
            ImageModel(null, list),
            BlurProcessor(
                2,
                ScreenUtils2.getSystemScreenWidth().toFloat() / ScreenUtils2.getSystemScreenHeight(),
                object : BlurProcessor.Callback {
                    // The blur callback reveals the tip container through the container's message
                    // queue.
                    override fun onResult(bitmap: Any?) {
                        findViewById<FrameLayout>(R.id.mFlPaidLiveWatchEndTipContainer).post {
                            findViewById<FrameLayout>(R.id.mFlPaidLiveWatchEndTipContainer).setVisibilityVisible()
                        }
                    }
                })
        )
    }

    fun notifyLayerShowed() {
        // The rectangle runs from the button's top-left screen point by its width and height; a
        // button at (100, 800) sized 300×90 gives Rect(100, 800, 400, 890).
        val location = IntArray(2)
        findViewById<TextView>(R.id.mBtPaidLiveGoBuyTicket).getLocationOnScreen(location)
        val rect = Rect(location[0], location[1],
            location[0] + findViewById<TextView>(R.id.mBtPaidLiveGoBuyTicket).width,
            location[1] + findViewById<TextView>(R.id.mBtPaidLiveGoBuyTicket).height
        )
        dataCenter.put("paid_live_player_float_layer_show", RectInfo(true, layerType, rect))
        LogUtils.debug("player_client_paid_live","notifyLayerShowed  type : $layerType , btn Rect : $rect")
    }

    fun show(renderView: PlayerView, type: Int, info: WatchEndInfo) {
        // Repeat calls only make the view visible again; type, texts and background from the first
        // call stay as they were.
        if (shown) {
            if (visibility != VISIBLE) {
                visibility = VISIBLE
            }
            return
        }
        shown = true
        layerType = type
        visibility = View.VISIBLE
        autoGrabbing = false
        if (type == 1) {
            findViewById<TextView>(R.id.mTvPayPerformWatchEndTitle)
                .text = ScreenUtils2.getString(R.string.garvinia_live_paid_live_temp_watch_end)
            val ticketInfo = info.shareTicketResponse
            val url = info.shareTicketResponse?.shareTicketUrl
            // Auto-grab needs share-ticket info with tickets left, plus a URL that SchemaHelper
            // accepts; with total 10 and received 10 the buy-ticket branch runs instead.
            if (ticketInfo != null && ticketInfo.totalCount > ticketInfo.receiveCount && url != null && SchemaHelper.isSchema(url)) {
                autoGrabbing = true
                findViewById<TextView>(R.id.mTvPayPerformWatchEndDesc)
                    .text = ScreenUtils2.getString(R.string.garvinia_live_paid_live_get_ticket_tip)
                dataCenter.put("paid_live_temp_watch_button_auto_grab", true)

                findViewById<TextView>(R.id.mBtPaidLiveGoBuyTicket).setVisibilityGone()

                // The dismiss callback forces the preview card only if no grab status has arrived
                // yet, since the observer clears tempCardAllowed.
                ServiceLocator.getService(IBrowserService::class.java)?.showHybridDialog(context, Uri.parse(url), null) {
                    if (tempCardAllowed) {
                        LogUtils.debug("player_client_paid_live","sharet ticket panel dismiss")
                        dataCenter.put("paid_live_force_show_temp_watch_card", true)
                    }
                }
            } else {
                findViewById<TextView>(R.id.mTvPayPerformWatchEndDesc)
                    .text = ScreenUtils2.getString(R.string.garvinia_live_paid_live_buy_ticket_tip)
                findViewById<TextView>(R.id.mBtPaidLiveGoBuyTicket)
                    .text = ScreenUtils2.getString(R.string.garvinia_live_paid_live_go_buy_ticket)
                findViewById<TextView>(R.id.mBtPaidLiveGoBuyTicket).setVisibilityVisible()
                dataCenter.put("paid_live_temp_watch_button_auto_grab", false)
            }
        } else if (type == 2) {
            findViewById<TextView>(R.id.mTvPayPerformWatchEndTitle)
                .text = ScreenUtils2.getString(R.string.garvinia_live_paid_live_has_buy_ticket)
            findViewById<TextView>(R.id.mTvPayPerformWatchEndDesc)
                .text = info.desc
            findViewById<TextView>(R.id.mBtPaidLiveGoBuyTicket)
                .text = ScreenUtils2.getString(R.string.garvinia_live_paid_live_watch_live)
        }


        // With player blur on, a background is loaded only when texture rendering is off (setting
        // 0) or on Lollipop and below; otherwise none is loaded here. With blur off a background
        // is always loaded.
        if (config.tempWatchEndPlayerBlur) {
            if (LiveConfigSettingKeys.LIVE_SDK_TEXTURE_RENDER_ENABLE.value == 0 || Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                showBackground(renderView, info.bgUrls)
            }
        } else {
            showBackground(renderView, info.bgUrls)
        }


        // Without the animation the layer appears at once, and the rectangle is then published
        // only through adjustToRenderView.
        if (needAlphaAnimation) {
            alphaAnimator.start()
        } else {
            alpha = 1f
            findViewById<FrameLayout>(R.id.mFlPaidLiveWatchEndTipContainer).visibility = VISIBLE
        }

        // Type 1 logs the buy-ticket module exposure only when not auto-grabbing, and always logs
        // the preview-end exposure; the clean-mode flag is "1" only when the view model reports
        // true.
        if (layerType == 1) {
            if (!autoGrabbing) {
                EventTracker.getInstance().sendLog(
                    "livesdk_paidlive_buyticket_module_show", hashMapOf(
                        "ticket_id" to PaidLiveUtils.getCenterTicketId(dataCenter).toString(),
                        "ticket_sku_id" to "1",
                        "buyticket_module_form" to "paidlive_live_tryend_card",
                        "if_clear_mode" to if (LiveRoomViewModel.getOrCreate()?.isCleanMode2?.value == true) "1" else "0"
                    ),
                    Room::class.java, EventParams::class.java
                )
            }
            EventTracker.getInstance().sendLog("livesdk_live_paidlive_tryend_show", HashMap<String, String>(),
                Room::class.java, EventParams::class.java)
        }
        // Type 2 logs its own exposure event; other type values log nothing.
        if (layerType == 2) {
            EventTracker.getInstance().sendLog("livesdk_paidive_check_remind_show", HashMap<String, String>(),
                Room::class.java, EventParams::class.java)
        }
        adjustToRenderView(renderView)
    }

    /**
     * Nothing happens if the render view, its selfView or the stored VideoViewParams is missing.
     * The work is posted to the render view so its own layout parameters are current when read.
     */
    fun adjustToRenderView(renderView: PlayerView?) {
        renderView?.selfView?.post {
            dataCenter.get<VideoViewParams>("live_render_view_params", null)?.let {
                // The render view's own FrameLayout top margin wins; the stored marginTop is used
                // only when those parameters are not FrameLayout ones.
                val topMargin = (renderView?.selfView?.layoutParams as? FrameLayout.LayoutParams)?.topMargin
                    ?: it.marginTop
                adjustLayoutParams(it.width, it.height, topMargin)
            }
        }
    }

    /**
     * Both getters are asked at the moment of use and may return null, which the callers handle by
     * skipping the step.
     */
    interface RoomComponentGetter {
        fun getRenderView(): PlayerView?
        fun getPaidLiveBusiness(): IPaidLiveBusiness?
    }

    /**
     * bgUrls feeds the blurred background, desc is shown only for type 2, and shareTicketResponse
     * is read only for type 1.
     */
    class WatchEndInfo(
        val bgUrls: List<String>,
        val desc: String,
        val shareTicketResponse: IPaidLiveBusiness.PaidLiveInfo?
    )
}
