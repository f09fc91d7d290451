package app.vs.widget.bridge

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import app.accessibility.widget.setAccessibilityText
import app.controller.DebugUtils
import app.common.util.MainThreadUtils
import app.common.util.isPortrait
import app.common.util.setVisibilityGone
import app.common.util.vsCompatRoomSafety
import app.core.ServiceLocator
import app.hybrid.HybridView
import androidx.lifecycle.Lifecycle
import app.live.banner.WidgetUtils
import app.live.chatroom.proto.BannerInRoomCollection.BannerInfo
import app.live.episode.monitor.ApiTimer
import app.common.util.rx.Loader
import app.live.hybrid3.LynxThreadStrategy
import com.bytedance.android.live.core.tetris.layer.core.event.CastStateObserver
import app.live.list.model.TorlaRexHeightEvent
import app.live.listeners.HostService
import app.live.uplink.GsonHolder
import app.live.stats.EventTracker
import app.banner.LogParamAppender
import live.search.params.EventParams
import app.live.analytics2.DistributeSourceInfo
import app.live.message.InRoomBannerMessage
import app.live.message.VsInteractiveMessage
import app.live.room.BannerHybridHolder
import app.live.room.KeyValueStore
import app.live.room.VsPlayerContext
import app.live.room.pager.item.TaskFlow
import app.live.stats.ParamMerger
import app.user.model2.GradeHolder
import app.live.vs.progress.VSUIConfig
import app.live.vsplayer.util.VsProgressHelper
import app.lynx.LynxHybridView
import app.common.util.rx.AutoDisposeHelper.LifecycleConverter
import app.interactive.store.InteractiveLogger
import com.bytedance.android.live.browser.IBrowserService
import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import live.util2.LiveUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * Binds the VS interactive presenter to a HybridView inside the
 * live streaming room, managing the panel lifecycle, data routing to the
 * H5 side, and JS bridge registration.
 */
