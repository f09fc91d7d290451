/*
 * Shows a web or Lynx ad banner over a paused VS player and removes it on resume. A
 * PlaybackPresenter created in onCreate drives pausePlayback and resumePlayback here.
 * pausePlayback builds or reuses a HybridCard through loadBanner and adds it into bannerView, but
 * keeps the card's view gone. onHybridViewFinished then makes it visible, caches it in pauseAdInfo
 * and calls showBanner. close hides the banner, clears that cache and releases the card. Playback
 * status reaches the page through sendEvent, which builds its JSON on an io thread and delivers it
 * on the main thread.
 */
package app.live.vs.overlay

import android.animation.Animator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import app.live.stats.ParamMerger
import app.logging.LogUtils
import app.common.util.isPortrait
import app.common.util.rx.Loader
import app.common.util.rx.AutoDisposeHelper.LifecycleConverter
import app.common.util.setVisibilityGone
import app.common.util.vsCompatRoomSafety
import app.core.ServiceLocator
import hybrid.HybridUrls
import app.hybrid.component.HybridCard
import app.live.room.HybridPageInfo
import app.live.room.VsPlayerContext
import app.live.banner.WidgetUtils
import app.vs.playerdata.VSPlayerCloseHandler
import app.live.hybrid2.HybridClosable
import app.live.episode.monitor.ApiTimer
import app.live.stats.EventTracker
import app.banner.LogParamAppender
import app.live.analytics2.DistributeSourceInfo
import live.search.params.EventParams
import com.bytedance.android.live.browser.IBrowserService
import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import androidx.lifecycle.Lifecycle
import org.json.JSONException
import org.json.JSONObject

/**
 * Serves both as the presenter's view and as a closable hybrid host. The horizontal flag is used
 * only for the is_hor query parameter, which is 0 when it is true and 1 when it is false.
 */
