/*
 * Shows a paywall block over a paid episode once playback passes the free duration, and hides it
 * when the server reports that the viewer has the right to watch. An episode change from the
 * session's event hub is filtered to paidType 1 with a first item. It stores the episode, paid
 * info and item, registers the player listener, asks checkRight for the viewing right and binds
 * the tip and view-model streams into a CompositeDisposable. The player listener pauses playback
 * and shows the block once progress crosses the free limit. The reply to checkRight either records
 * the paid right and hides the block, or shows the block with a purchase hint, and it can schedule
 * a later re-check. onBind creates the disposable container before any episode arrives, and
 * onReleaseData removes listeners, callbacks, subscriptions and visibility; every method first
 * asks PatchProxy and returns its result when isSupported.
 */
package com.bytedance.android.livesdk.chatroom.vs.widget

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Typeface
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import app.common.code.helper.CommonHelpers
import app.logging.LogUtils
import app.monitor.EventReporter
import app.monitor.MonitorEvent
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.common.util.binding.LiveDataBinder
import app.common.util.dpToPxInt
import app.common.util.episode
import app.common.util.isPortrait
import app.common.util.rx.RxUtils
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.common.util.vsCompatRoom
import app.network.api.NetworkManager
import app.core.ServiceLocator
import app.events.EventBus
import app.live.room.VsPlayerContext
import app.live.events.CloseEpisodeEvent
import app.widget.host.TipDisplayer
import app.live.interaction.VideoViewParams
import app.live.vs.tasks.ValvoDorSession
import app.vs.paidhint.PaidHintView
import app.live.vsplayer.util.EpisodeAccess
import app.live.vs.listener.BlurredBackgroundCallback
import app.live.vs.listener.IgnoreErrorConsumerB
import app.live.sdk.feature.chatroom.vs.widget.LoginErrorConsumer
import app.live.sdk.feature.chatroom.vs.widget.LoginSuccessConsumer
import app.live.vs.listener.NoOpClickListener
import app.live.vs.listener.PaidBlockClickListener
import app.live.vs.listener.PaidBlockRefreshAction
import app.live.vs.listener.PaidBlockRefreshRunnable
import app.live.vs.listener.PaidBlockShowAction
import app.live.vs.listener.PaidBlockTapListener
import app.live.vs.listener.PaidBlockVisibilityConsumer
import app.live.vs.listener.PaidCollectConsumer
import app.live.vs.listener.ReplayClickListener
import app.live.sdk.feature.chatroom.vs.widget.ShowContentAction
import app.live.vs.listener.TryEndGoBuyClickListener
import app.live.listeners.HostService
import app.live.stats.EventTracker
import app.live.sdk.feature.log.LogUriHelper
import app.banner.SizeProvider
import app.live.analytics.EpisodeParams
import app.live.sdk.feature.resource.ResourcePackageManager
import app.user.model.GiftViewModelManager
import app.ui.util.DeviceUtils
import app.ui.util.ScreenUtil
import live.util2.LiveUtils
import app.live.seat.GiftEffectEvent
import app.video.model.VideoSource
import app.player.listener.CompositePlayerListener
import app.player.listener.SettingItem2
import com.bytedance.android.live.browser.IBrowserService
import com.bytedance.android.live.core.setting.SettingKey
import com.bytedance.android.live.network.response.ExtraResponse
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.api.VSPaidVideoApi
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSProgressService
import com.bytedance.android.livesdk.chatroom.widget.RoomRecyclableWidget
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import com.bytedance.android.livesdkapi.depend.model.live.episode.EpisodePaidInfo
import com.bytedance.android.livesdkapi.depend.model.live.episode.ItemDetail
import com.bytedance.ies.sdk.widgets.KVData
import com.bytedance.sysoptimizer.TypeFaceLancet
import com.bytedance.sysoptimizer.TypeFaceOptimizer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.videoshop.context.VideoContext
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import me.ele.lancet.base.annotations.Proxy
import me.ele.lancet.base.annotations.TargetClass

/**
 * Implements Observer<KVData?> so the data center can call onChanged when the render view params
 * change.
 */
