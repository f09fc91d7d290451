/*
 * Drives an in-room interactive banner shown in a hybrid view (Lynx or web) and forwards live-room
 * events to its page as JavaScript events. A LiveInteractivePresenter, attached in initialize and
 * detached in release, calls the InteractiveView overrides with SEI timestamps, play events and
 * room messages. Each one becomes a JSON payload built on the io scheduler, carrying log
 * parameters from buildLogParams, and is sent on the main thread through hybridView.sendJsEvent,
 * bound to the host lifecycle. showBanner creates or reuses the component, builds its URL and
 * registers bridge methods, while the current BannerHybridHolder lives in the DataCenter so
 * setCurrentBannerState and releaseHybridComponent agree on who releases a component. Most methods
 * first pass their arguments to PatchProxy.proxy under their own number and return that result
 * instead when isSupported is true.
 */
package app.interactive

import android.animation.Animator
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
import androidx.lifecycle.Lifecycle
import com.bytedance.android.live.browser.IBrowserService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.room.KeyValueStore
import app.live.room.LiveRoomViewModel
import app.live.room.BannerHybridHolder
import app.live.room.SeiTimePair
import app.live.ticketsale.PaidLiveUtils
import app.live.chatroom.proto.BannerInRoomCollection
import app.interactive.store.InteractiveLogger
import app.interactive.store.ActivityEventLogger
import app.interactive.store.RedirectHolder
import app.ui.util.TimeFormatter
import app.live.analytics2.DistributeSourceInfo
import app.live.stats.EventTracker
import app.live.banner.WidgetUtils
import app.live.stats.ParamMerger
import live.search.params.EventParams
import app.live.message.VsInteractiveMessage
import app.live.message.JsonExtraMessage
import app.live.message.InRoomBannerMessage
import app.live.hybrid3.LynxThreadStrategy
import app.hybrid.HybridView
import com.bytedance.android.live.core.tetris.layer.core.event.CastStateObserver
import live.util2.LiveUtils
import app.common.util.setVisibilityGone
import app.common.util.isPortrait
import app.common.util.room
import live.config.defaults.ServerClock
import app.common.util.LocalTestUtils
import app.common.util.rx.Loader
import app.common.util.rx.AutoDisposeHelper
import app.user.model2.GradeHolder
import app.logging.LogUtils
import app.core.ServiceLocator
import app.live.text.HostServices
import app.banner.LogParamAppender
import app.accessibility.widget.setAccessibilityText
import app.player.api.PlayerManager
import app.services2.ContainerConfig
import live.base.robust.JsonUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import org.json.JSONException
import org.json.JSONObject

/**
 * Built from an orientation flag, the room DataCenter, a Context and a HostCallback. A null
 * DataCenter makes room and anchor ids 0, makes buildLogParams return an empty object and means no
 * banner state is stored or read. showBanner creates a component only when the context is an
 * Activity.
 */