class VsPauseAdBannerHelper(
    val horizontal: Boolean,
    private val dataCenter: DataCenter?,
    private val context: Context?,
    val callback: Host
) : PlaybackPresenter.PlaybackView, HybridClosable {

    /**
     * Supplies the lifecycle, the log tag, the visibility gate checked before loading, closing and
     * finishing, and the converter that binds sendEvent subscriptions.
     */
    interface Host {
        fun lifecycle(): Lifecycle

        fun getTag(): String?

        fun isVisible(): Boolean

        fun <T : Any?> bindToLifecycle(): LifecycleConverter<T>
    }

    /**
     * Container the card is added into; the card is attached only when this is a ViewGroup at load
     * time.
     */
    var bannerView: View? = null
    /**
     * Last visibility reported to the page, so H5_visibilityChange is sent only when the value
     * changes.
     */
    var visible = false

    /**
     * The config values are read once at construction and fall back to empty; when both urls are
     * empty, pausePlayback never loads.
     */
    val lynxUrl: String =
        LiveConfigSettingKeys.VS_PAUSE_AD_BANNER_URL.value?.lynxUrl ?: ""

    val webUrl: String = LiveConfigSettingKeys.VS_PAUSE_AD_BANNER_URL.value?.h5Url ?: ""

    val lynxEnabled: Boolean =
        LiveConfigSettingKeys.VS_PAUSE_AD_BANNER_URL.value?.isLynx ?: false

    var bannerDelegate: PlaybackPresenter? = null

    /**
     * Looked up once from dataCenter; when it is null, the paid-block and HDR checks in
     * pausePlayback never block loading.
     */
    var vsViewModel = VsPlayerContext.findByCenter(dataCenter)

    var hybridCard: HybridCard? = null

    /**
     * Loads nothing while a paid block or the HDR guide video is showing, or while the host is not
     * visible.
     */
    override fun pausePlayback() {
        if (vsViewModel?.isPaidBlockShowing?.value == true) {
            return
        }
        if (vsViewModel?.isHDRGuideVideoShow?.value == true) {
            return
        }
        if (callback.isVisible() && (!TextUtils.isEmpty(webUrl) || !TextUtils.isEmpty(lynxUrl))) {
            // Clears the container's old children first; the card itself is released only when it
            // is not cached in pauseAdInfo.
            releaseHybridComponent(bannerView)
            loadBanner()
        } else {
            logD("banner url is empty")
        }
    }

    /**
     * Closes only while the host is visible, so the banner state stays unchanged when playback
     * resumes off screen.
     */
    override fun resumePlayback() {
        if (!callback.isVisible()) {
            return
        }
        close()
    }

    override fun getDataCenter(): DataCenter? {
        return dataCenter
    }

    override fun getContext(): Context? {
        return context
    }

    override fun getLifecycle(): Lifecycle {
        return callback.lifecycle()
    }

    override fun getLogTag(): String? {
        return callback.getTag()
    }

    @SuppressLint("InflateParams", "SetTextI18n")
    override fun showError(exception: Throwable) {
        WidgetUtils.logError(this, exception)
    }

    /**
     * No loader is supplied; subscriptions here bind through the host's
     * bindToLifecycle instead.
     */
    override fun <T : Any?> createLoader(): Loader<T>? {
        return null
    }

    /**
     * Sends {"type":"app","args":{"foreground":…}} to the page; JSON errors are swallowed, and
     * nothing is sent without a card.
     */
    fun sendAppStateChange(foreground: Boolean) {
        if (hybridCard != null) {
            val jsParam = JSONObject()
            try {
                val data = JSONObject()
                data.put("foreground", foreground)
                jsParam.put("type", "app")
                jsParam.put("args", data)
                hybridCard?.sendJsEvent("H5_appStateChange", jsParam)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Starts the playback presenter, which turns play and pause events into resumePlayback and
     * pausePlayback here.
     */
    fun onCreate() {
        bannerDelegate = PlaybackPresenter().also {
            it.dataCenter = dataCenter
            it.attachView(this)
        }
    }

    /** Stops the playback presenter started in onCreate. */
    fun releaseBanner() {
        bannerDelegate?.detachView()
        bannerDelegate = null
    }

    /**
     * Always re-adds the chosen card at index 0 of bannerView and sends an "init" event, whether
     * the card was reused or new.
     */
    fun loadBanner() {
        // Reuse the cached card when it was built for the same urls
        val pageInfo = vsViewModel?.pauseAdInfo?.value
        // A cache hit needs at least one cached url to be non-empty and both cached urls to equal
        // the current config urls.
        hybridCard = if (pageInfo != null &&
            (!TextUtils.isEmpty(pageInfo.h5Url) || !TextUtils.isEmpty(pageInfo.lynxUrl)) &&
            TextUtils.equals(
                pageInfo.h5Url,
                webUrl
            ) &&
            TextUtils.equals(
                pageInfo.lynxUrl,
                lynxUrl
            )
        ) {
            // The cached orientation flag is compared with the current isPortrait value; on a
            // mismatch it is updated (true when unknown) and the page gets a roomHorizontalChange
            // event.
            val isPortraitCache = pageInfo.enabled
            if (isPortraitCache != vsViewModel?.isPortrait?.value) {
                pageInfo.enabled = vsViewModel?.isPortrait?.value ?: true
                this.notifyHorizontalChange(pageInfo.hybridCard)
            }
            pageInfo.hybridCard
        } else {
            // The Lynx url is used only when both the config isLynx flag and LYNX_BANNER_ENABLED
            // are true; otherwise the H5 url is used.
            val openSchemeFinal = if (lynxEnabled && LiveConfigSettingKeys.LYNX_BANNER_ENABLED.value == true) lynxUrl else webUrl

            // Log params are appended first, then user_id, room_id, anchor_id and is_hor; for
            // example, horizontal=true gives is_hor=0.
            val retentionUrl = LogParamAppender.append(Uri.parse(openSchemeFinal), dataCenter).buildUpon()
                .appendQueryParameter(
                    "user_id",
                    GarviNiaSDKContext.getHostService().user().currentUserId.toString()
                )
                .appendQueryParameter("room_id", roomId.toString())
                .appendQueryParameter("anchor_id", anchorId.toString())
                .appendQueryParameter("is_hor", if (this.horizontal) "0" else "1")
                .toString()

            val isLynxUrl = lynxEnabled && LiveConfigSettingKeys.LYNX_BANNER_ENABLED.value == true
            // The timer starts before the card is created and goes to the load callback; its
            // second argument is true for H5 loads.
            val apiTimer = ApiTimer("garvinia_vs_pause_ad_banner", !isLynxUrl).apply { markStart() }
            // A Lynx card is tried only for an Activity context; a null result falls back to an H5
            // card, and a non-Activity context yields no card at all.
            val renderCard = if (isLynxUrl && context is Activity) {
                ServiceLocator.getService(IBrowserService::class.java)
                    .getHybridCard(
                        context,
                        HybridUrls.toLynxScheme(retentionUrl),
                        BannerLoadCallback(this, apiTimer, retentionUrl)
                    )
            } else {
                null
            }
            val card = renderCard
                ?: if (context is Activity) {
                    ServiceLocator.getService(IBrowserService::class.java).getHybridCard(
                        context,
                        HybridUrls.toH5Scheme(retentionUrl),
                        BannerLoadSuccess(this, apiTimer, retentionUrl)
                    )
                } else null

            // Only WebView-backed cards get a transparent background and a "close" JS method
            // routed to VSPlayerCloseHandler.
            if (card?.hybridView is WebView) {
                card?.hybridView?.setBackgroundColor(Color.TRANSPARENT)
                card?.registerMethod("close", VSPlayerCloseHandler(this))
            }
            // Stays hidden until onHybridViewFinished shows it, so a half-loaded page is never
            // displayed.
            card?.hybridView?.setVisibilityGone()
            card?.loadUrl(retentionUrl, null)
            logD("load url: $retentionUrl")
            card
        }

        // -1 is MATCH_PARENT for both dimensions; index 0 puts the card beneath the container's
        // other children.
        hybridCard?.layoutParams = FrameLayout.LayoutParams(-1, -1)
        hybridCard?.let {
            (bannerView as? ViewGroup)?.addView(it, 0)
            this.sendEvent("init", 0L, 1.0f, JSONObject())
        }
    }

    /**
     * is_horizontal is 0 in portrait and 1 otherwise, which includes the case where dataCenter is
     * null.
     */
    private fun notifyHorizontalChange(card: HybridCard) {
        val data = JSONObject()
        data.put("is_horizontal", if (dataCenter != null && isPortrait(dataCenter)) 0 else 1)
        card.sendJsEvent("roomHorizontalChange", data)
    }

    /**
     * Hides the banner only when the view exists, is not already GONE and a card exists; alpha
     * goes to 0 and the hide steps run at once, with no animation.
     */
    override fun close() {
        if (this.bannerView != null && bannerView?.visibility != View.GONE && hybridCard != null) {
            logD("setHybridComponentGone;withAnim=false, view=" + bannerView?.hashCode())
            val hiddenRunnable =
                Runnable {
                    bannerView?.setVisibilityGone()
                    // Runs after setVisibilityGone, so the visibility check in setVisibleState
                    // passes and the page is told false.
                    this@VsPauseAdBannerHelper.setVisibleState(false)
                    vsViewModel?.isAdBannerShowing?.value = false
                    val videoService = ServiceLocator.getService(IVSPlayerService::class.java)
                    dataCenter?.let { videoService?.provideVSPlayerViewControlService(it) }?.setWidgetsVisible(false)
                    logD("setHybridComponentGone; anim end, view=" + bannerView?.hashCode())
                }
            bannerView?.alpha = 0f
            hiddenRunnable.run()
        }

        // Cleared before releasing because releaseHybridComponent keeps any card that is still
        // cached.
        vsViewModel?.pauseAdInfo?.value = null

        releaseHybridComponent(bannerView)
    }

    /**
     * Acts only when the requested value matches the container's real VISIBLE state and differs
     * from visible; for example, after the container is hidden, visible=true changes to false and
     * the event is sent.
     */
    fun setVisibleState(value: Boolean) {
        if ((bannerView?.visibility == View.VISIBLE) == value) {
            if (value != visible) {
                visible = value
                val data = JSONObject()
                try {
                    data.put("visible", value)
                    hybridCard?.sendJsEvent("H5_visibilityChange", data)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Does nothing while the host is hidden or the card has no view; otherwise it shows the view,
     * caches the card with both urls and the current orientation, then shows the banner without
     * animation.
     */
    fun onHybridViewFinished() {
        logD("on hybrid view page finished")
        if (callback.isVisible()) {
            if (hybridCard?.hybridView != null) {
                bannerDelegate?.sendBannerVisibleExpressEvent()
                hybridCard?.hybridView?.setVisibility(View.VISIBLE)
                hybridCard?.let {
                    vsViewModel?.pauseAdInfo?.value = HybridPageInfo(
                        webUrl,
                        lynxUrl,
                        it,
                        dataCenter != null && isPortrait(dataCenter)
                    )
                }

                showBanner(withAnim = false)
            }
        }
    }

    /**
     * Is 0 without a dataCenter; VS videos take the episode owner, and other rooms take the owner
     * of data_room, each defaulting to 0.
     */
    val anchorId: Long
        get() = if (dataCenter == null) {
            0L
        } else if (vsViewModel?.isVSVideo?.value == true) {
            vsViewModel?.episode?.value?.ownerUserId ?: 0L
        } else {
            dataCenter?.get<Room?>("data_room", null)?.ownerUserId ?: 0L
        }

    /**
     * Falls back to 0 when any step of the chain is null.
     */
    val episodeId: Long
        get() = this.dataCenter?.vsCompatRoomSafety()?.getEpisodeDetail()?.episodeId ?: 0L

    val roomId: Long
        get() = if (dataCenter == null) {
            0L
        } else if (vsViewModel?.isVSVideo?.value == true) {
            vsViewModel?.episode?.value?.roomId ?: 0L
        } else {
            dataCenter?.get<Room?>("data_room", null)?.id ?: 0L
        }

    /**
     * Sends {"type","data":{episode_id,room_id,time_point,extra},"log"} as H5_roomStatusChange;
     * errors are ignored, and nothing is sent when the card is gone by delivery time.
     */
    override fun sendEvent(type: String, timePoint: Long, value: Float, extra: JSONObject) {
        Single.just(extra)
            .observeOn(Schedulers.io())
            .map { input ->
                JSONObject().also {
                    it.put("type", type)

                    val data = JSONObject()
                    data.put("episode_id", episodeId.toString())
                    data.put("room_id", roomId.toString())
                    data.put("time_point", timePoint)
                    data.put("extra", input)

                    it.put("data", data)

                    it.put("log", generateLogExtra())
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(callback.bindToLifecycle())
            .subscribe({ data ->
                hybridCard?.let {
                    it.sendJsEvent("H5_roomStatusChange", data)
                    // Prints the time point as minutes:seconds, so 125 is logged as 2:5.
                    logD("notify vs play event, type: $type, time point: ${timePoint / 60}:${timePoint % 60}")
                    logD("notify vs play event, data: $data")
                }
            }, { })
    }

    /**
     * Returns an empty object without a dataCenter; the entry params come only from a
     * DistributeSourceInfo filter, and missing keys stay empty.
     */
    private fun generateLogExtra(): JSONObject {
        return JSONObject().also {
            if (dataCenter != null) {
                val logFilter = EventTracker.getInstance().getFilter(EventParams::class.java)
                var enterFromMerge = ""
                var enterMethod = ""
                if (logFilter is DistributeSourceInfo) {
                    var enterFrom: String? = ""
                    var source: String? = ""
                    if (logFilter.params.containsKey("enter_from")) {
                        enterFrom = logFilter.params["enter_from"]
                    }
                    if (logFilter.params.containsKey("source")) {
                        source = logFilter.params["source"]
                    }
                    val mergeParams = HashMap<String, String>()
                    // Fills enter_from_merge and enter_method from enter_from and source; absent
                    // results become empty strings.
                    ParamMerger.merge(enterFrom, source, mergeParams)
                    enterFromMerge = mergeParams["enter_from_merge"] ?: ""
                    enterMethod = mergeParams["enter_method"] ?: ""
                }

                it.put("enter_from_merge", enterFromMerge)
                    .put("enter_method", enterMethod)
                    .put("event_page", "live_detail")
                    .put("room_id", roomId.toString())
                    .put("anchor_id", anchorId.toString())
                    .put("episode_id", episodeId.toString())

                // request_id and log_pb are added only when data_room holds a Room.
                val room: Room? = dataCenter.get("data_room", null)
                if (room != null) {
                    it.put("request_id", room.requestId).put("log_pb", room.log_pb)
                }
            }
        }
    }

    /**
     * Always empties the given container; the card is released and dropped only when pauseAdInfo
     * holds nothing, so a cached card survives a reload.
     */
    fun releaseHybridComponent(view: View?) {
        logD("release hybrid component")
        (view as? ViewGroup)?.removeAllViews()
        if (vsViewModel?.pauseAdInfo?.value == null) {
            hybridCard?.release()
            hybridCard = null
        }
    }

    /**
     * Returns early when anything needed is missing or the container is already VISIBLE, so repeat
     * calls do not re-run the show steps.
     */
    fun showBanner(withAnim: Boolean) {
        if (this.dataCenter == null || this.hybridCard == null || this.bannerView == null || this.bannerView?.visibility == View.VISIBLE) {
            return
        }

        this.bannerView?.visibility = View.VISIBLE
        hybridCard?.hybridView?.let { UIUtils.setViewVisibility(it, View.VISIBLE) }
        // When animated, it fades to alpha 1 over 300 ms, and the visible state, the banner flag
        // and the player widgets update only on animation end; a cancel only logs.
        if (withAnim) {
            this.bannerView?.animate()?.alpha(1f)?.setDuration(300)
                ?.setListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        bannerView?.alpha = 1f
                        this@VsPauseAdBannerHelper.setVisibleState(true)
                        vsViewModel?.isAdBannerShowing?.value = true
                        val videoService =
                            ServiceLocator.getService(IVSPlayerService::class.java)
                        videoService?.provideVSPlayerViewControlService(dataCenter)?.setWidgetsVisible(true)
                        logD("setHybridComponentVisible; anim finish, view=" + bannerView?.hashCode())
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        logD("setHybridComponentVisible; anim cancel, view=" + bannerView?.hashCode())
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }
                })
        } else {
            // Without animation, the same state, flag and widget updates happen at once.
            this.bannerView?.alpha = 1f
            this@VsPauseAdBannerHelper.setVisibleState(true)
            vsViewModel?.isAdBannerShowing?.value = true
            val videoService = ServiceLocator.getService(IVSPlayerService::class.java)
            videoService?.provideVSPlayerViewControlService(dataCenter)?.setWidgetsVisible(true)
            logD("setHybridComponentVisible; anim false, view=" + bannerView?.hashCode())
        }
    }

    private fun logD(message: String) {
        LogUtils.debug("VSPauseAdBannerHelper", message)
    }
}