class VSPaidBlockWidget(session: ValvoDorSession, episode: Episode) : RoomRecyclableWidget(), Observer<KVData?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Shared by the companion, so a font loaded for one widget is reused by every later
         * instance in the process.
         */
        @JvmField
        var customTypeface: Typeface? = null

        @Proxy("createFromFile")
        @TargetClass("android.graphics.Typeface")
        @JvmStatic
        fun loadTypeface(path: String?): Typeface? {
            // Loads a Typeface through a per-path cache when the optimizer switch is on. A cache
            // hit returns the stored face, and a successful load is stored before it is returned.
            // With the switch off, a null path, or a load that produced null, it ends in a direct
            // createFromFile call.
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(path), null, TypeFaceLancet.changeQuickRedirect, true, 118019)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Typeface?
            }
            if (TypeFaceOptimizer.getSwitch() && path != null) {
                if (TypeFaceLancet.cache.contains(path)) {
                    return TypeFaceLancet.cache.get(path) as Typeface?
                }
                val loadTypefaceInner = Typeface.createFromFile(path)
                if (loadTypefaceInner != null) {
                    TypeFaceLancet.cache.put(path, loadTypefaceInner)
                    return loadTypefaceInner
                }
            }
            return Typeface.createFromFile(path)
        }

        @JvmStatic
        fun buildDialogSchema(widget: VSPaidBlockWidget, s: String): String {
            val proxy = PatchProxy.proxy(arrayOf<Any?>(widget, s), null, changeQuickRedirect, true, 55081)
            if (proxy.isSupported) {
                return proxy.result as String
            }
            val innerProxy = PatchProxy.proxy(arrayOf<Any?>(s), widget, changeQuickRedirect, false, 55074)
            if (innerProxy.isSupported) {
                return innerProxy.result as String
            }
            // An empty setting yields "". handleBuyAction then treats that pendingSchema as empty,
            // so a purchase click does nothing on the schema branch.
            val schemaKey: SettingKey<String> = LiveConfigSettingKeys.VS_PAID_DIALOG_SCHEMA
            if (TextUtils.isEmpty(schemaKey.value)) {
                return ""
            }
            // Appends log parameters from the data center first. The first item's id, type and sku
            // are then added as query parameters, with "" for each one that is missing, plus the
            // caller's location tag such as "toast".
            val originUri = LogUriHelper.appendLogParams(Uri.parse(schemaKey.value), widget.dataCenter)
            return originUri.buildUpon()
                .appendQueryParameter("item_id", widget.paidInfo?.itemsDetail?.get(0)?.itemId ?: "")
                .appendQueryParameter("item_type", widget.paidInfo?.itemsDetail?.get(0)?.itemType?.toString() ?: "")
                .appendQueryParameter("sku_id", widget.paidInfo?.itemsDetail?.get(0)?.skuId ?: "")
                .appendQueryParameter("vs_order_location", s)
                .toString()
        }

        @JvmStatic
        fun handleTrialEnd(widget: VSPaidBlockWidget) {
            if (PatchProxy.proxy(arrayOf<Any?>(widget), null, changeQuickRedirect, true, 55108).isSupported) {
                return
            }
            if (PatchProxy.proxy(arrayOf<Any?>(), widget, changeQuickRedirect, false, 55092).isSupported) {
                return
            }
            val dataCenter = widget.dataCenter
            // Portrait closes the episode by posting CloseEpisodeEvent with the room id. Any other
            // orientation, or a null data center, posts code event 1 and leaves full screen
            // instead.
            if (dataCenter != null && isPortrait(dataCenter)) {
                val b2 = EventBus.getInstance()
                val roomId = vsCompatRoom(widget.dataCenter).roomId
                b2.post(CloseEpisodeEvent(roomId))
            } else {
                CommonHelpers.postCodeEvent(1, EventBus.getInstance())
                widget.videoContext?.exitFullScreen()
            }
        }

        @JvmStatic
        fun takeWatchedSeconds(widget: VSPaidBlockWidget): Int {
            val proxy = PatchProxy.proxy(arrayOf<Any?>(widget), null, changeQuickRedirect, true, 55078)
            if (proxy.isSupported) {
                return proxy.result as Int
            }
            val innerProxy = PatchProxy.proxy(arrayOf<Any?>(), widget, changeQuickRedirect, false, 55101)
            if (innerProxy.isSupported) {
                return innerProxy.result as Int
            }
            var result = 0
            // Computes the seconds watched since the baseline that checkRight stored in
            // lastWatchedSeconds. For example, baseline 30 and logger width 50 give 20. A baseline
            // of 0, or a logger value not above the baseline, returns the raw logger value.
            val logger = widget.dataCenter.get<SizeProvider?>("video_watch_record_logger_key", null)
            if (logger != null) {
                val watched = logger.getWidth()
                val lastWatched = widget.lastWatchedSeconds
                result = if (1 <= lastWatched && watched > lastWatched) watched - lastWatched else watched
                // Clears the baseline so a later call does not subtract it a second time. With no
                // logger present, the result stays 0 and the baseline is kept.
                widget.lastWatchedSeconds = 0
            }
            return result
        }

        @JvmStatic
        fun hideWidgetContent(widget: VSPaidBlockWidget) {
            if (PatchProxy.proxy(arrayOf<Any?>(widget), null, changeQuickRedirect, true, 55097).isSupported) {
                return
            }
            widget.hideContent()
        }

        @JvmStatic
        fun dismissTip(widget: VSPaidBlockWidget) {
            if (PatchProxy.proxy(arrayOf<Any?>(widget), null, changeQuickRedirect, true, 55098).isSupported) {
                return
            }
            widget.dismissPlayerTip()
        }

        @JvmStatic
        fun showContent(widget: VSPaidBlockWidget) {
            if (PatchProxy.proxy(arrayOf<Any?>(widget), null, changeQuickRedirect, true, 55073).isSupported) {
                return
            }
            if (PatchProxy.proxy(arrayOf<Any?>(), widget, changeQuickRedirect, false, 55107).isSupported) {
                return
            }
            // Marks the block as showing even when the view is not yet sized. The runnable in
            // updateLayoutParams reads this flag and re-shows the block after real layout params
            // arrive.
            widget.vsViewModel?.isPaidBlockShowing?.value = true
            // Shows the block only once both layout dimensions are positive. Until then, only the
            // flag above records the request.
            if (widget.contentView.layoutParams.width > 0 && widget.contentView.layoutParams.height > 0) {
                widget.contentView?.post(ShowContentAction(widget))
            }
        }

        @JvmStatic
        fun showHint(widget: VSPaidBlockWidget) {
            if (PatchProxy.proxy(arrayOf<Any?>(widget), null, changeQuickRedirect, true, 55104).isSupported) {
                return
            }
            widget.showHintDelayed()
        }

        @JvmStatic
        fun handleBuyAction(widget: VSPaidBlockWidget, action: Boolean, buyNow: Boolean) {
            if (PatchProxy.proxy(arrayOf<Any?>(widget, action, buyNow), null, changeQuickRedirect, true, 55077).isSupported) {
                return
            }
            if (PatchProxy.proxy(arrayOf<Any?>(action, buyNow), widget, changeQuickRedirect, false, 55096).isSupported) {
                return
            }
            // With action false and buyNow true, it leaves full screen and posts the paid gift
            // effect event. With action true and a non-empty pendingSchema, it opens the schema if
            // the user is logged in. The hint click passes isPortrait as action, so the two
            // branches split on orientation.
            if (!action && buyNow) {
                widget.videoContext?.exitFullScreen()
                EventBus.getInstance().post(GiftEffectEvent(1, "paid"))
            } else if (action && !TextUtils.isEmpty(widget.pendingSchema)) {
                val user = (GarviNiaSDKContext.getHostService() as HostService).user()
                if (!user.isLogin) {
                    // A logged-out user triggers loadCurrentUser. pendingSchema is not cleared on
                    // this path, so it is still set for a later call.
                    val disposable = (GarviNiaSDKContext.getHostService() as HostService).user()
                        .loadCurrentUser(widget.context, GiftViewModelManager.newBuilder().build())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(LoginSuccessConsumer.INSTANCE, LoginErrorConsumer.INSTANCE)
                    widget.disposables?.add(disposable)
                } else {
                    ServiceLocator.getService(ILiveActionHandler::class.java).handle(widget.context, widget.pendingSchema)
                    // Clears the schema after it is handled, so one click opens the purchase page
                    // only once.
                    widget.pendingSchema = ""
                }
            }
        }

        @JvmStatic
        fun updateViewRight(widget: VSPaidBlockWidget, value: Boolean) {
            if (PatchProxy.proxy(arrayOf<Any?>(widget, value), null, changeQuickRedirect, true, 55090).isSupported) {
                return
            }
            if (PatchProxy.proxy(arrayOf<Any?>(value), widget, changeQuickRedirect, false, 55083).isSupported) {
                return
            }
            // Writes the right to the view model and mirrors it into the episode's paid info as 1
            // or 0. It then logs the current paid status, or "" when absent, into the episode
            // tracking params.
            widget.vsViewModel?.hasPaidVideoRight?.value = value
            episode(widget.dataCenter).paidInfo?.viewRight = if (value) 1 else 0
            val episodeParams = EpisodeParams()
            episodeParams.payResultStatus = episode(widget.dataCenter).paidInfo?.paidStatus ?: ""
            EventTracker.of(widget.dataCenter).get(EpisodeParams::class.java)?.putAll(episodeParams.toLogMap())
        }
    }

    @JvmField
    var buyBtnHint: TextView? = null
    @JvmField
    var buyBtn: View? = null
    @JvmField
    var paidGuide: TextView? = null
    @JvmField
    var paidReplay: View? = null
    @JvmField
    var paidBlockBackIcon: View? = null
    @JvmField
    var paidBlockBackIconVertical: View? = null
    @JvmField
    var blockBlurBackground: View? = null
    @JvmField
    var paidBlockView: View? = null
    @JvmField
    var episode: Episode? = null
    @JvmField
    var paidInfo: EpisodePaidInfo? = null
    @JvmField
    var itemDetail: ItemDetail? = null
    @JvmField
    var landscape: Boolean = false
    @JvmField
    var vsViewModel: VsPlayerContext? = null
    @JvmField
    var favorited = false
    @JvmField
    var lastWatchedSeconds = 0
    @JvmField
    var disposables: CompositeDisposable? = null
    @JvmField
    var hintView: PaidHintView? = null
    @JvmField
    var playerTipService: TipDisplayer? = null
    @JvmField
    var videoContext: VideoContext? = null
    @JvmField
    var jsEventDisposable: Disposable? = null
    /**
     * The pending re-check posted on contentView. It is removed before a new one is posted and on
     * release, so at most one is queued.
     */
    private var refreshRunnable: Runnable? = null
    @JvmField
    val session: ValvoDorSession = session
    @JvmField
    var pendingSchema = ""
    @JvmField
    val jsEventName = "VSEpisodePurchased"
    @JvmField
    val tipScene = "PaidVideo"

    @JvmField
    val playerListener = object : CompositePlayerListener.EmptyPlayerListener() {
        override fun onProgressChanged(player: SettingItem2?, videoSource: VideoSource?, position: Int, duration: Int) {
            if (PatchProxy.proxy(arrayOf<Any?>(player, videoSource, position, duration), this, changeQuickRedirect, false, 55070).isSupported) {
                return
            }
            // Viewers with access to the current episode are never blocked, whatever the position.
            if (EpisodeAccess.hasCurrentEpisodeAccess(dataCenter)) {
                return
            }
            // freeDuration is scaled by 1000 to compare with position. For example, a freeDuration
            // of 60 blocks from position 60001 on, and a missing value blocks any position above
            // 0.
            if (position <= (paidInfo?.freeDuration ?: 0L) * 1000) {
                return
            }
            // Calls showContent only when the block is not visible yet, so repeated progress ticks
            // do not re-post the show action.
            if (contentView.visibility != View.VISIBLE) {
                showContent(this@VSPaidBlockWidget)
            }
            val currentContext = videoContext
            // A null context or one reporting isPlaying() gets pause(); if the same condition still holds
            // afterwards, a leak event is reported with status -1.
            if (currentContext == null || currentContext.isPlaying()) {
                videoContext?.pause()
            }
            val checkedContext = videoContext
            if (checkedContext == null || checkedContext.isPlaying()) {
                val widget = this@VSPaidBlockWidget
                val freeDuration = widget.paidInfo?.freeDuration
                if (PatchProxy.proxy(arrayOf<Any?>(widget, position, freeDuration), null, changeQuickRedirect, true, 55091).isSupported) {
                    return
                }
                if (PatchProxy.proxy(arrayOf<Any?>(position, freeDuration), widget, changeQuickRedirect, false, 55100).isSupported) {
                    return
                }
                // Reports the episode id, free duration, position and the view model's paid-right
                // holder, so playback that continues past the limit can be traced.
                MonitorEvent.MonitorEventBuilder("garvinia_vs_paid_video_leak", EventReporter.EventChannel.vs).
                setStatusCode(-1).
                addExtra("episode_id", widget.episode?.getId()).
                addExtra("free_duration", freeDuration).
                addExtra("current_duration", position).
                addExtra("view_right", VsPlayerContext.findByCenter(widget.dataCenter)?.hasPaidVideoRight).
                build().report()
            }
        }

        override fun onPlayerAttached(player: SettingItem2?, videoSource: VideoSource?) {
            if (PatchProxy.proxy(arrayOf<Any?>(player, videoSource), this, changeQuickRedirect, false, 55071).isSupported) {
                return
            }
            // A newly attached player gets the hint again through showHintDelayed.
            showHint(this@VSPaidBlockWidget)
        }
    }

    override fun onInit(objects: Array<Any?>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(objects), this, changeQuickRedirect, false, 55084).isSupported) {
            return
        }
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 55072).isSupported) {
            this.buyBtn = findViewById(R.id.buy_btn)
            this.buyBtnHint = findViewById(R.id.buy_btn_hint) as TextView?
            this.paidReplay = findViewById(R.id.paid_replay)
            this.paidBlockBackIcon = findViewById(R.id.paid_block_back_icon)
            this.paidBlockBackIconVertical = findViewById(R.id.paid_block_back_icon_vertical)
            this.blockBlurBackground = findViewById(R.id.block_blur_background)
            this.paidBlockView = findViewById(R.id.paid_block_view)
            this.paidGuide = findViewById(R.id.paid_guide) as TextView?

            if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 55087).isSupported) {
                // The buy, replay, back and vertical back views each get their own listener bound
                // to this widget.
                this.buyBtn?.setOnClickListener(PaidBlockClickListener(this))
                this.paidReplay?.setOnClickListener(ReplayClickListener(this))
                this.paidBlockBackIcon?.setOnClickListener(PaidBlockTapListener(this))
                this.paidBlockBackIconVertical?.setOnClickListener(TryEndGoBuyClickListener(this))
                // Giving the content view a click listener makes it clickable, so touches on the
                // block are consumed by it.
                this.contentView?.setOnClickListener(NoOpClickListener.INSTANCE)
            }
        }

        val callback = object : PaidHintView.Callback2 {
            override fun onHintClick() {
                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 55054).isSupported) {
                    return
                }
                // Builds the schema with location "toast" before calling handleBuyAction, because
                // that method reads pendingSchema.
                this@VSPaidBlockWidget.pendingSchema = VSPaidBlockWidget.buildDialogSchema(this@VSPaidBlockWidget, "toast")
                handleBuyAction(this@VSPaidBlockWidget, isPortrait(dataCenter), true)
                EventTracker.of(dataCenter).track("vs_video_try_toast_gobuy_click", null)
            }
        }
        val context = this.context
        if (context != null) {
            // hintView stays null without a context, and showHintDelayed then shows nothing.
            this.hintView = PaidHintView(context, callback)
        }
        // The tip service is bound to this data center and is used to anchor and hide the hint
        // under tipScene.
        this.playerTipService = ServiceLocator.getService(IVSPlayerService::class.java).provideVSPlayerTipService(this.dataCenter)
    }

    override fun onBind(objects: Array<Any?>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(objects), this, changeQuickRedirect, false, 55085).isSupported) {
            return
        }

        this.disposables = CompositeDisposable()

        session.eventHub.episodeChanged.observe(this, object : Observer<Episode?> {
            override fun onChanged(ep: Episode?) {
                if (PatchProxy.proxy(arrayOf<Any?>(ep), this, changeQuickRedirect, false, 55055).isSupported || ep == null) {
                    return
                }
                val paidInfo = ep.paidInfo
                // Only paid type 1 with a first item passes. The same checks repeat below after
                // the patch hooks, and each returns early.
                if (paidInfo == null || paidInfo.paidType != 1 || paidInfo.itemsDetail?.get(0) == null) {
                    return
                }
                val widget = this@VSPaidBlockWidget
                if (PatchProxy.proxy(arrayOf<Any?>(widget, ep), null, changeQuickRedirect, true, 55080).isSupported) {
                    return
                }
                if (PatchProxy.proxy(arrayOf<Any?>(ep), widget, changeQuickRedirect, false, 55093).isSupported) {
                    return
                }
                widget.episode = ep
                val info = ep.paidInfo ?: return
                widget.paidInfo = info
                if (info.paidType != 1) {
                    return
                }
                val detail = info.itemsDetail?.get(0) ?: return
                widget.itemDetail = detail
                widget.hintView?.paid = true
                val playerTips = widget.vsViewModel?.playerTipsReady
                // Exactly one back icon is visible. The vertical one is shown when the player tips
                // are ready, the regular one otherwise.
                if (playerTips != null && playerTips.value as Boolean) {
                    widget.paidBlockBackIcon?.setVisibilityGone()
                    widget.paidBlockBackIconVertical?.setVisibilityVisible()
                } else {
                    widget.paidBlockBackIconVertical?.setVisibilityGone()
                    widget.paidBlockBackIcon?.setVisibilityVisible()
                }
                widget.videoContext = VideoContext.getVideoContext(widget.context)
                // The hint's free duration falls back to 0 when the paid info has none.
                widget.hintView?.setFreeDuration(widget.paidInfo?.freeDuration ?: 0L)
                widget.updateLayoutParams()
                // Registers the progress and attach listener that drives blocking. onReleaseData
                // unregisters it.
                widget.videoContext?.registerVideoPlayListener(widget.playerListener)
                // Starts the server check of the viewing right for the stored episode.
                widget.checkRight()
                // Drops the previous purchase event subscription before subscribing again, so one
                // purchase event reaches one consumer.
                widget.jsEventDisposable?.dispose()
                widget.jsEventDisposable = ServiceLocator.getService(IBrowserService::class.java)
                    .registerJsEventSubscriber(widget.jsEventName)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(PaidCollectConsumer<Any>(widget), IgnoreErrorConsumerB.INSTANCE)
                widget.vsViewModel = VsPlayerContext.findByCenter(widget.dataCenter)

                val fontProxy = PatchProxy.proxy(arrayOf<Any?>(), widget, changeQuickRedirect, false, 55099)
                val shouldLoadCustomFont = if (fontProxy.isSupported) {
                    fontProxy.result as Boolean
                } else {
                    val fontPath = widget.getFontPath()
                    // The custom font is used only when its path is non-empty and the file exists
                    // on disk.
                    fontPath.length > 0 && LiveUtils.fileExists(fontPath)
                }

                // Loads the font once per process. A failure is logged and leaves the font null,
                // so the next accepted episode tries again.
                if (shouldLoadCustomFont && customTypeface == null) {
                    try {
                        customTypeface = VSPaidBlockWidget.loadTypeface(widget.getFontPath())
                    } catch (e: Exception) {
                        LogUtils.error("vs_font", e.message)
                    }
                }
                widget.buyBtnHint?.typeface = customTypeface

                // Price is divided by 100 for display. For example, 1990 becomes "19.9" in the
                // hint string.
                widget.itemDetail?.platformPriceList?.get(0)?.priceList?.get(0)?.let { money ->
                    widget.buyBtnHint?.text =
                        ScreenUtils2.getFormattedString(R.string.garvinia_vs_paid_button_hint, (money.money / 100.0f).toString())
                }
                // Replaces the CompositeDisposable; the previous one is kept inside the new one so
                // its subscriptions are still released together with this field.
                val dispose = CompositeDisposable()
                widget.disposables?.let { dispose.add(it) }
                widget.disposables = dispose

                // Every binding below is added to the new container, so the next release disposes
                // all of them together.
                if (!PatchProxy.proxy(arrayOf<Any?>(dispose), widget, changeQuickRedirect, false, 55075).isSupported) {
                    val service: IVSProgressService? = ServiceLocator.getService(IVSPlayerService::class.java)
                        .provideVSProgressService(widget.dataCenter)
                    val progressContext = service?.provideContext(widget.dataCenter)

                    // Tip visibility changes are forwarded to PaidBlockVisibilityConsumer.
                    widget.playerTipService?.getTipStyle()?.isTipsShowing?.onEvent()
                        ?.subscribe(PaidBlockVisibilityConsumer(widget))
                        ?.let { disposable ->
                            RxUtils.addTo(disposable, dispose)
                        }

                    progressContext?.blurBackgroundState?.let {
                        LiveDataBinder.bind(it, BlurredBackgroundCallback(widget))?.let { disposable ->
                            RxUtils.addTo(disposable, dispose)
                        }
                    }

                    // The view model's paid-right value drives PaidBlockShowAction, and its sync
                    // flag drives PaidBlockRefreshAction.
                    widget.vsViewModel?.hasPaidVideoRight?.let {
                        LiveDataBinder.bind(it, PaidBlockShowAction(widget))?.let { disposable ->
                            RxUtils.addTo(disposable, dispose)
                        }
                    }

                    widget.vsViewModel?.syncWidgetLoaded?.let {
                        LiveDataBinder.bind(it, PaidBlockRefreshAction(widget))?.let { disposable ->
                            RxUtils.addTo(disposable, dispose)
                        }
                    }
                }
                // Layout updates on later render param changes come through onChanged.
                widget.dataCenter.observe("live_render_view_params", widget)
                widget.showHintDelayed()
            }
        })

        // When the player tips hide (false), the hint is shown again.
        playerTipService?.getTipStyle()?.isTipsShowing?.onEvent()?.subscribe(object : Consumer<Boolean> {
            override fun accept(visible: Boolean) {
                if (!PatchProxy.proxy(arrayOf<Any?>(visible), this, changeQuickRedirect, false, 55056).isSupported && !visible) {
                    showHint(this@VSPaidBlockWidget)
                }
            }
        })?.let { disposable ->
            this.disposables?.add(disposable)
        }
    }

    override fun onReleaseData() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 55102).isSupported) {
            return
        }
        // The favorite toast is shown only once, because the flag is cleared right after.
        if (favorited) {
            ToastUtils.showToast("已为您收藏此视频，请前往收藏-影视综查看购买视频")
            favorited = false
        }
        // Release order: stop data-center callbacks, dispose subscriptions, unregister the player
        // listener, and drop the pending re-check. Only then are the block hidden, the tip
        // dismissed and the hint reset.
        dataCenter?.removeObserver(this)
        this.disposables?.dispose()
        this.disposables = null

        videoContext?.unregisterVideoPlayListener(this.playerListener)
        contentView?.removeCallbacks(refreshRunnable)
        refreshRunnable = null
        hideContent()
        dismissPlayerTip()
        hintView?.paid = false
        hintView?.reset()
        jsEventDisposable?.dispose()
        jsEventDisposable = null
    }

    override fun getLayoutId(): Int {
        return R.layout.garvinia_vs_paid_block_widget_layout
    }

    /**
     * Returns "" when the resource channel has no font path; otherwise it returns the channel path
     * joined with the font file name.
     */
    fun getFontPath(): String {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 55079)
        if (proxy.isSupported) {
            return proxy.result as String
        }
        val vsFont = ResourcePackageManager.INSTANCE.channels().getPath("vs_font")
        return if (vsFont == null || vsFont.length == 0) {
            ""
        } else {
            LiveUtils.concatStrings(vsFont, "/HYYKH85.ttf")
        }
    }

    fun hideContent() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 55082).isSupported) {
            return
        }
        // Clears the showing flag, so the updateLayoutParams runnable does not bring the block
        // back. It also releases the blur background drawable.
        VsPlayerContext.findByCenter(this.dataCenter)?.isPaidBlockShowing?.value = false
        contentView?.setVisibilityGone()
        blockBlurBackground?.background = null
    }

    fun dismissPlayerTip() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 55095).isSupported) {
            return
        }
        playerTipService?.hideTip(tipScene)
    }

    override fun onChanged(value: KVData?) {
        if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 55105).isSupported) {
            return
        }
        // Ignores any key other than the render view params.
        when (value?.key) {
            "live_render_view_params" -> updateLayoutParams()
        }
    }

    override fun onConfigurationChanged(type: Configuration?) {
        if (PatchProxy.proxy(arrayOf<Any?>(type), this, changeQuickRedirect, false, 55086).isSupported) {
            return
        }
        // A null configuration counts as portrait, since orientation 1 is the portrait constant.
        val isPortrait = (type?.orientation ?: 1) == 1
        // Resets the sync flag that is bound to PaidBlockRefreshAction before the views are
        // resized.
        vsViewModel?.syncWidgetLoaded?.value = false
        if (PatchProxy.proxy(arrayOf<Any?>(isPortrait), this, changeQuickRedirect, false, 55089).isSupported) {
            return
        }
        // Portrait uses a 36dp back icon, top margins of 13, 20 and 20 dp, and a 13dp regular
        // guide text. Landscape uses 40dp, margins of 21, 24 and 0, and 14dp bold text.
        if (isPortrait) {
            paidBlockBackIcon?.layoutParams?.apply {
                this.width = ScreenUtils2.dpToPxInt(36.0f)
                this.height = ScreenUtils2.dpToPxInt(36.0f)
            }
            (paidReplay?.let { it.layoutParams } as? ViewGroup.MarginLayoutParams)?.topMargin = ScreenUtils2.dpToPxInt(13.0f)
            (buyBtn?.let { it.layoutParams } as? ViewGroup.MarginLayoutParams)?.topMargin = ScreenUtils2.dpToPxInt(20.0f)
            (paidGuide?.let { it.layoutParams } as? ViewGroup.MarginLayoutParams)?.topMargin = ScreenUtils2.dpToPxInt(20.0f)

            paidGuide?.apply {
                // Unit 1 is the dip unit of setTextSize.
                this.setTextSize(1, 13.0f)
                this.typeface = Typeface.DEFAULT
            }
        } else {
            paidBlockBackIcon?.layoutParams?.apply {
                this.width = ScreenUtils2.dpToPxInt(40.0f)
                this.height = ScreenUtils2.dpToPxInt(40.0f)
            }
            (paidReplay?.let { it.layoutParams } as? ViewGroup.MarginLayoutParams)?.topMargin = ScreenUtils2.dpToPxInt(21.0f)
            (buyBtn?.let { it.layoutParams } as? ViewGroup.MarginLayoutParams)?.topMargin = ScreenUtils2.dpToPxInt(24.0f)
            (paidGuide?.let { it.layoutParams } as? ViewGroup.MarginLayoutParams)?.topMargin = 0
            paidGuide?.apply {
                this.setTextSize(1, 14.0f)
                this.typeface = Typeface.DEFAULT_BOLD
            }
        }
    }

    fun showHintDelayed() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 55106).isSupported) {
            return
        }

        // Shows the hint only while the episode has no access and both the tip service and
        // hintView exist.
        if (!EpisodeAccess.hasEpisodeAccess(episode)) {
            playerTipService?.let {
                val hintView = hintView
                if (hintView != null) {
                    it.showTipWithAnchor(tipScene, hintView)
                    VsPlayerContext.findByCenter(dataCenter)?.loggerHelper?.observe(ToastShowLogger)
                    // The setting is read as seconds. For example, a value of 3 runs HintAnimator
                    // after 3000 ms.
                    contentView?.postDelayed(HintAnimator(hintView), LiveConfigSettingKeys.VS_PAID_HINT_TRANSFORM_DELAY.value.toLong() * 1000L)
                }
            }
        }
    }

    fun checkRight() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 55094).isSupported) {
            return
        }

        val api = NetworkManager.getInstance().getService(VSPaidVideoApi::class.java)
        // Sends the episode id, or 0 when none is stored, and a login flag of 1 or 0. The request
        // runs on the io scheduler, and its reply is handled on the main thread.
        val disposable = api.hasRight(
            episode?.getId() ?: 0L,
            if (ServiceLocator.getService(IUserService::class.java).user().isLogin) 1L else 0L
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            object : Consumer<ExtraResponse<VSPaidVideoApi.HasRightResponse, *>> {
                override fun accept(response: ExtraResponse<VSPaidVideoApi.HasRightResponse, *>) {
                    if (PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 55067).isSupported) {
                        return
                    }
                    val responseBody = response.data
                    // A right of 1 together with op 2 grants access. Otherwise a noPermissionOp of
                    // 2 blocks playback, and any other reply leaves the block as it is.
                    if ((responseBody.paidInfo?.viewRight ?: 0) == 1 && responseBody.hasPermissionOp == 2) {
                        updateViewRight(this@VSPaidBlockWidget, true)
                        val widget = this@VSPaidBlockWidget
                        // Stores the seconds watched since the last denial in the view model
                        // before hiding the block.
                        widget.vsViewModel?.retryCount = takeWatchedSeconds(widget)
                        dismissTip(this@VSPaidBlockWidget)
                        hideWidgetContent(this@VSPaidBlockWidget)
                    } else if (responseBody.noPermissionOp == 2) {
                        val widget = this@VSPaidBlockWidget
                        // Records the watched seconds at the moment of denial as the baseline for
                        // takeWatchedSeconds.
                        widget.lastWatchedSeconds = widget.dataCenter.get<SizeProvider?>("video_watch_record_logger_key", null)?.getWidth() ?: 0
                        updateViewRight(this@VSPaidBlockWidget, false)
                        showContent(this@VSPaidBlockWidget)
                        showHint(this@VSPaidBlockWidget)
                    }

                    // refreshTime is in seconds. For example, 30 re-checks after 30000 ms, and the
                    // earlier pending re-check is removed first.
                    if (responseBody.refreshTime > 0L) {
                        contentView?.removeCallbacks(refreshRunnable)
                        val runnable = PaidBlockRefreshRunnable(this@VSPaidBlockWidget)
                        refreshRunnable = runnable
                        contentView?.postDelayed(runnable, responseBody.refreshTime * 1000L)
                    }
                }
            }, ErrorLogConsumer
        )
        disposables?.add(disposable)
    }

    fun updateLayoutParams() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 55076).isSupported) {
            return
        }
        // Extra top offset from the interaction layer; defaults to 0.
        val topMargin: Int = dataCenter.get("interaction_layer_margin_top", 0)
        // With no render params, a default is built from the screen width. For example, a width of
        // 1080 gives 1080 / 16 * 9 = 607 as its second value.
        val layoutParamsData = (dataCenter.get<Any?>("live_render_view_params")
            ?: VideoViewParams(-1, (ScreenUtil.getSystemScreenWidth() / 16.0f * 9).toInt(), 94.dpToPxInt(), 0.0f)) as VideoViewParams
        // A width of 0 or less never counts as landscape, so the default params take the other
        // branch.
        landscape = layoutParamsData.height > layoutParamsData.width && layoutParamsData.width > 0

        val layoutParams: FrameLayout.LayoutParams
        if (landscape) {
            layoutParams = FrameLayout.LayoutParams(layoutParamsData.width, layoutParamsData.height)
            layoutParams.gravity = Gravity.NO_GRAVITY
        } else {
            layoutParams = FrameLayout.LayoutParams(layoutParamsData.width, layoutParamsData.height)
            // Outside landscape the block sits below the interaction layer margin plus the render
            // params' own top margin. It is centered on wide-screen Activities.
            layoutParams.topMargin = topMargin + layoutParamsData.marginTop
            val context = this.context
            layoutParams.gravity = if (context is Activity && DeviceUtils.isWideScreen(context)) Gravity.CENTER else Gravity.NO_GRAVITY
        }

        // Posting applies the params on the UI thread after the current layout pass. A block still
        // flagged as showing but not visible is then shown again with the new size.
        contentView.post(object : Runnable {
            override fun run() {
                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 55069).isSupported) {
                    return
                }
                contentView.layoutParams = layoutParams
                val showing = vsViewModel?.isPaidBlockShowing
                if (showing != null && showing.value as Boolean) {
                    val view = contentView
                    if (view == null || view.visibility != View.VISIBLE) {
                        showContent(this@VSPaidBlockWidget)
                    }
                }
            }
        })
    }
}