open class InteractiveComponent(
    @JvmField val horizontal: Boolean,
    @JvmField val dataCenter: DataCenter?,
    @JvmField val context: Context?,
    @JvmField val callback: HostCallback
) : LiveInteractivePresenter.InteractiveView {

    companion object {

        /**
         * Shared redirect handle that every PatchProxy.proxy call in this class passes along with
         * its own number, including the calls in nested objects and lambdas.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Error handler for the updateServerTime chain. Supplying an error consumer keeps RxJava
         * from reporting the failure as OnErrorNotImplementedException, and the error itself is
         * dropped, so the page simply misses that SEI update.
         */
        private object SeiErrorConsumer : Consumer<Throwable> {
            override fun accept(t: Throwable) {
                // Errors are ignored.
            }
        }

        /**
         * Plays the same role for sendEvent: a failed play or init event is dropped without any
         * log.
         */
        private object PlayEventErrorConsumer : Consumer<Throwable> {
            override fun accept(t: Throwable) {
                // Errors are ignored.
            }
        }

        /**
         * Turns the Gson JsonObject from a JsonExtraMessage into a string with the shared Gson
         * instance. It runs on the io scheduler in showInteractiveMessage, so the page receives
         * the message under "data" as a string rather than as a nested object.
         */
        private object LiveMessageJsonMapper : Function<JsonObject, String> {
            override fun apply(jsonObject: JsonObject): String {
                val patch = PatchProxy.proxy(
                    arrayOf<Any?>(jsonObject), this, changeQuickRedirect, false, 69335
                )
                if (patch.isSupported) {
                    return patch.result as String
                }
                return JsonUtils.getGson().toJson(jsonObject)
            }
        }

        /**
         * Drops failures of the showInteractiveMessage chain.
         */
        private object LiveMessageErrorConsumer : Consumer<Throwable> {
            override fun accept(t: Throwable) {
                // Errors are ignored.
            }
        }

        /**
         * Same string conversion for InRoomBannerMessage extras in showProgress, with its own
         * redirect number.
         */
        private object BannerMessageJsonMapper : Function<JsonObject, String> {
            override fun apply(jsonObject: JsonObject): String {
                val patch = PatchProxy.proxy(
                    arrayOf<Any?>(jsonObject), this, changeQuickRedirect, false, 69338
                )
                if (patch.isSupported) {
                    return patch.result as String
                }
                return JsonUtils.getGson().toJson(jsonObject)
            }
        }

        /**
         * Drops failures of the showProgress chain.
         */
        private object BannerMessageErrorConsumer : Consumer<Throwable> {
            override fun accept(t: Throwable) {
                // Errors are ignored.
            }
        }

        /**
         * Same string conversion for VsInteractiveMessage extras in handleConfig, with its own
         * redirect number.
         */
        private object InteractiveMessageJsonMapper : Function<JsonObject, String> {
            override fun apply(jsonObject: JsonObject): String {
                val patch = PatchProxy.proxy(
                    arrayOf<Any?>(jsonObject), this, changeQuickRedirect, false, 69341
                )
                if (patch.isSupported) {
                    return patch.result as String
                }
                return JsonUtils.getGson().toJson(jsonObject)
            }
        }

        /**
         * Drops failures of the handleConfig chain.
         */
        private object InteractiveMessageErrorConsumer : Consumer<Throwable> {
            override fun accept(t: Throwable) {
                // Errors are ignored.
            }
        }

        /**
         * Builds the "log" object attached to every payload sent to the page. It checks two
         * redirect numbers, one for this static entry and one for the instance form, before
         * building anything. The entry fields come from the EventParams filter only when that
         * filter is a DistributeSourceInfo; otherwise both stay empty strings. Keys from
         * getExtraParams are written after the fixed ones, so a subclass can replace values such
         * as room_id or event_page.
         */
        @JvmStatic
        fun buildLogParams(h: InteractiveComponent): JSONObject {
            val patch = PatchProxy.proxy(
                arrayOf<Any?>(h), null, changeQuickRedirect, true, 69390
            )
            if (patch.isSupported) {
                return patch.result as JSONObject
            }
            val innerPatch = PatchProxy.proxy(
                arrayOf<Any>(), h, changeQuickRedirect, false, 69370
            )
            if (innerPatch.isSupported) {
                return innerPatch.result as JSONObject
            }
            val json = JSONObject()
            // Without a DataCenter the result is an empty object, with not even event_page set.
            val dataCenter = h.dataCenter ?: return json
            val logFilter = EventTracker.getInstance().getFilter(EventParams::class.java)
            var enterFromMerge = ""
            var enterMethod = ""
            if (logFilter is DistributeSourceInfo) {
                val distributeSource = logFilter
                var enterFrom: String? = null
                var source: String? = null
                // containsKey only guards against absent keys; a key that is present with a null
                // value still passes null on to ParamMerger.
                if (distributeSource.extras.containsKey("enter_from")) {
                    enterFrom = distributeSource.extras["enter_from"] as String?
                }
                if (distributeSource.extras.containsKey("source")) {
                    source = distributeSource.extras["source"] as String?
                }
                val params = HashMap<String, String>()
                ParamMerger.merge(enterFrom, source, params)
                // The merged values are read back from params, and any key that ParamMerger leaves
                // unset becomes an empty string.
                enterFromMerge = params["enter_from_merge"] ?: ""
                enterMethod = params["enter_method"] ?: ""
            }
            // Ids are sent as strings. For example, room 7123 becomes "7123", and a missing room
            // becomes "0".
            json.put("enter_from_merge", enterFromMerge)
                .put("enter_method", enterMethod)
                .put("event_page", "live_detail")
                .put("room_id", h.getRoomId().toString())
                .put("anchor_id", h.getAnchorId().toString())
            // Extra params overwrite fixed keys of the same name here because JSONObject.put
            // replaces values.
            for ((key, value) in h.getExtraParams()) {
                json.put(key, value)
            }
            // request_id and log_pb are added only when the DataCenter holds a Room under
            // data_room.
            val room = dataCenter.get("data_room", null as Room?) as Room?
            if (room != null) {
                json.put("request_id", room.requestId).put("log_pb", room.log_pb)
            }
            return json
        }

        /**
         * Static accessor used inside the updateServerTime and sendEvent lambdas. It has its own
         * redirect number and then delegates to getRoomId.
         */
        @JvmStatic
        fun getRoomIdOf(h: InteractiveComponent): Long {
            val patch = PatchProxy.proxy(
                arrayOf<Any?>(h), null, changeQuickRedirect, true, 69391
            )
            if (patch.isSupported) {
                return patch.result as Long
            }
            return h.getRoomId()
        }

        /**
         * Reveals the banner item once its page has loaded, but only while the host reports itself
         * visible; an invisible host leaves the item as it is and stores no state. The stored
         * holder records the banner info, the current component and whether the room is portrait,
         * and setCurrentBannerState publishes it, releasing any different previous component.
         */
        @JvmStatic
        fun onHybridPageFinished(
            h: InteractiveComponent,
            itemView: View,
            bannerInfo: BannerInRoomCollection.BannerInfo
        ) {
            // Two redirect checks run here, static first and then instance, as in buildLogParams.
            if (PatchProxy.proxy(
                    arrayOf<Any?>(h, itemView, bannerInfo),
                    null,
                    changeQuickRedirect,
                    true,
                    69361
                ).isSupported
            ) {
                return
            }
            val patch = PatchProxy.proxy(arrayOf<Any?>(
                itemView, bannerInfo), h, changeQuickRedirect, false, 69374
            )
            if (patch.isSupported) {
                return
            }
            InteractiveLogger.logInfo("on hybrid view page finished")
            if (h.callback.isVisible()) {
                // The item is shown directly, without the 200 ms fade of
                // setHybridComponentVisible.
                itemView.visibility = View.VISIBLE
                val hybridView = h.hybridView
                // When hybridView has already been cleared by releaseHybridComponent, the item is
                // still shown but no holder is stored.
                if (hybridView != null) {
                    val dataCenter = h.dataCenter
                    h.setCurrentBannerState(
                        BannerHybridHolder(
                            bannerInfo,
                            hybridView,
                            dataCenter != null && isPortrait(dataCenter)
                        )
                    )
                }
            }
        }
    }

    @JvmField
    var bannerView: View? = null
    @JvmField
    val disposables = CompositeDisposable()
    /**
     * Presenter from createBannerState. initialize sets it and release clears it, so it is null
     * before initialize and after release.
     */
    @JvmField
    var bannerState: LiveInteractivePresenter? = null
    /**
     * Component of the banner that is currently loaded. Every JS event goes through it and is
     * skipped when it is null. showBanner replaces it, releaseHybridComponent may release and
     * clear it, and the Rx subscribers read it again on the main thread because it can change
     * while a payload is being built.
     */
    @JvmField
    var hybridView: HybridView? = null
    open val enabled: Boolean get() { return true; }
    open val tagPrefix: String get() { return "live_"; }
    @JvmField
    var interactiveStorage: KeyValueStore<String, String>? = null

    /**
     * Tells the page the VS vote list was closed and passes the URL under "url". A JSONException
     * while putting is logged, and the event is still sent, in that case with an empty object.
     * Nothing is sent when there is no hybridView.
     */
    override fun showCountdown(str: String) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(str), this, changeQuickRedirect, false, 69388
            ).isSupported
        ) {
            return
        }
        val json = JSONObject()
        try {
            json.put("url", str)
        } catch (e: JSONException) {
            LogUtils.errorThrowable("LiveInteractiveHelper", e)
        }
        InteractiveLogger.logInfo("H5_VSVoteListClosed: url: $str")
        InteractiveLogger.showDebugToast("vs panel close event", str)
        hybridView?.sendJsEvent("H5_VSVoteListClosed", json)
    }

    /**
     * Makes the presenter (createBannerState) and attaches this component to it, so that room
     * messages and SEI updates start to arrive; release detaches it again.
     */
    fun initialize() {
        // createBannerState is open, so a subclass can supply its own presenter here.
        val presenter = createBannerState()
        bannerState = presenter
        presenter.attachView(this)
    }

    /**
     * Detaches from the presenter so no further messages arrive. It does not release hybridView or
     * the stored banner state; releaseHybridComponent and setCurrentBannerState handle those.
     */
    fun release() {
        bannerState?.detachView()
        bannerState = null
        disposables.clear()
    }

    open fun createBannerState(): LiveInteractivePresenter {
        val patch = PatchProxy.proxy(
            arrayOf<Any>(), this, changeQuickRedirect, false, 69384
        )
        if (patch.isSupported) {
            return patch.result as LiveInteractivePresenter
        }
        return LiveInteractivePresenter()
    }

    /**
     * The presenter gets no loader for any type T.
     */
    override fun <T> createLoader(): Loader<T>? {
        return null
    }

    override fun getDataCenter() = dataCenter

    /**
     * Presenter errors are only logged through WidgetUtils, with this component as the source.
     */
    override fun showError(error: Throwable) {
        WidgetUtils.logError(this, error)
    }

    override fun getContext(): Context? = context

    /**
     * Returns the host's lifecycle, so the presenter follows the host rather than this component.
     */
    override fun getLifecycle(): Lifecycle {
        val patch = PatchProxy.proxy(
            arrayOf<Any>(), this, changeQuickRedirect, false, 69362
        )
        if (patch.isSupported) {
            return patch.result as Lifecycle
        }
        return callback.getHostLifecycle()
    }

    /**
     * Owner user id of the Room in the DataCenter. It is 0 when either the DataCenter or its room
     * is missing, which then appears as "0" in URLs and log params.
     */
    fun getAnchorId(): Long {
        val patch = PatchProxy.proxy(
            arrayOf<Any>(), this, changeQuickRedirect, false, 69369
        )
        if (patch.isSupported) {
            return patch.result as Long
        }
        return if (dataCenter != null) {
            val room = dataCenter.room()
            if (room != null) room.ownerUserId else 0L
        } else {
            0L
        }
    }

    /**
     * Empty here. Subclasses return pairs that are copied into log params, SEI and play payloads,
     * and the banner URL query. In JSON they overwrite fixed keys, but in the URL
     * appendQueryParameter adds a second parameter with the same name.
     */
    open fun getExtraParams(): Map<String, String> {
        val patch = PatchProxy.proxy(
            arrayOf<Any>(), this, changeQuickRedirect, false, 69377
        )
        if (patch.isSupported) {
            return patch.result as Map<String, String>
        }
        return emptyMap()
    }

    /**
     * Reads the holder kept by the DataCenter's InteractiveData. It returns null when there is no
     * DataCenter, no InteractiveData or no live interactive info. showBanner uses this holder to
     * decide whether to reuse a component, and releaseHybridComponent uses it to decide whether to
     * release one.
     */
    open fun getCurrentBannerState(): BannerHybridHolder? {
        val patch = PatchProxy.proxy(
            arrayOf<Any>(), this, changeQuickRedirect, false, 69376
        )
        if (patch.isSupported) {
            return patch.result as BannerHybridHolder?
        }
        val instance = dataCenter?.let { InteractiveData.Factory.fromDataCenter(it) }
        if (instance == null) {
            return null
        }
        val liveInteractiveInfo2 = instance.getLiveInteractiveInfo()
        return if (liveInteractiveInfo2 == null) null else liveInteractiveInfo2.value as BannerHybridHolder?
    }

    /**
     * Room id of the DataCenter's Room, or 0 when either is missing.
     */
    fun getRoomId(): Long {
        val patch = PatchProxy.proxy(
            arrayOf<Any>(), this, changeQuickRedirect, false, 69367
        )
        if (patch.isSupported) {
            return patch.result as Long
        }
        return if (dataCenter != null) {
            val room = dataCenter.room()
            if (room != null) room.roomId else 0L
        } else {
            0L
        }
    }

    /**
     * Log tag comes from the host through HostCallback.getTag.
     */
    override fun getLogTag(): String {
        val patch = PatchProxy.proxy(
            arrayOf<Any>(), this, changeQuickRedirect, false, 69368
        )
        if (patch.isSupported) {
            return patch.result as String
        }
        return callback.getTag()
    }

    /**
     * Sends the page an H5_roomStatusChange event of type "sei" for a new SEI timestamp. The
     * payload is built on the io scheduler with the playback position in seconds, a speed of 1.0,
     * the raw seiTs and an empty "extra" object. It is then sent on the main thread while the host
     * lifecycle allows it.
     */
    override fun updateServerTime(seiTs: Long) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(seiTs), this, changeQuickRedirect, false, 69382
            ).isSupported
        ) {
            return
        }
        // Single.just(JSONObject()) supplies the empty object that ends up under data.extra.
        Single.just(JSONObject()).observeOn(Schedulers.io())
            .map(Function<JSONObject, JSONObject> {
                val patch = PatchProxy.proxy(
                    arrayOf<Any?>(it),
                    null,
                    changeQuickRedirect,
                    false,
                    69327
                )
                if (patch.isSupported)
                    patch.result as JSONObject
                else
                    JSONObject().put("type", "sei").apply {
                        val jSONObject = JSONObject()
                        jSONObject.put("room_id", getRoomIdOf(this@InteractiveComponent).toString())
                        val dataCenter = this@InteractiveComponent.dataCenter
                        var time: Long = 0
                        // Two RedirectHolder numbers may supply the time. A result from the first
                        // is used as it is, while a result from the second is still divided by
                        // 1000 below.
                        val timePatch = PatchProxy.proxy(
                            arrayOf<Any?>(dataCenter),
                            null,
                            RedirectHolder.changeQuickRedirect,
                            true,
                            69450
                        )
                        if (timePatch.isSupported)
                            time = timePatch.result as Long
                        else {
                            val playTimePatch = PatchProxy.proxy(
                                arrayOf<Any?>(dataCenter),
                                null,
                                RedirectHolder.changeQuickRedirect,
                                true,
                                69448
                            )
                            if (playTimePatch.isSupported) {
                                time = playTimePatch.result as Long
                            } else if (dataCenter != null) {
                                val roomViewModel = LiveRoomViewModel.getOrCreate(dataCenter)
                                if (roomViewModel != null) {
                                    // Example: an SEI that arrived at 1,000,000,000 ms with SEI
                                    // time 60,000 ms, read now at 1,000,000,500 ms, gives 60,500
                                    // ms, which becomes 60 s below.
                                    val currentTimeMillis = System.currentTimeMillis()
                                    val seiTime = roomViewModel.seiTimePair.value
                                    // Current SEI position: last SEI timestamp plus time elapsed since it arrived.
                                    time = currentTimeMillis - seiTime.receiveSeiTimeInMilliseconds + seiTime.seiTimeInMilliseconds
                                }
                            }
                            // Integer division turns milliseconds into whole seconds and
                            // truncates, so 60,999 ms becomes 60.
                            time /= 1000
                        }
                        jSONObject.put("time_point", time)
                        jSONObject.put("speed", 1.0)
                        jSONObject.put("sei_ts", seiTs)
                        jSONObject.put("extra", it)
                        put("data", jSONObject)
                        // The log object and the extra param keys go at the top level, next to
                        // type and data.
                        put("log", buildLogParams(this@InteractiveComponent))
                        for ((key, value) in getExtraParams()) {
                            put(key, value)
                        }
                    }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(callback.bindLifecycle())
            .subscribe(Consumer<JSONObject> { jsonObject ->
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(jsonObject),
                        null,
                        changeQuickRedirect,
                        false,
                        69328
                    ).isSupported
                ) {
                    // Read again on the main thread, because the component may have been released
                    // or replaced while the payload was being built.
                    val hybridView = this@InteractiveComponent.hybridView
                    if (hybridView != null) {
                        hybridView.sendJsEvent("H5_roomStatusChange", jsonObject)
                        InteractiveLogger.logInfo("notify vs sei event, sei time: $seiTs")
                        InteractiveLogger.logInfo("notify vs sei event, data: $jsonObject")
                        InteractiveLogger.showDebugToast("vs sei event", jsonObject)
                    }
                }
            }, SeiErrorConsumer)
    }

    /**
     * Forwards a VsInteractiveMessage's extra to the page as a refresh event. It does nothing when
     * the host is invisible, when the message or its extra is null, or when there is no hybridView
     * at call time. The extra is turned into a string on io, wrapped as type "refresh" with data
     * and log, and sent on the main thread as H5_roomStatusChange. No extra params are added.
     */
    override fun handleConfig(message: VsInteractiveMessage?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(message),
                this,
                changeQuickRedirect,
                false,
                69359
            ).isSupported ||
            !callback.isVisible() ||
            message == null ||
            hybridView == null
        ) {
            return
        }
        val json = message.extra ?: return
        Single.just(json).observeOn(Schedulers.io())
            .map(InteractiveMessageJsonMapper)
            .map(Function<String?, JSONObject> { str ->
                val patch = PatchProxy.proxy(
                    arrayOf<Any?>(str),
                    null,
                    changeQuickRedirect,
                    false,
                    69342
                )
                if (patch.isSupported)
                    patch.result as JSONObject
                else JSONObject().apply {
                        put("type", "refresh")
                        put("data", str)
                        put("log", buildLogParams(this@InteractiveComponent))
                    }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(callback.bindLifecycle())
            .subscribe(Consumer<JSONObject> { jsonObject ->
                val patch = PatchProxy.proxy(
                    arrayOf<Any?>(jsonObject),
                    null,
                    changeQuickRedirect,
                    false,
                    69343
                )
                if (!patch.isSupported) {
                    InteractiveLogger.logTraceDetail("H5_roomStatusChange" + jsonObject)
                    InteractiveLogger.showDebugToast("VSInteractiveMessage", message.extra)
                    // Read again, because the component may have been released or replaced between
                    // the call and this main-thread callback.
                    val hybridView = this@InteractiveComponent.hybridView
                    if (hybridView != null) {
                        hybridView.sendJsEvent("H5_roomStatusChange", jsonObject)
                    }
                }
            }, InteractiveMessageErrorConsumer)
    }

    /**
     * Same refresh pipeline as handleConfig, applied to JsonExtraMessage, with its own redirect
     * numbers, error consumer and debug label.
     */
    override fun showInteractiveMessage(message: JsonExtraMessage?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(message),
                this, changeQuickRedirect, false, 
                69379
            ).isSupported
        ) {
            return
        }
        if (!callback.isVisible() || message == null || hybridView == null) {
            return
        }
        val json = message.extra ?: return
        // The visibility and hybridView checks run only at call time; the send step checks
        // hybridView again but not visibility.
        Single.just(json).observeOn(Schedulers.io())
            .map(LiveMessageJsonMapper)
            .map(Function<String?, JSONObject> { str ->
                val patch = PatchProxy.proxy(
                    arrayOf<Any?>(str),
                    null,
                    changeQuickRedirect,
                    false,
                    69336
                )
                if (patch.isSupported) patch.result as JSONObject else JSONObject().apply {
                        put("type", "refresh")
                        put("data", str)
                        put("log", buildLogParams(this@InteractiveComponent))
                }
            })
            .observeOn(
                AndroidSchedulers
                    .mainThread()
            )
            .`as`(callback.bindLifecycle())
            .subscribe(Consumer<JSONObject> { jsonObject ->
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(jsonObject),
                        null, 
                        changeQuickRedirect, false, 
                        69337
                    ).isSupported
                ) {
                    InteractiveLogger.logTraceDetail("H5_roomStatusChange" + jsonObject)
                    InteractiveLogger.showDebugToast("LiveInteractiveMessage", message.extra)
                    val hybridView = this@InteractiveComponent.hybridView
                    if (hybridView != null) {
                        hybridView.sendJsEvent("H5_roomStatusChange", jsonObject)
                    }
                }
            }, LiveMessageErrorConsumer)
    }

    /**
     * Same refresh pipeline, applied to InRoomBannerMessage extras, with its own mapper, error
     * consumer and debug label.
     */
    override fun showProgress(message: InRoomBannerMessage?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(message),
                this, changeQuickRedirect, false, 69364
            ).isSupported || 
            !callback.isVisible() ||
            message == null || hybridView == null
        ) {
            return
        }
        val progress = message.extra ?: return
        Single.just(progress).observeOn(Schedulers.io()).map(BannerMessageJsonMapper)
            .map(Function<String?, JSONObject> { str ->
                val patch = PatchProxy.proxy(
                    arrayOf<Any?>(str),
                    null, 
                    changeQuickRedirect, false, 
                    69339
                )
                if (patch.isSupported)
                    patch.result as JSONObject
                else
                    JSONObject().apply {
                        put("type", "refresh")
                        put("data", str)
                        put("log", buildLogParams(this@InteractiveComponent))
                    }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(callback.bindLifecycle())
            .subscribe(Consumer<JSONObject> { jsonObject ->
                val patch = PatchProxy.proxy(
                    arrayOf<Any?>(jsonObject),
                    null,
                    changeQuickRedirect,
                    false,
                    69340
                )
                if (!patch.isSupported) {
                    InteractiveLogger.logTraceDetail("H5_roomStatusChange" + jsonObject)
                    InteractiveLogger.showDebugToast("InRoomBannerMessage", message.extra)
                    val hybridView = this@InteractiveComponent.hybridView
                    if (hybridView != null) {
                        hybridView.sendJsEvent("H5_roomStatusChange", jsonObject)
                    }
                }
            }, BannerMessageErrorConsumer)
    }

    /**
     * Sends a playback event with the given status, for example "init" from showBanner, using the
     * caller's ts as time_point along with its speed. sei_ts here is not a caller value: it is
     * derived in seconds from the "ts" field of the player's latest SEI JSON, or from the server
     * clock when that is missing or cannot be parsed. The extra object is passed through under
     * data.extra.
     */
    override fun sendEvent(status: String, ts: Long, speed: Float, extra: JSONObject) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    status, ts, speed, extra
                ),
                this,
                changeQuickRedirect,
                false,
                69389
            ).isSupported
        ) {
            return
        }
        Single.just(extra).observeOn(Schedulers.io())
            .map(Function<JSONObject, JSONObject> {
                val patch = PatchProxy.proxy(
                    arrayOf<Any?>(it),
                    null,
                    changeQuickRedirect,
                    false,
                    69329
                )
                if (patch.isSupported)
                    patch.result as JSONObject
                else
                    JSONObject().apply {
                        put("type", status)
                        val jSONObject = JSONObject()
                        jSONObject.put("room_id", getRoomIdOf(this@InteractiveComponent).toString())
                        jSONObject.put("time_point", ts)
                        jSONObject.put("speed", speed.toDouble())
                        val dataCenter = this@InteractiveComponent.dataCenter
                        var time: Long = 0
                        val patch = PatchProxy.proxy(
                            arrayOf<Any?>(dataCenter),
                            null,
                            RedirectHolder.changeQuickRedirect,
                            true,
                            69446
                        )
                        // As in updateServerTime, a result from the first RedirectHolder number
                        // skips the division and one from the second is divided.
                        if (patch.isSupported)
                            time = patch.result as Long
                        else {
                            val serverTimePatch = PatchProxy.proxy(
                                arrayOf<Any?>(dataCenter),
                                null,
                                RedirectHolder.changeQuickRedirect,
                                true,
                                69447
                            )
                            if (serverTimePatch.isSupported) {
                                time = serverTimePatch.result as Long
                            } else {
                                // Without a DataCenter, time stays 0, so sei_ts is sent as 0.
                                if (dataCenter != null) {
                                    time = try {
                                        // Example: an SEI string {"ts":5000123} gives 5,000,123
                                        // ms, which becomes 5000 s. A missing client, event hub,
                                        // value or ts key falls back to the server clock.
                                        PlayerManager.getCurrentClient()?.getEventHub()?.seiUpdate?.value?.let { JSONObject(it as String).optLong("ts", ServerClock.currentTimeMillis()) } ?: ServerClock.currentTimeMillis()
                                    } catch (e: JSONException) {
                                        LogUtils.errorThrowable("LiveInteractiveUtils", e)
                                        ServerClock.currentTimeMillis()
                                    }
                                }
                            }
                            time /= 1000
                        }
                        jSONObject.put("sei_ts", time)
                        jSONObject.put("extra", it)
                        put("data", jSONObject)
                        put("log", buildLogParams(this@InteractiveComponent))
                        for ((key, value) in getExtraParams()) {
                            put(key, value)
                        }
                    }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(callback.bindLifecycle())
            .subscribe(Consumer<JSONObject> { jsonObject ->
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(jsonObject),
                        null,
                        changeQuickRedirect,
                        false,
                        69330
                    ).isSupported
                ) {
                    val hybridView = this@InteractiveComponent.hybridView
                    if (hybridView != null) {
                        hybridView.sendJsEvent("H5_roomStatusChange", jsonObject)
                        // ts is shown as minutes and seconds without padding, so ts 125 logs as
                        // "2:5".
                        InteractiveLogger.logInfo("notify vs play event, type: $status, time point: ${ts / 60}:${ts % 60}")
                        InteractiveLogger.logInfo("notify vs play event, data: $jsonObject")
                        InteractiveLogger.showDebugToast("vs play event", jsonObject)
                    }
                }
            }, PlayEventErrorConsumer)
    }

    /**
     * Publishes the holder through the DataCenter's InteractiveData. When the stored holder has a
     * different component, that component is released first, while a holder with the same
     * component is simply replaced. Without a DataCenter, InteractiveData or live interactive
     * info, nothing is stored and nothing is released.
     */
    open fun setCurrentBannerState(newState: BannerHybridHolder) {
        if (PatchProxy.proxy(arrayOf<Any?>(newState),
                this,
                changeQuickRedirect,
                false,
                69371
            ).isSupported) {
            return
        }

        val instance =
            dataCenter?.let { InteractiveData.Factory.fromDataCenter(it) }
        if (instance != null) {
            val liveInteractiveInfo2 = instance.getLiveInteractiveInfo()
            if (liveInteractiveInfo2 != null) {
                val oldState = liveInteractiveInfo2.value as BannerHybridHolder?
                if (oldState != null && oldState.hybridComponent !== newState.hybridComponent) {
                    oldState.hybridComponent?.release()
                }
                liveInteractiveInfo2.value = newState
            }
        }


    }

    /**
     * Tells the page about a login change as H5_loginStatus, with args.code. The code follows the
     * key's enum position: 0 gives "1", 1 gives "2", 2 gives "3", and a null key or any other
     * position gives "0". A null event sends nothing, and a JSONException is swallowed.
     */
    fun onLoginStatusChanged(event: GradeHolder?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(event),
                this,
                changeQuickRedirect,
                false,
                69366
            ).isSupported) {
            return
        }
        if (event == null) {
            return
        }
        val jSONObject = JSONObject()
        val json = JSONObject()
        var str = "0"
        val key = event.key
        if (key != null) {
            when (key.ordinal) {
                0 -> str = "1"
                1 -> str = "2"
                2 -> str = "3"
            }
        }

        try {
            json.put("code", str)
            jSONObject.put("args",
                json
            )
            if (hybridView != null) {
                hybridView!!.sendJsEvent(
                    "H5_loginStatus",
                    jSONObject
                )
            }
        } catch (th: JSONException) {
        }

    }

    /**
     * Empties the container view, then releases hybridView only when no banner state is stored.
     * While a holder exists, the component stays alive because the holder still references it, and
     * setCurrentBannerState releases it when a different one replaces it.
     */
    fun releaseHybridComponent(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view),
                this,
                changeQuickRedirect,
                false,
                69365
            ).isSupported) {
            return
        }
        InteractiveLogger.logInfo("release hybrid component")
        if (view is ViewGroup) {
            // Removes the old hybrid view, together with any label or overlay that showBanner
            // added, before a new one is placed.
            view.removeAllViews()
        }
        if (getCurrentBannerState() == null) {
            if (hybridView != null) {
                hybridView!!.release()
            }
            hybridView = null
        }
    }

    /**
     * Sends H5_appStateChange with type "app" and args.foreground. It is skipped when there is no
     * hybridView, and any exception while building or sending is swallowed.
     */
    fun sendAppStateChanged(isForeground: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (isForeground) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                69387
            ).isSupported) {
            return
        }
        if (hybridView != null) {
            try {
                val json =
                    JSONObject()
                val json2 =
                    JSONObject()
                json2.put("foreground",
                    isForeground
                )
                json.put(
                    "type",
                    "app"
                )
                json.put(
                    "args",
                    json2
                )
                if (hybridView != null) {
                    hybridView!!.sendJsEvent(
                        "H5_appStateChange", json
                    )
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Shows the item, the counterpart of setHybridComponentGone: it becomes visible, its screen
     * region is recorded once laid out (RegionReporter), and the shown flag and the layer event
     * are sent. With animation it fades in over 200 ms; VisibilityAnimatorListener sets full alpha
     * at the end.
     */
    fun setHybridComponentVisible(withAnim: Boolean, itemView: View?) {
        if (itemView == null) {
            return
        }
        InteractiveLogger.logInfo(
            "setHybridComponentVisible;withAnim=$withAnim, view=${itemView.hashCode()}"
        )
        itemView.visibility = View.VISIBLE
        // Only an item that has layout params records its region, marks the component shown and
        // dispatches the screen state; the visibility and alpha changes apply in every case.
        if (itemView.layoutParams != null) {
            if (dataCenter != null) {
                itemView.post(RegionReporter(this, itemView))
            }
            dataCenter?.put("data_live_interactive_component_show", true)
            // The dispatcher is looked up by the DataCenter's hashCode; when none is found, no
            // screen state is dispatched.
            val dispatcher = dataCenter?.let { CastStateObserver.getDispatcher(it.hashCode()) }
            if (dispatcher != null) {
                LiveUtils.dispatchScreenState(true, false, "activity_interactive", dispatcher)
            }
        }
        if (withAnim) {
            // The fade starts from the current alpha, so an item that is partly faded continues
            // from there.
            itemView.animate().alpha(1.0f).setDuration(200).setListener(VisibilityAnimatorListener(itemView))
        } else {
            itemView.alpha = 1.0f
        }
    }

    /**
     * Counterpart of setHybridComponentVisible. It hides the item, clears the recorded widget
     * region, sets data_live_interactive_component_show to false and dispatches the screen state.
     * With animation these steps wait until the 200 ms fade ends or is cancelled; without it,
     * alpha drops to 0 and the same steps run at once.
     */
    fun setHybridComponentGone(withAnim: Boolean, itemView: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (withAnim) 1 else 0).toByte(), itemView),
                this,
                changeQuickRedirect,
                false,
                69380
            ).isSupported) {
            return
        }

        if (itemView == null) {
            return
        }
        InteractiveLogger.logInfo(
            "setHybridComponentGone;withAnim=$withAnim, view=${itemView.hashCode()}"
        )
        // One Runnable holds the cleanup, so the animated and immediate paths do exactly the same
        // work.
        val animatorEndRunner = Runnable {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 69352)
                    .isSupported) {
                return@Runnable
            }
            itemView.visibility=8
            // As in the visible path, the region and flags are touched only when the item has
            // layout params.
            if (itemView.layoutParams !=
                null
            ) {
                dataCenter?.put("data_vs_interactive_widget_region",
                    null
                )
                val data_live_interactive_component_show =
                    dataCenter
                data_live_interactive_component_show?.put(
                    "data_live_interactive_component_show", false
                )
                val dispatcher = dataCenter?.let { CastStateObserver.getDispatcher(it.hashCode()) }
                if (dispatcher != null) {
                    LiveUtils.dispatchScreenState(
                        true,
                        false,
                        "activity_interactive",
                        dispatcher
                    )
                }
            }
        }
        if (withAnim) {
            // AnimatorEndRunner runs the cleanup on cancel as well as on end.
            itemView.animate().alpha(0.0f).setDuration(200).setListener(
                AnimatorEndRunner(animatorEndRunner)
            )
        } else {
            itemView.alpha = 0.0f
            animatorEndRunner.run()
        }
    }

    /**
     * Loads the banner page for bannerInfo into view. The host banner is reset first. Nothing
     * loads unless the host is visible and the banner has a container URL. When the stored holder
     * carries an equal bannerInfo, its component is reused; otherwise a Lynx or web component is
     * created and loaded. The result becomes hybridView, is added as the bottom child of view,
     * gets the bridge methods registered and receives an "init" event.
     */
    fun showBanner(bannerInfo: BannerInRoomCollection.BannerInfo?, autoLoading: Boolean, view: View?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(bannerInfo, (if (autoLoading) 1 else 0).toByte(), view),
                this,
                changeQuickRedirect,
                false,
                69381
            ).isSupported) {
            return
        }
        InteractiveLogger.logInfo("on banner data")
        // resetBanner runs before the visibility and URL checks, so it is called even when nothing
        // is loaded.
        callback.resetBanner()
        if (callback.isVisible() && bannerInfo != null && !TextUtils.isEmpty(bannerInfo.containerUrl)) {
            releaseHybridComponent(view)
            // Lynx is chosen only for a Lynx-type banner that has its own Lynx URL and is not
            // auto-loading; otherwise the web container URL is used. Example: isLynxType true with
            // autoLoading true gives the web URL.
            val enableLynx = bannerInfo.isLynxType && !autoLoading && !TextUtils.isEmpty(bannerInfo.lynxContainerUrl)
            val bannerUrl = if (enableLynx) bannerInfo.lynxContainerUrl else bannerInfo.containerUrl
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(
                        bannerInfo, (if (enableLynx) 1 else 0).toByte(), bannerUrl, view
                    ),
                    this,
                    changeQuickRedirect,
                    false,
                    69385
                ).isSupported) {
                var component: HybridView? = null
                val componentPatch = PatchProxy.proxy(
                    arrayOf<Any?>(
                        bannerInfo, (if (enableLynx) 1 else 0).toByte(), bannerUrl
                    ),
                    this,
                    changeQuickRedirect,
                    false,
                    69358
                )
                if (componentPatch.isSupported) {

                    component = componentPatch.result as HybridView?
                } else {
                    // Without a room view model no component is made, and hybridView ends up null
                    // below.
                    val roomViewModel = LiveRoomViewModel.getOrCreate(dataCenter)
                    if (roomViewModel != null) {
                        val currentBannerState = getCurrentBannerState()
                        // A first or different banner builds a new component; an equal bannerInfo
                        // reuses the stored one.
                        if (currentBannerState == null || currentBannerState.bannerInfo != bannerInfo) {
                            // LYNX_BANNER_ENABLED must also be true; otherwise the web path below
                            // is taken.
                            val useLynx =
                                enableLynx && (LiveConfigSettingKeys.LYNX_BANNER_ENABLED.value as Boolean)
                            val logger =
                                ActivityEventLogger(
                                    "garvinia_live_load_interactive_banner",
                                    !useLynx
                                )

                            if (!PatchProxy.proxy(
                                    arrayOf<Any>(),
                                    logger,
                                    ActivityEventLogger.changeQuickRedirect,
                                    false,
                                    69434
                                ).isSupported
                            ) {
                                // startTime is stamped before the component is created, and the
                                // load callbacks receive this same logger.
                                logger.startTime =
                                    System.currentTimeMillis()
                            }
                            if (useLynx && (context is Activity)) {
                                component = ServiceLocator.getService(
                                    IBrowserService::class.java)
                                    .createLynxView(
                                        context as Activity,
                                        -1,
                                        bannerUrl, true, LynxThreadStrategy.ALL_ON_UI,
                                        LynxLoadCallback(
                                            this,
                                            logger,
                                            bannerUrl,
                                            bannerInfo
                                        ))
                            } else {
                                component = null
                            }
                            // When Lynx was not used or createLynxView returned null, a web view
                            // record is created instead. A context that is not an Activity leaves
                            // component null.
                            if (component == null && (context is Activity)) {
                                component = ServiceLocator.getService(
                                    IBrowserService::class.java)
                                    .createWebViewRecord(
                                        context as Activity,
                                        PageFinishedCallback(
                                            this,
                                            logger,
                                            bannerUrl,
                                            bannerInfo
                                        ),
                                        PageLoadCallback(
                                            this,
                                            logger,
                                            bannerUrl
                                        ))
                            }
                            if (component?.getHybridView() is WebView) {
                                component!!.getHybridView().setBackgroundColor(0)
                            }
                            if (component != null) {
                                val hybridView = component.getHybridView()
                                if (hybridView != null) {
                                    hybridView.setVisibilityGone()
                                }
                            }
                            val url = if (component is ContainerConfig) {
                                (if (bannerState != null) bannerInfo.lynxContainerUrl ?: "" else null).toString()
                            } else {
                                (if (bannerState != null) bannerInfo.containerUrl ?: "" else null).toString()
                            }
                            // Query parameters are appended in this order: request_page=top,
                            // user_id, room_id, anchor_id and is_hor, then the paid-live fields
                            // and the extra params, after those added by LogParamAppender.
                            val builder =
                                LogParamAppender.append(Uri.parse(url),
                                    dataCenter
                                ).buildUpon()
                                    .appendQueryParameter("request_page", "top")
                            // user_id is an empty string when there is no user service or no
                            // current user.
                            var str = ""
                            val service = HostServices.getUserService()
                            if (service != null) {
                                val user = service.user()
                                if (user != null) {
                                    str = user.currentUserId.toString()
                                }
                            }
                            val builder2 = builder.appendQueryParameter("user_id", str)
                            builder2.appendQueryParameter(
                                "room_id",
                                getRoomId().toString()
                            ).appendQueryParameter("anchor_id",
                                getAnchorId().toString()
                            )
                            // is_hor is "0" when this component was built with horizontal true and
                            // "1" otherwise, the inverse of the flag.
                            builder2.appendQueryParameter(
                                "is_hor",
                                if (horizontal) "0" else "1"
                            )
                            // Ticket session id and watch status are added only for a centre
                            // paid-live room.
                            if (PaidLiveUtils.isCenterPaidLive(dataCenter)) {
                                builder2.appendQueryParameter(
                                    "ticket_session_id",
                                    PaidLiveUtils.getCenterTicketId(
                                        dataCenter
                                    ).toString()
                                )
                                builder2.appendQueryParameter(
                                    "watch_paidlive_status",
                                    PaidLiveUtils.getWatchStatus(dataCenter)
                                )
                            }

                            for ((key, value) in getExtraParams()) {
                                builder2.appendQueryParameter(key, value)
                            }
                            val fullUrl = builder2.toString()
                            if (component != null) {
                                component.loadUrl(fullUrl)
                            }
                            InteractiveLogger.logInfo("load url: $fullUrl")
                        } else {
                            // Same banner: the stored component is kept, and only the orientation
                            // flag is updated when it differs from isPortraitInteraction2, with a
                            // roomHorizontalChange event sent to the page.
                            component = currentBannerState.hybridComponent
                            if (currentBannerState.enabled !=
                                (roomViewModel.isPortraitInteraction2.value)
                            ) {
                                currentBannerState.enabled =
                                    roomViewModel.isPortraitInteraction2.value
                                if (!PatchProxy.proxy(
                                        arrayOf<Any?>(
                                            component
                                        ),
                                        this,
                                        changeQuickRedirect,
                                        false,
                                        69360
                                    ).isSupported
                                ) {
                                    InteractiveLogger.logInfo(
                                        StringBuilder(
                                            "roomHorizontalChange: is_horizontal: "
                                        ).append(
                                            if (dataCenter == null)
                                                null
                                            else
                                                isPortrait(dataCenter)
                                        ).toString()
                                    )
                                    val json =
                                        JSONObject()

                                    // is_horizontal is 1 when there is no DataCenter or the room
                                    // is not portrait, and 0 otherwise.
                                    json.put("is_horizontal", if (dataCenter == null || !isPortrait(dataCenter)) 1 else 0)
                                    component!!.sendJsEvent("roomHorizontalChange", json)
                                }
                            }
                        }
                    }
                }
                // Set even when null, so a failed creation also drops the reference to the
                // previous component.
                this.hybridView = component

                if (component != null) {
                    component.getHybridView().layoutParams = ViewGroup.LayoutParams(-1, -1)
                }
                val viewGroup = if (view is ViewGroup) view else null
                // Added at index 0, so the hybrid view sits beneath any other children of the
                // container, and only when view is a ViewGroup.
                this.hybridView?.getHybridView()?.let { viewGroup?.addView(it, 0) }
                // Local test builds only: a label naming the container type is added, plus a
                // covering view that receives an accessibility text, and the container is made
                // focusable.
                if (LocalTestUtils.isLocalTest2() && !PatchProxy.proxy(
                        arrayOf<Any?>(view), this,
                        changeQuickRedirect, false, 69383).isSupported) {
                    val textView = TextView(context)
                    if (this.hybridView is ContainerConfig) {
                        textView.text = "lynx"
                    } else {
                        textView.text = "h5"
                    }
                    textView.setBackgroundColor(-16711936)
                    textView.setTextColor(-1)
                    val layoutParams =
                        FrameLayout.LayoutParams(-2, -2)
                    layoutParams.gravity =
                        8388661

                    val parent = if (view is FrameLayout) view else null
                    parent?.addView(textView, layoutParams)
                    if (!PatchProxy.proxy(
                            arrayOf<Any?>(view), this, changeQuickRedirect, false, 69373
                        ).isSupported) {
                        val interceptLayer = View(context)
                        interceptLayer.layoutParams = FrameLayout.LayoutParams(-1, -1)
                        val layerParent = if (view is FrameLayout) view else null
                        layerParent?.addView(interceptLayer)
                        view?.isFocusable = true
                        view?.isFocusableInTouchMode = true
                        interceptLayer.background = ColorDrawable(0)
                        setAccessibilityText(
                            view,
                            "\u6d3b\u52a8\u5165\u53e3"
                        )
                    }
                }
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(view),
                        this,
                        changeQuickRedirect,
                        false,
                        69378
                    ).isSupported) {
                    // Bridge methods are registered only when a component exists. Page calls to
                    // interactiveBannerShow, interactiveSetStorage, interactiveGetStorage and
                    // getSeiInfo go to invokers that hold this component, and the first also holds
                    // view.
                    if (this.hybridView == null) {
                        InteractiveLogger.logInfo("register interactive jsb failed")
                    } else {
                        InteractiveLogger.logInfo(
                            "register interactive jsb"
                        )
                        this.hybridView?.registerMethod("interactiveBannerShow", ShowInteractiveInvoker(
                            this, view))
                        this.hybridView?.registerMethod(
                            "interactiveSetStorage", SetValueInvoker(this)
                        )
                        this.hybridView?.registerMethod("interactiveGetStorage", GetValueInvoker(this))
                        this.hybridView?.registerMethod("getSeiInfo", SeiDataHandler(this))
                    }
                }
                // An "init" play event with time point 0 and speed 1 is queued after every load or
                // reuse. sendEvent builds it on io and sends it on the main thread.
                sendEvent("init", 0L, 1.0f, JSONObject())
            }
        } else {
            // Reached when the host is invisible or the banner or its container URL is missing; in
            // that case only resetBanner has run.
            InteractiveLogger.logInfo("banner data is empty")
        }
    }

    /**
     * Animator listener that runs the given cleanup when the animation ends or is cancelled; start
     * and repeat only check their redirect numbers.
     */
    class AnimatorEndRunner(private val runnable: Runnable) : Animator.AnimatorListener {
        override fun onAnimationEnd(animator: Animator) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(animator), this, changeQuickRedirect, false, 
                    69351
                ).isSupported
            ) {
                return
            }
            runnable.run()
        }

        override fun onAnimationCancel(animator: Animator) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(animator), this, changeQuickRedirect, false, 
                    69348
                ).isSupported
            ) {
                return
            }
            runnable.run()
        }

        override fun onAnimationRepeat(animator: Animator) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(animator), this, changeQuickRedirect, false,
                    69350
                ).isSupported
            ) {
                return
            }
        }

        override fun onAnimationStart(animator: Animator) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(animator), this, changeQuickRedirect, false,
                    69349
                ).isSupported
            ) {
                return
            }
        }
    }

    /**
     * Supplied by the host. isVisible gates message forwarding, banner loading and page-finished
     * reveals. resetBanner is called at the start of each showBanner. getTag is the log tag.
     * bindLifecycle binds every Rx chain here to the host's lifecycle, and getHostLifecycle backs
     * getLifecycle.
     */
    interface HostCallback {
        fun isVisible(): Boolean

        fun resetBanner()

        fun getTag(): String

        fun <T> bindLifecycle(): AutoDisposeHelper.LifecycleConverter<T>

        fun getHostLifecycle(): Lifecycle;
    }
}