class FlowContract(
    private val isHorizontal: Boolean,
    private val dataCenter: DataCenter?,
    private val context: Context,
    private val callback: BannerHost
) : VsInteractivePresenter.VsInteractiveView {

    /**
     * Target of every JS event built in this class. showBanner assigns it, even to null when no
     * view could be created. releaseHybrid clears it only when no BannerHybridHolder is stored.
     * Callers always reach it through ?., so sends made while it is null do nothing.
     */
    var hybridView: HybridView? = null
    /**
     * Set by initPresenter and read by showBanner, which uses the presenter's presence to build
     * the page URL. onHybridPageFinished also reads it to schedule checkDotOnFirstPlay.
     * onDestroyPresenter detaches it but leaves the field set.
     */
    var presenter: VsInteractivePresenter? = null
    /**
     * Copied once from the player context's interactiveStorage cell in initPresenter. It stays
     * null when no VsPlayerContext is found, and it does not follow later values of that cell.
     */
    var interactiveStorage: KeyValueStore<String, String>? = null

    /**
     * Builds {"url": url} and sends it as H5_VSVoteListClosed after logging it and showing a debug
     * toast. If put throws, the exception is only printed and the object is still sent without the
     * url.
     */
    fun sendVoteListClosed(url: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(url), this, changeQuickRedirect, false, 51192).isSupported) {
            return
        }
        val json = JSONObject()
        try {
            json.put("url", url)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        InteractiveLogger.logInfo("H5_VSVoteListClosed: url: $url")
        InteractiveLogger.showDebugToast("vs panel close event", url)
        hybridView?.sendJsEvent("H5_VSVoteListClosed", json)
    }

    /**
     * Only hands the throwable to WidgetUtils.logError with this instance; nothing is shown to the
     * user or sent to the page.
     */
    @SuppressLint("InflateParams", "SetTextI18n")
    override fun showError(e: Throwable) {
        WidgetUtils.logError(this, e)
    }

    /**
     * No loader is ever offered.
     */
    override fun <T> createLoader(): Loader<T>? {
        return null
    }

    /**
     * The argument is a camera id: showBanner passes cameraId here for VS live rooms. The method
     * sends {"type":"change_camera_id","data":{"cameraId":…}} as H5_roomStatusChange. The id keeps
     * its type only for the default camera. With a defaultCameraId of 5, time 5 gives the number 0
     * and time 7 gives the string "7". Without a room or episodeExtra, the value is always the
     * string form.
     */
    override fun syncTime(time: Long) {
        if (PatchProxy.proxy(arrayOf<Any?>(time), this, changeQuickRedirect, false, 51177).isSupported) {
            return
        }
        // Building runs on Schedulers.io and delivery runs on the main thread. The seed JSONObject
        // is passed to the map only as the proxy argument, and the non-proxy path builds its
        // result from scratch.
        Single.just(JSONObject())
            .observeOn(Schedulers.io())
            .map { extra: JSONObject ->
                val patch = PatchProxy.proxy(arrayOf<Any?>(extra), this, changeQuickRedirect, false, 51124)
                val result: JSONObject
                if (patch.isSupported) {
                    result = patch.result as JSONObject
                } else {
                    result = LiveUtils.jsonOf("type", "change_camera_id")
                    val data = JSONObject()
                    // Finding no player context, no room or no episodeExtra makes episodeExtra
                    // null, which picks the string branch below.
                    val room = VsPlayerContext.findByCenter(this@FlowContract.dataCenter)?.room?.value
                    val episodeExtra = room?.episodeExtra
                    // the default camera is reported as 0
                    val cameraId: Any = if (episodeExtra != null && time == episodeExtra.defaultCameraId) {
                        0L
                    } else {
                        time.toString()
                    }
                    data.put("cameraId", cameraId)
                    result.put("data", data)
                }
                result
            }.observeOn(AndroidSchedulers.mainThread()).`as`(callback.bindToLifecycle()).subscribe(Consumer { json: JSONObject ->
                if (PatchProxy.proxy(arrayOf<Any?>(json), this, changeQuickRedirect, false, 51125).isSupported) {
                    return@Consumer
                }
                // hybridView is read again at delivery time, so a view released while the io step
                // ran gets nothing.
                hybridView?.sendJsEvent("H5_roomStatusChange", json)
            }, ChangeCameraErrorConsumer)
    }

    /**
     * The log tag comes from the host, so each host decides how this view's logs are labelled.
     */
    override fun getLogTag(): String {
        val patch = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 51166)
        if (patch.isSupported) {
            return patch.result as String
        }
        return callback.getTag()
    }

    /**
     * Sends a "sei" status event to the page as H5_roomStatusChange. Episode and room ids are sent
     * as strings, time_point comes from the player position in seconds, and sei_ts carries ts
     * unchanged. Delivery, logging and the debug toast happen only when hybridView is set at that
     * moment.
     */
    override fun updateTimestamp(ts: Long) {
        if (PatchProxy.proxy(arrayOf<Any?>(ts), this, changeQuickRedirect, false, 51183).isSupported) {
            return
        }
        Single.just(JSONObject())
            .observeOn(Schedulers.io())
            .map { extra: JSONObject ->
                val patch = PatchProxy.proxy(arrayOf<Any?>(extra), this, changeQuickRedirect, false, 51126)
                val result: JSONObject
                if (patch.isSupported) {
                    result = patch.result as JSONObject
                } else {
                    result = LiveUtils.jsonOf("type", "sei")
                    val data = JSONObject()
                    data.put("episode_id", FlowContract.getEpisodeIdStatic(this@FlowContract).toString())
                    data.put("room_id", FlowContract.getRoomIdStatic(this@FlowContract).toString())
                    data.put("time_point", VsProgressHelper.getCurrentPositionSeconds(this@FlowContract.dataCenter))
                    // Speed is always reported as 1.0 here, whatever the player is doing;
                    // sendInteractiveEvent is the path that carries a real speed.
                    data.put("speed", 1.0)
                    data.put("sei_ts", ts)
                    // extra is the seed JSONObject created in Single.just above, so the page
                    // receives an empty object under this key.
                    data.put("extra", extra)
                    result.put("data", data)
                    // The shared log block from buildLogJson is attached beside data; it is empty
                    // when there is no DataCenter.
                    result.put("log", buildLogJson(this@FlowContract))
                }
                result
            }.observeOn(AndroidSchedulers.mainThread()).`as`(callback.bindToLifecycle()).subscribe(Consumer { json: JSONObject ->
                if (PatchProxy.proxy(arrayOf<Any?>(json), this, changeQuickRedirect, false, 51127).isSupported) {
                    return@Consumer
                }
                hybridView?.let {
                    it.sendJsEvent("H5_roomStatusChange", json)
                    InteractiveLogger.logInfo("notify vs sei event, sei time: $ts")
                    InteractiveLogger.logInfo("notify vs sei event, data: $json")
                    InteractiveLogger.showDebugToast("vs sei event", json)
                }
            }, SeiErrorConsumer)
    }

    /**
     * Forwards a VS interactive message as a "refresh" event. It runs only while the host is
     * visible, the message is non-null, hybridView is already set and the message has an extra.
     * Otherwise nothing is built or sent.
     */
    override fun showVsInteractiveMessage(message: VsInteractiveMessage?) {
        if (PatchProxy.proxy(arrayOf<Any?>(message), this, changeQuickRedirect, false, 51157).isSupported) {
            return
        }
        if (callback.isVisible() && message != null && hybridView != null) {
            val extra = message.extra
            if (extra != null) {
                // The Gson extra becomes a JSON string on the io thread. If GsonHolder yields no
                // Gson, the mapper returns null, which RxJava 2 rejects as an error that goes to
                // ExtraErrorConsumer, so nothing is sent.
                Single.just(extra)
                    .observeOn(Schedulers.io())
                    .map(ExtraToStringMapper)
                    .map { data: String ->
                        val patch = PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 51138)
                        val result: JSONObject
                        if (patch.isSupported) {
                            result = patch.result as JSONObject
                        } else {
                            result = JSONObject()
                            result.put("type", "refresh")
                            // data holds the extra as JSON text, not as a nested object, so the
                            // page receives a string it must parse itself.
                            result.put("data", data)
                            result.put("log", buildLogJson(this@FlowContract))
                        }
                        result
                    }.observeOn(AndroidSchedulers.mainThread())
                    .`as`(callback.bindToLifecycle())
                    .subscribe(Consumer { json: JSONObject ->
                        if (PatchProxy.proxy(arrayOf<Any?>(json), this, changeQuickRedirect, false, 51139).isSupported) {
                            return@Consumer
                        }
                        InteractiveLogger.logTraceDetail("H5_roomStatusChange$json")
                        InteractiveLogger.showDebugToast("VSInteractiveMessage", message.extra)
                        // Uses the same event name as the sei and play events; the page tells
                        // these apart by the "type" field.
                        hybridView?.sendJsEvent("H5_roomStatusChange", json)
                    }, ExtraErrorConsumer)
            }
        }
    }

    /**
     * Same gating and pipeline as showVsInteractiveMessage, but for an in-room banner message. It
     * uses its own mapper and error consumer and builds the payload through LiveUtils.jsonOf.
     */
    override fun showRoomBanner(message: InRoomBannerMessage?) {
        if (PatchProxy.proxy(arrayOf<Any?>(message), this, changeQuickRedirect, false, 51162).isSupported) {
            return
        }
        if (callback.isVisible() && message != null && hybridView != null) {
            val extra = message.extra
            if (extra != null) {
                Single.just(extra)
                    .observeOn(Schedulers.io())
                    .map(JsonToStringMapper)
                    .map { data: String ->
                        val patch = PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 51135)
                        val result: JSONObject
                        if (patch.isSupported) {
                            result = patch.result as JSONObject
                        } else {
                            // Produces {"type":"refresh","data":<extra as JSON text>} and then
                            // adds the log block.
                            result = LiveUtils.jsonOf("type", "refresh", "data", data)
                            result.put("log", buildLogJson(this@FlowContract))
                        }
                        result
                    }.observeOn(AndroidSchedulers.mainThread())
                    .`as`(callback.bindToLifecycle())
                    .subscribe(Consumer { json: JSONObject ->
                        if (PatchProxy.proxy(arrayOf<Any?>(json), this, changeQuickRedirect, false, 51136).isSupported) {
                            return@Consumer
                        }
                        InteractiveLogger.logTraceDetail("H5_roomStatusChange$json")
                        InteractiveLogger.showDebugToast("InRoomBannerMessage", message.extra)
                        hybridView?.sendJsEvent("H5_roomStatusChange", json)
                    }, InRoomErrorConsumer)
            }
        }
    }

    /**
     * Exposed through the view interface so the presenter can reach the same DataCenter this class
     * reads its room state from.
     */
    override fun getDataCenter(): DataCenter? {
        return dataCenter
    }

    override fun getContext(): Context {
        return context
    }

    /**
     * The host supplies the lifecycle; the presenter side sees this view as living exactly as long
     * as the host.
     */
    override fun getLifecycle(): Lifecycle {
        val patch = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 51161)
        if (patch.isSupported) {
            return patch.result as Lifecycle
        }
        return callback.getHostLifecycle()
    }

    /**
     * The owner user id comes from the episode when the player context marks the content as VS
     * video, and from the "data_room" Room otherwise. The result is 0 without a DataCenter,
     * without a VsPlayerContext, or when that episode or room is missing. A room in "data_room" is
     * therefore ignored when no player context exists.
     */
    val anchorId: Long
        get() {
            val patch = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 51168)
            if (patch.isSupported) {
                return patch.result as Long
            }
            val dataCenter = dataCenter
            var id: Long = 0
            if (dataCenter != null) {
                val vsPlayerContext = VsPlayerContext.findByCenter(dataCenter)
                if (vsPlayerContext != null) {
                    id = if (vsPlayerContext.isVSVideo.value) {
                        val episode = vsPlayerContext.episode.value
                        if (episode == null) 0 else episode.ownerUserId
                    } else {
                        val room: Room? = dataCenter.get("data_room", null)
                        if (room == null) 0 else room.ownerUserId
                    }
                }
            }
            return id
        }

    /**
     * Reads the episode id only through vsCompatRoomSafety().getEpisodeDetail(), not through
     * VsPlayerContext, and falls back to 0 when either is missing.
     */
    val episodeIdFromPlayer: Long
        get() {
            val patch = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 51190)
            if (patch.isSupported) {
                return patch.result as Long
            }
            val dataCenter = dataCenter
            var id: Long = 0
            if (dataCenter != null) {
                val compat = dataCenter.vsCompatRoomSafety()
                val episodeInfo = compat?.getEpisodeDetail()
                if (episodeInfo != null) {
                    id = episodeInfo.episodeId
                }
            }
            return id
        }

    /**
     * The holder that onHybridPageFinished stores in the player context's episodeInteractiveInfo.
     * It is null until a page has finished loading while the host was visible, or when there is no
     * player context.
     */
    val bannerState: BannerHybridHolder?
        get() {
            val patch = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 51175)
            if (patch.isSupported) {
                return patch.result as BannerHybridHolder?
            }
            return VsPlayerContext.findByCenter(dataCenter)?.episodeInteractiveInfo?.value
        }

    /**
     * Mirrors anchorId: the episode's roomId for VS video, otherwise the "data_room" Room's id,
     * and 0 for any missing piece, including a missing player context.
     */
    val roomId: Long
        get() {
            val patch = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 51165)
            if (patch.isSupported) {
                return patch.result as Long
            }
            val dataCenter = dataCenter
            var id: Long = 0
            if (dataCenter != null) {
                val vsPlayerContext = VsPlayerContext.findByCenter(dataCenter)
                if (vsPlayerContext != null) {
                    id = if (vsPlayerContext.isVSVideo.value) {
                        val episode = vsPlayerContext.episode.value
                        if (episode == null) 0 else episode.roomId
                    } else {
                        val room: Room? = dataCenter.get("data_room", null)
                        if (room == null) 0 else room.id
                    }
                }
            }
            return id
        }

    /**
     * Sizes the container from VSUIConfig, then watches the player context's enableInteractive
     * observable for as long as the host lifecycle lasts. True values are ignored, and only a
     * false value can hide or retarget the panel. Each call adds another subscription, so calling
     * it twice reacts twice.
     */
    fun bindLayout(view: View, addListener: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, (if (addListener) 1 else 0).toByte()), this, changeQuickRedirect, false, 51158).isSupported) {
            return
        }
        // The view must already carry MarginLayoutParams, otherwise this cast throws. Width and
        // height come from VSUIConfig, not from the layout.
        val marginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        marginLayoutParams.height = VSUIConfig.of(dataCenter).getPanelHeight()
        marginLayoutParams.width = VSUIConfig.of(dataCenter).getPanelWidth()
        val sb = StringBuilder()
        sb.append("setHybridComponent; height=")
        sb.append(marginLayoutParams.height)
        sb.append(", width=")
        sb.append(marginLayoutParams.width)
        sb.append(", view=")
        sb.append(view.hashCode())
        InteractiveLogger.logInfo(sb.toString())
        // Assigning the params back makes the view lay out again with the new size; changing the
        // fields alone would not.
        view.layoutParams = marginLayoutParams
        val vsPlayerContext = VsPlayerContext.findByCenter(dataCenter)
        if (vsPlayerContext != null) {
            val areaHelper = vsPlayerContext.enableInteractive
            if (areaHelper != null) {
                val observable = areaHelper.asObservable()
                if (observable != null) {
                    observable.`as`(callback.bindToLifecycle()).subscribe(Consumer { shown: Boolean ->
                        if (PatchProxy.proxy(arrayOf<Any?>(shown), this, changeQuickRedirect, false, 51123).isSupported) {
                            return@Consumer
                        }
                        if (shown) {
                            return@Consumer
                        }
                        // isInteractiveShown reads isVerticalVideo. So when the area is hidden, a
                        // listening, non-vertical view that has a task flow gets setTaskVisible(2)
                        // instead of being hidden. Every other case hides at once, without
                        // animation.
                        if (addListener && !FlowContract.isInteractiveShown(this)) {
                            // If vsInteractiveAreaHelper holds no value, control falls through to
                            // the plain hide below. If it has a value but the second lookup finds
                            // nothing, the consumer returns without hiding.
                            val flowStep = VsPlayerContext.findByCenter(this.dataCenter)?.vsInteractiveAreaHelper?.value
                            if (flowStep != null) {
                                val vsPlayerContext2 = VsPlayerContext.findByCenter(this.dataCenter) ?: return@Consumer
                                val taskFlowCell = vsPlayerContext2.vsInteractiveAreaHelper ?: return@Consumer
                                val taskFlow = taskFlowCell.value
                                if (taskFlow != null) {
                                    taskFlow.setTaskVisible(2)
                                }
                                return@Consumer
                            }
                        }
                        // Reached when addListener is false, for vertical video, or when no task
                        // flow value exists. The container fades to alpha 0 with no animation and
                        // the hide bookkeeping runs right away.
                        this.hideHybrid(false, view)
                    })
                }
            }
        }
    }

    /**
     * Each call creates a new presenter, attaches this view to it and replaces the field. Then it
     * takes a snapshot of the interactive storage. It should run before showBanner, which reads
     * presenter when building the page URL.
     */
    fun initPresenter() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 51174).isSupported) {
            return
        }
        val vsInteractivePresenter = VsInteractivePresenter()
        presenter = vsInteractivePresenter
        vsInteractivePresenter.attachView(this)
        val vsPlayerContext = VsPlayerContext.findByCenter(dataCenter)
        if (vsPlayerContext != null) {
            interactiveStorage = vsPlayerContext.interactiveStorage.value
        }
    }

    /**
     * Reports the login grade to the page as H5_loginStatus with {"args":{"code":…}}. A null
     * holder sends nothing. If put throws, the exception is swallowed and no event goes out.
     */
    fun sendLoginStatus(holder: GradeHolder?) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder), this, changeQuickRedirect, false, 51164).isSupported) {
            return
        }
        if (holder != null) {
            val json = JSONObject()
            val args = JSONObject()
            val key = holder.key
            // The code is the key's ordinal plus one, as a string: ordinal 1 gives "2". A null key
            // or an ordinal of 3 or more gives "0".
            val code: String = when (key?.ordinal) {
                0 -> "1"
                1 -> "2"
                2 -> "3"
                else -> "0"
            }
            try {
                args.put("code", code)
                json.put("args", args)
                hybridView?.sendJsEvent("H5_loginStatus", json)
            } catch (e: JSONException) {
            }
        }
    }

    /**
     * Loads or reuses the banner page for bannerInfo inside the given container. onBannerRequested
     * fires on every call, before any check. The rest runs only while the host is visible and
     * containerUrl is non-empty; otherwise the method just logs and onBannerShown never fires. The
     * steps run in order: release, pick a URL, get a view, attach it, register JS methods, send
     * "init", and for VS live also sync the camera.
     */
    fun showBanner(bannerInfo: BannerInfo?, useLynx: Boolean, view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(bannerInfo, (if (useLynx) 1 else 0).toByte(), view), this, changeQuickRedirect, false, 51182).isSupported) {
            return
        }
        InteractiveLogger.logInfo("on banner data")
        callback.onBannerRequested()
        if (callback.isVisible() && bannerInfo != null && !TextUtils.isEmpty(bannerInfo.containerUrl)) {
            // Always empties the container first. The current view is released only when no holder
            // is stored, so a stored view survives to be re-added below.
            releaseHybrid(view)
            // The Lynx URL is chosen only for a Lynx-type banner with a non-empty Lynx URL when
            // useLynx is false. For example, a Lynx banner with useLynx true still loads
            // containerUrl.
            val useLynxUrl = bannerInfo.isLynxType() && !useLynx && !TextUtils.isEmpty(bannerInfo.lynxContainerUrl)
            val bannerUrl: String = if (useLynxUrl) bannerInfo.lynxContainerUrl else bannerInfo.containerUrl
            if (PatchProxy.proxy(arrayOf<Any?>(bannerInfo, (if (useLynxUrl) 1 else 0).toByte(), bannerUrl, view), this, changeQuickRedirect, false, 51186).isSupported) {
                return
            }
            val patch = PatchProxy.proxy(arrayOf<Any?>(bannerInfo, (if (useLynxUrl) 1 else 0).toByte(), bannerUrl, view), this, changeQuickRedirect, false, 51178)
            val holder: HybridView? = if (patch.isSupported) {
                patch.result as HybridView?
            } else {
                // Lynx creation needs both the Lynx URL choice above and the LYNX_BANNER_ENABLED
                // setting; either one false leads to a web view.
                val enabled = useLynxUrl && LiveUtils.getSettingValue(
                    LiveConfigSettingKeys.LYNX_BANNER_ENABLED,
                    "LiveConfigSettingKeys.LYNX_BANNER_ENABLED",
                    "LiveConfigSettingKeys.LYNX_BANNER_ENABLED.value"
                ) as Boolean
                val apiTimer = ApiTimer("garvinia_vs_load_interactive_banner", !enabled)
                apiTimer.markStart()
                val bannerState = bannerState
                val dataCenter = dataCenter
                // Orientation defaults to portrait when there is no DataCenter.
                val portrait = if (dataCenter != null) isPortrait(dataCenter, true) else true
                // A new view is built when nothing is stored or the stored BannerInfo is not equal
                // to this one. An equal BannerInfo reuses the stored component in the else branch.
                if (bannerState == null || bannerInfo != bannerState.bannerInfo) {
                    // A Lynx view is created only with a real Activity context. The load callback
                    // receives the timer, URL, banner info and container.
                    val lynxView: HybridView? = if (enabled && context is Activity) {
                        ServiceLocator.getService(IBrowserService::class.java).createHybridView(
                            context as Activity,
                            -1,
                            bannerUrl,
                            true,
                            LynxThreadStrategy.ALL_ON_UI,
                            LynxLoadCallback(this, apiTimer, bannerUrl, bannerInfo, view)
                        )
                    } else {
                        null
                    }
                    // Falls back to a web view record when no Lynx view was made. With a
                    // non-Activity context both are null, so hybridView ends up null and JS method
                    // registration logs a failure.
                    val record: HybridView? = if (lynxView == null && context is Activity) {
                        ServiceLocator.getService(IBrowserService::class.java).createWebViewRecord(context as Activity, PageFinishedCallback(this, apiTimer, bannerUrl, bannerInfo), WebErrorCallback(apiTimer, bannerUrl, view))
                    } else {
                        lynxView
                    }
                    if (record?.getHybridView() is WebView && record != null) {
                        record.getHybridView().setBackgroundColor(0)
                    }
                    // The new content view starts hidden.
                    record?.getHybridView()?.setVisibilityGone()
                    // without a presenter the url becomes the text "null"
                    val pageUrl = if (record is LynxHybridView) {
                        (if (presenter != null) bannerInfo.lynxContainerUrl ?: "" else null).toString()
                    } else {
                        (if (presenter != null) bannerInfo.containerUrl ?: "" else null).toString()
                    }
                    // The query parameters are added on top of whatever LogParamAppender adds from
                    // the DataCenter.
                    val builder = LogParamAppender.append(Uri.parse(pageUrl), dataCenter).buildUpon()
                        .appendQueryParameter("request_page", "top")
                    val userService = (GarviNiaSDKContext.getHostService() as HostService).user()
                    val uriBuilder = builder.appendQueryParameter("user_id", userService.currentUserId.toString())
                    uriBuilder.appendQueryParameter("room_id", roomId.toString())
                        .appendQueryParameter("anchor_id", anchorId.toString())
                    // is_hor is "0" in portrait and "1" otherwise, using the portrait value that
                    // defaults to true.
                    uriBuilder.appendQueryParameter("is_hor", if (portrait) "0" else "1")
                    val contextImpl = VsPlayerContext.findByCenter(dataCenter)
                    // room_type is 2 for a VS video replay, 1 for live or non-video rooms, 3 for a
                    // VS video, and 1 without a player context. For example, not live, video, not
                    // a replay gives "3".
                    val realType = if (contextImpl != null) {
                        when {
                            contextImpl.isVSVideoReplay.value -> 2
                            contextImpl.isVSLive.value || !contextImpl.isVSVideo.value -> 1
                            else -> 3
                        }
                    } else {
                        1
                    }
                    uriBuilder.appendQueryParameter("room_type", realType.toString())
                    // episode_id comes from the compat episode detail, so it is "0" when that
                    // detail is missing.
                    uriBuilder.appendQueryParameter("episode_id", episodeIdFromPlayer.toString())
                    val loadUrl = uriBuilder.toString()
                    // A null record means no page loads, but the built URL is still logged.
                    record?.loadUrl(loadUrl)
                    val sb = StringBuilder()
                    sb.append("load url: ")
                    sb.append(loadUrl)
                    InteractiveLogger.logInfo(sb.toString())
                    record
                } else {
                    // Reuse branch. The holder's enabled flag holds the orientation it was last
                    // shown in. When portrait differs from it, the flag is updated and the page
                    // gets roomHorizontalChange, so an unchanged orientation sends nothing.
                    val compat = bannerState.hybridComponent
                    if (bannerState.enabled != portrait) {
                        bannerState.enabled = portrait
                        if (!PatchProxy.proxy(
                                arrayOf<Any?>(compat),
                                this,
                                changeQuickRedirect,
                                false,
                                51159
                            ).isSupported
                        ) {
                            val json = JSONObject()
                            // is_horizontal is 0 only when a DataCenter exists and isPortrait
                            // reports portrait; a missing DataCenter sends 1.
                            json.put("is_horizontal", if (dataCenter != null && isPortrait(dataCenter)) 0 else 1)
                            compat.sendJsEvent("roomHorizontalChange", json)
                        }
                    }
                    compat
                }
            }
            // Assigned even when null, so a failed creation also clears any previous target.
            hybridView = holder
            if (holder != null) {
                val contentView = holder.getHybridView()
                if (contentView != null) {
                    // The content view is sized through LiveUtils.setLayoutSize before it is added
                    // to the container.
                    LiveUtils.setLayoutSize(-1, -1, contentView)
                }
            }
            val viewGroup = if (view is ViewGroup) view else null
            // Index 0 puts the page beneath any later children, such as the debug label and cover,
            // in drawing order. A container that is not a ViewGroup gets nothing attached.
            hybridView?.getHybridView()?.let { viewGroup?.addView(it, 0) }
            // Debug builds only: a label showing "lynx" or "h5" is added when the container is a
            // FrameLayout. The nested block below, which adds the cover view, the focus settings
            // and the accessibility text, is also reached only in debug builds.
            if (DebugUtils.isDebug() && !PatchProxy.proxy(
                    arrayOf<Any?>(view),
                    this,
                    changeQuickRedirect,
                    false,
                    51185
                ).isSupported
            ) {
                val textView = TextView(context)
                textView.text = if (hybridView is LynxHybridView) "lynx" else "h5"
                textView.setBackgroundColor(-0xff0100)
                textView.setTextColor(-1)
                val layoutParams = FrameLayout.LayoutParams(-2, -2)
                layoutParams.gravity = 8388661
                val frameLayout = if (view is FrameLayout) view else null
                frameLayout?.addView(textView, layoutParams)
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(view),
                        this,
                        changeQuickRedirect,
                        false,
                        51172
                    ).isSupported
                ) {
                    val coverView = View(context)
                    LiveUtils.setLayoutSize(-1, -1, coverView)
                    val coverParent = if (view is FrameLayout) view else null
                    coverParent?.addView(coverView)
                    view?.isFocusable = true
                    view?.isFocusableInTouchMode = true
                    coverView.background = ColorDrawable(0)
                    setAccessibilityText(view, "\u6d3b\u52a8\u5165\u53e3")
                }
            }
            // Registration happens on every successful call, including the reuse branch, and
            // always targets the current hybridView.
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(view),
                    this,
                    changeQuickRedirect,
                    false,
                    51176
                ).isSupported
            ) {
                if (hybridView == null) {
                    InteractiveLogger.logInfo("register interactive jsb failed")
                } else {
                    InteractiveLogger.logInfo("register interactive jsb")
                    hybridView?.registerMethod("interactiveBannerShow", SetWidgetShownMethod(this, view!!))
                    hybridView?.registerMethod("interactiveSetStorage", SetStorageValueMethod(this))
                    hybridView?.registerMethod("interactiveGetStorage", GetStorageValueMethod(this))
                    hybridView?.registerMethod("getSeiInfo", GetSeiUpdateMethod(this))
                }
            }
            // Sends the "init" play event through sendPlaybackEvent, with time point 0, speed 1.0
            // and an empty extra; current_point_time is left out.
            sendPlaybackEvent("init", 0L, 1.0f, JSONObject())
            val vsPlayerContext = VsPlayerContext.findByCenter(dataCenter)
            if (vsPlayerContext != null) {
                // Only VS live rooms get a camera sync right after the banner is shown.
                if (vsPlayerContext.isVSLive.value) {
                    syncTime(vsPlayerContext.cameraId.value.toLong())
                }
            }
            callback.onBannerShown()
            return
        }
        InteractiveLogger.logInfo("banner data is empty")
    }

    /**
     * Clears the container, when it is a ViewGroup, every time. The hybrid view is released and
     * forgotten only when no BannerHybridHolder is stored. A stored holder keeps its view alive so
     * showBanner can re-add it for an equal BannerInfo.
     */
    fun releaseHybrid(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 51163).isSupported) {
            return
        }
        InteractiveLogger.logInfo("release hybrid component")
        (view as? ViewGroup)?.removeAllViews()
        if (bannerState == null) {
            hybridView?.release()
            hybridView = null
        }
    }

    /**
     * Only detaches the view from the presenter; presenter stays set, and a later initPresenter
     * replaces it.
     */
    fun onDestroyPresenter() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 51171).isSupported) {
            return
        }
        presenter?.detachView()
    }

    /**
     * Builds a play or status event for the page. It sends type, episode and room ids as strings,
     * time_point, speed and extra, plus sei_ts taken from the player position in milliseconds
     * divided by 1000. For example, 65432 ms gives 65. Delivery on the main thread happens only
     * when hybridView is set then.
     */
    override fun sendInteractiveEvent(type: String, timePoint: Long, currentPointTime: Long, speed: Float, extra: JSONObject) {
        if (PatchProxy.proxy(arrayOf<Any?>(type, timePoint, currentPointTime, speed, extra), this, changeQuickRedirect, false, 51184).isSupported) {
            return
        }
        Single.just(extra)
            .observeOn(Schedulers.io())
            .map { eventExtra: JSONObject ->
                val patch = PatchProxy.proxy(arrayOf<Any?>(eventExtra), this, changeQuickRedirect, false, 51128)
                val result: JSONObject
                if (patch.isSupported) {
                    result = patch.result as JSONObject
                } else {
                    result = JSONObject()
                    result.put("type", type)
                    val data = JSONObject()
                    data.put("episode_id", getEpisodeIdStatic(this@FlowContract).toString())
                    data.put("room_id", getRoomIdStatic(this@FlowContract).toString())
                    data.put("time_point", timePoint)
                    // A negative value, such as the -1 passed by sendPlaybackEvent, leaves
                    // current_point_time out of the payload entirely.
                    if (currentPointTime >= 0) {
                        data.put("current_point_time", currentPointTime)
                    }
                    data.put("speed", speed.toDouble())
                    data.put("sei_ts", VsProgressHelper.getCurrentPositionMillis(this@FlowContract.dataCenter) / 1000)
                    data.put("extra", eventExtra)
                    result.put("data", data)
                    result.put("log", buildLogJson(this@FlowContract))
                }
                result
            }.observeOn(AndroidSchedulers.mainThread()).`as`(callback.bindToLifecycle()).subscribe(Consumer { json: JSONObject ->
                if (PatchProxy.proxy(arrayOf<Any?>(json), this, changeQuickRedirect, false, 51129).isSupported) {
                    return@Consumer
                }
                hybridView?.let {
                    it.sendJsEvent("H5_roomStatusChange", json)
                    val secondsPerMinute = 60L
                    // The log renders the time point as quotient and remainder by 60 without
                    // padding: 125 prints "2:5".
                    InteractiveLogger.logInfo("notify vs play event, type: $type, time point: ${timePoint / secondsPerMinute}:${timePoint % secondsPerMinute}")
                    InteractiveLogger.logInfo("notify vs play event, data: $json")
                    InteractiveLogger.showDebugToast("vs play event", json)
                }
            }, PlayEventErrorConsumer)
    }

    /**
     * Tells the page whether the app is in the foreground, through H5_appStateChange with
     * {"type":"app","args":{"foreground":…}}. It returns at once without a hybridView, and any
     * exception while building or sending is swallowed.
     */
    fun sendAppStateChange(isForeground: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (isForeground) 1 else 0).toByte()), this, changeQuickRedirect, false, 51191).isSupported || hybridView == null) {
            return
        }
        try {
            val json = JSONObject()
            val args = JSONObject()
            args.put("foreground", isForeground)
            json.put("type", "app")
            json.put("args", args)
            hybridView?.sendJsEvent("H5_appStateChange", json)
        } catch (e: Exception) {
        }
    }

    /**
     * Hides the container. The runnable sets it to GONE and, unless the player context marks the
     * video as vertical, records in the DataCenter that the widget is hidden. For that it stores a
     * Pair of false and the current height, clears the region, and dispatches a zero height event.
     * A null view returns at once.
     */
    fun hideHybrid(withAnim: Boolean, view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (withAnim) 1 else 0).toByte(), view), this, changeQuickRedirect, false, 51181).isSupported || view == null) {
            return
        }
        InteractiveLogger.logInfo(LiveUtils.buildWithBool("setHybridComponentGone;withAnim=", withAnim, ", view=").append(view.hashCode()).toString())
        val runnable = Runnable {
            if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 51148).isSupported) {
                return@Runnable
            }
            // Visibility changes before the vertical check, so vertical videos are also made GONE
            // but skip the DataCenter updates.
            view.visibility = View.GONE
            if (view.layoutParams != null) {
                val isVertical = VsPlayerContext.findByCenter(dataCenter)?.isVerticalVideo
                if (isVertical != null && isVertical.value) {
                    return@Runnable
                }
                dataCenter?.put("data_vs_interactive_widget_shown", Pair(false, view.layoutParams.height))
                dataCenter?.put("data_vs_interactive_widget_region", null)
                // The dispatcher is looked up by the DataCenter's hashCode, and the event is
                // dispatched only if one is found.
                dataCenter?.let { CastStateObserver.getDispatcher(it.hashCode()) }?.dispatch(TorlaRexHeightEvent(0f, "key_interactive_widget"))
            }
        }
        if (withAnim) {
            // A 200 ms fade whose listener runs the runnable when the animation ends or is
            // cancelled.
            view.animate().alpha(0f).setDuration(200).setListener(RunOnAnimationEndListener(runnable))
        } else {
            // Alpha stays at 0 after hiding; setHybridVisible sets alpha back to 1 when showing
            // again.
            view.alpha = 0f
            runnable.run()
        }
    }

    /**
     * Playback events are interactive events without a current point time, which -1 marks;
     * sendInteractiveEvent omits that field for negative values.
     */
    override fun sendPlaybackEvent(type: String, timePoint: Long, speed: Float, extra: JSONObject) {
        if (PatchProxy.proxy(arrayOf<Any?>(type, timePoint, speed, extra), this, changeQuickRedirect, false, 51193).isSupported) {
            return
        }
        sendInteractiveEvent(type, timePoint, -1L, speed, extra)
    }

    /**
     * Shows or hides the container. When a task step is given, its begin() runs before the change
     * and its end() runs when the change completes: at once without animation, or from the
     * listener after the fade. Showing also makes the hybrid content view visible. Showing fades
     * in over 200 ms when isHorizontal is true and over 300 ms otherwise, and hiding always fades
     * over 200 ms.
     */
    fun setHybridVisible(visible: Boolean, view: View, task: TaskFlow.TaskFlowStep?, withAnim: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any?>((if (visible) 1 else 0).toByte(), view, task, (if (withAnim) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                51160
            ).isSupported
        ) {
            return
        }
        if (visible) {
            view.visibility = View.VISIBLE
            val contentView = hybridView?.getHybridView()
            if (contentView != null) {
                UIUtils.setViewVisibility(contentView, 0)
            }
            task?.begin()
            if (withAnim) {
                val showDuration = if (isHorizontal) 200 else 300
                view.animate().alpha(1f).setDuration(showDuration.toLong()).setListener(AlphaShowListener(view, task))
            } else {
                view.alpha = 1f
                task?.end()
            }
        } else {
            task?.begin()
            if (withAnim) {
                view.animate().alpha(0f).setDuration(200).setListener(HideAfterAnimListener(view, task))
            } else {
                view.visibility = View.GONE
                task?.end()
            }
        }
    }

    /**
     * Host contract. onBannerRequested opens every showBanner call, and onBannerShown closes one
     * that succeeded. isVisible gates showBanner, the two message handlers and the page-finished
     * step. bindToLifecycle ties each Rx subscription to the host, getTag supplies the log tag and
     * getHostLifecycle the lifecycle.
     */
    interface BannerHost {
        fun onBannerRequested()

        fun getTag(): String

        fun isVisible(): Boolean

        fun <T> bindToLifecycle(): LifecycleConverter<T>

        fun onBannerShown()

        fun getHostLifecycle(): Lifecycle
    }

    /**
     * Receives errors from the sei event chain in updateTimestamp; the body does nothing, so a
     * failed build ends that one event with nothing sent.
     */
    private object SeiErrorConsumer : Consumer<Throwable> {
        override fun accept(e: Throwable?) {
        }
    }

    /**
     * Receives errors from the play event chain in sendInteractiveEvent and does nothing with
     * them.
     */
    private object PlayEventErrorConsumer : Consumer<Throwable> {
        override fun accept(e: Throwable?) {
        }
    }

    /**
     * Receives errors from the camera change chain in syncTime and does nothing with them.
     */
    private object ChangeCameraErrorConsumer : Consumer<Throwable> {
        override fun accept(e: Throwable?) {
        }
    }

    /**
     * Receives errors from the in-room banner chain in showRoomBanner, including a null result
     * from JsonToStringMapper.
     */
    private object InRoomErrorConsumer : Consumer<Throwable> {
        override fun accept(e: Throwable?) {
        }
    }

    /**
     * Receives errors from the interactive message chain in showVsInteractiveMessage, including a
     * null result from ExtraToStringMapper.
     */
    private object ExtraErrorConsumer : Consumer<Throwable> {
        override fun accept(e: Throwable?) {
        }
    }

    /**
     * Turns the message's Gson JsonObject into JSON text with the shared Gson, and returns null
     * when GsonHolder has none.
     */
    private object ExtraToStringMapper : Function<JsonObject, String> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun apply(extra: JsonObject): String? {
            val patch = PatchProxy.proxy(arrayOf<Any?>(extra), this, changeQuickRedirect, false, 51137)
            if (patch.isSupported) {
                return patch.result as String?
            }
            return GsonHolder.getGson()?.toJson(extra)
        }
    }

    /**
     * Same conversion as ExtraToStringMapper, kept as a separate object for the in-room banner
     * chain.
     */
    private object JsonToStringMapper : Function<JsonObject, String> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun apply(extra: JsonObject): String? {
            val patch = PatchProxy.proxy(arrayOf<Any?>(extra), this, changeQuickRedirect, false, 51134)
            if (patch.isSupported) {
                return patch.result as String?
            }
            return GsonHolder.getGson()?.toJson(extra)
        }
    }

    /**
     * Runs the hide runnable from hideHybrid when the fade either ends or is cancelled, so the
     * view still ends up GONE after an interrupted animation. Start and repeat do nothing beyond
     * the proxy check.
     */
    private class RunOnAnimationEndListener(private val runnable: Runnable) : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {
            if (PatchProxy.proxy(arrayOf<Any?>(animator), this, changeQuickRedirect, false, 51145).isSupported) {
                return
            }
        }

        override fun onAnimationRepeat(animator: Animator) {
            if (PatchProxy.proxy(arrayOf<Any?>(animator), this, changeQuickRedirect, false, 51146).isSupported) {
                return
            }
        }

        override fun onAnimationCancel(animator: Animator) {
            if (PatchProxy.proxy(arrayOf<Any?>(animator), this, changeQuickRedirect, false, 51144).isSupported) {
                return
            }
            runnable.run()
        }

        override fun onAnimationEnd(animator: Animator) {
            if (PatchProxy.proxy(arrayOf<Any?>(animator), this, changeQuickRedirect, false, 51147).isSupported) {
                return
            }
            runnable.run()
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Finishes an animated hide from setHybridVisible. End and cancel both set the view to GONE
     * and end the task step, so the step is closed even when the fade is interrupted.
     */
    private class HideAfterAnimListener(private val view: View, private val task: TaskFlow.TaskFlowStep?) : AnimatorListenerAdapter() {
        override fun onAnimationCancel(animator: Animator) {
            if (PatchProxy.proxy(arrayOf<Any?>(animator), this, changeQuickRedirect, false, 51155).isSupported) {
                return
            }
            view.visibility = View.GONE
            task?.end()
        }

        override fun onAnimationEnd(animator: Animator) {
            if (PatchProxy.proxy(arrayOf<Any?>(animator), this, changeQuickRedirect, false, 51156).isSupported) {
                return
            }
            view.visibility = View.GONE
            task?.end()
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Finishes an animated show from setHybridVisible by setting alpha to 1 and ending the task
     * step. Only the end callback is overridden.
     */
    private class AlphaShowListener(private val view: View, private val task: TaskFlow.TaskFlowStep?) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animator: Animator) {
            if (PatchProxy.proxy(arrayOf<Any?>(animator), this, changeQuickRedirect, false, 51154).isSupported) {
                return
            }
            view.alpha = 1f
            task?.end()
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Static helpers that take the FlowContract explicitly. The instance methods and the nested
     * callbacks reach shared state through them.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Despite the name, this returns isVerticalVideo, and false when it cannot be read.
         */
        @JvmStatic
        fun isInteractiveShown(interactiveView: FlowContract): Boolean {
            val patch = PatchProxy.proxy(arrayOf<Any?>(interactiveView), null, changeQuickRedirect, true, 51179)
            if (patch.isSupported) {
                return patch.result as Boolean
            }
            val patch2 = PatchProxy.proxy(arrayOfNulls<Any>(0), interactiveView, changeQuickRedirect, false, 51180)
            if (patch2.isSupported) {
                return patch2.result as Boolean
            }
            return VsPlayerContext.findByCenter(interactiveView.dataCenter)?.isVerticalVideo?.value ?: false
        }

        /**
         * True whenever no BannerHybridHolder is stored in the player context, including when
         * there is no player context at all.
         */
        @JvmStatic
        fun isBannerHidden(interactiveView: FlowContract): Boolean = interactiveView.bannerState == null

        /**
         * Static route to episodeIdFromPlayer, used by the event builders inside their io-thread
         * lambdas.
         */
        @JvmStatic
        fun getEpisodeIdStatic(interactiveView: FlowContract): Long {
            val patch = PatchProxy.proxy(arrayOf<Any?>(interactiveView), null, changeQuickRedirect, true, 51188)
            if (patch.isSupported) {
                return patch.result as Long
            }
            return interactiveView.episodeIdFromPlayer
        }

        /**
         * Static route to roomId, used the same way as getEpisodeIdStatic.
         */
        @JvmStatic
        fun getRoomIdStatic(interactiveView: FlowContract): Long {
            val patch = PatchProxy.proxy(arrayOf<Any?>(interactiveView), null, changeQuickRedirect, true, 51187)
            if (patch.isSupported) {
                return patch.result as Long
            }
            return interactiveView.roomId
        }

        /**
         * Runs when a banner page has finished loading. While the host is visible, it schedules
         * the presenter's first-play check, makes the container visible, and stores a
         * BannerHybridHolder holding bannerInfo, the current hybridView and the current portrait
         * flag. bannerState reads that holder, and showBanner and releaseHybrid depend on it.
         */
        @JvmStatic
        fun onHybridPageFinished(interactiveView: FlowContract, view: View, bannerInfo: BannerInfo) {
            if (PatchProxy.proxy(arrayOf<Any?>(interactiveView, view, bannerInfo), null, changeQuickRedirect, true, 51194).isSupported) {
                return
            }
            if (PatchProxy.proxy(arrayOf<Any?>(view, bannerInfo), interactiveView, changeQuickRedirect, false, 51173).isSupported) {
                return
            }
            InteractiveLogger.logInfo("on hybrid view page finished")
            if (interactiveView.callback.isVisible()) {
                val currentPresenter = interactiveView.presenter
                if (currentPresenter != null &&
                    !PatchProxy.proxy(arrayOfNulls<Any>(0), currentPresenter, VsInteractivePresenter.changeQuickRedirect, false, 51227).isSupported
                ) {
                    // The first-play dot check is posted 2000 ms after the page finished loading, not called
                    // directly. The container is made visible right away.
                    MainThreadUtils.getMainHandler().postDelayed({ currentPresenter.checkDotOnFirstPlay() }, 2000L)
                }
                view.visibility = View.VISIBLE
                val currentHybridView = interactiveView.hybridView
                if (currentHybridView != null) {
                    val dataCenter = interactiveView.dataCenter
                    // The third argument is false without a DataCenter. A later showBanner in the
                    // reuse branch compares it with its own portrait value, which defaults to
                    // true, and sends roomHorizontalChange when the two differ.
                    val holder = BannerHybridHolder(bannerInfo, currentHybridView, dataCenter != null && isPortrait(dataCenter))
                    if (!PatchProxy.proxy(arrayOf<Any?>(holder), interactiveView, changeQuickRedirect, false, 51170).isSupported) {
                        VsPlayerContext.findByCenter(interactiveView.dataCenter)?.episodeInteractiveInfo?.value = holder
                    }
                }
            }
        }

        /**
         * Builds the "log" block attached to page events; without a DataCenter it is an empty
         * object. With one, it always carries enter_from_merge, enter_method, event_page
         * "live_detail" and room, anchor and episode ids as strings, plus request_id and log_pb
         * when "data_room" holds a Room.
         */
        @JvmStatic
        fun buildLogJson(interactiveView: FlowContract): JSONObject {
            val patch = PatchProxy.proxy(arrayOf<Any?>(interactiveView), null, changeQuickRedirect, true, 51167)
            if (patch.isSupported) {
                return patch.result as JSONObject
            }
            val patch2 = PatchProxy.proxy(arrayOfNulls<Any>(0), interactiveView, changeQuickRedirect, false, 51169)
            if (patch2.isSupported) {
                return patch2.result as JSONObject
            }
            val json = JSONObject()
            val dataCenter = interactiveView.dataCenter
            if (dataCenter != null) {
                val analyticParamsObservable = EventTracker.getInstance().getFilter(EventParams::class.java)
                var enterFrom: String? = ""
                var source: String? = ""
                // Only a DistributeSourceInfo filter supplies source values; any other result
                // leaves both fields as empty strings.
                if (analyticParamsObservable is DistributeSourceInfo) {
                    val analyticParams = analyticParamsObservable
                    val params = analyticParams.params
                    if (params.containsKey("enter_from")) {
                        enterFrom = analyticParams.params["enter_from"] as String?
                    }
                    if (params.containsKey("source")) {
                        source = analyticParams.params["source"] as String?
                    }
                    val map = HashMap<String, String>()
                    // ParamMerger fills the map from the raw enter_from and source values. The
                    // results are read back under the keys "enter_from_merge" and "enter_method",
                    // and a missing key becomes "".
                    ParamMerger.merge(enterFrom, source, map)
                    enterFrom = map["enter_from_merge"] ?: ""
                    source = map["enter_method"] ?: ""
                }
                json.put("enter_from_merge", enterFrom)
                    .put("enter_method", source)
                    .put("event_page", "live_detail")
                    .put("room_id", interactiveView.roomId.toString())
                    .put("anchor_id", interactiveView.anchorId.toString())
                    .put("episode_id", interactiveView.episodeIdFromPlayer.toString())
                // request_id and log_pb are added only when the DataCenter holds a Room under
                // "data_room"; they come from that Room unchanged.
                val room: Room? = dataCenter.get("data_room", null)
                if (room != null) {
                    json.put("request_id", room.requestId).put("log_pb", room.log_pb)
                }
            }
            return json
        }
    }
}
