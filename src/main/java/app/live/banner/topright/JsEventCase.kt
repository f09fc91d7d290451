/*
 * Turns banner intents into JSON events for the top-right H5 banner and dispatches them as
 * JsEventViewState. processIntent branches on the intent subtype. Banner messages go through
 * JsonStringMapper, LogJsonMapper and JsonEventConsumer off the main thread. Lifecycle, user,
 * status and list intents build their JSONObject inline and dispatch at once. buildLogInfo gathers
 * tracking fields from EventTracker filters and the dataCenter room, and both the list branch and
 * LogJsonMapper use it. Results reach the view through dispatchState, so processIntent returns
 * null unless a redirect supplies a value.
 */
package app.live.banner.topright

import app.common.image.LiveRoomUtils
import app.common.util.JsonUtils
import app.live.analytics2.BaseFiller
import app.live.analytics2.DistributeSourceInfo
import app.live.util.listener.BannerViewIntent
import app.live.util.listener.BannerViewIntent.BannerMessageEventViewIntent
import app.live.util.listener.BannerViewIntent.JsBannerLifeCycleViewIntent
import app.live.util.listener.BannerViewIntent.JsBannerListViewIntent
import app.live.util.listener.BannerViewIntent.JsBannerStatusViewIntent
import app.live.util.listener.BannerViewIntent.JsBannerUserEventViewIntent
import app.live.util.listener.BannerViewState
import app.live.util.listener.BannerViewState.JsEventViewState
import live.search.params.AdTrackContext
import live.search.params.EventParams
import app.live.stats.EventTracker
import app.live.stats.ParamMerger
import app.logging.LogUtils
import app.mvi.MviIntent
import app.mvi.MviState
import app.mvi.presenter.BaseMviView
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import org.json.JSONException
import org.json.JSONObject

/**
 * 直播间右上角banner
 */
class JsEventCase : BaseMviView<BannerViewIntent, BannerViewState>() {
    override fun processIntent(i: BannerViewIntent): Observable<BannerViewState>? {
        val event: BannerViewIntent = i as BannerViewIntent
        // A handled redirect returns its result directly. Otherwise each branch below makes a
        // second redirect check of its own and does its work only when that check is not handled;
        // the method then returns null.
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 45314)
        return if (patchResult.isSupported) {
            patchResult.result as Observable<BannerViewState>?
        } else {
            if (event is BannerMessageEventViewIntent) {
                val realEvent: BannerMessageEventViewIntent = event as BannerMessageEventViewIntent
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(realEvent),
                        this,
                        changeQuickRedirect,
                        false,
                        45306
                    ).isSupported
                ) {
                    val bannerMessage = realEvent.bannerMessage
                    // The JSON chain starts only when both the message and its extra are present;
                    // otherwise the intent is dropped and no state is dispatched.
                    if (bannerMessage != null) {
                        val extra = bannerMessage.extra
                        if (extra != null) {
                            // Both mappers run on the io scheduler, so buildLogInfo inside
                            // LogJsonMapper reads dataCenter and EventTracker off the main thread.
                            // observeOn switches back to the main thread before JsonEventConsumer
                            // dispatches.
                            bindDisposable(
                                Single.just(extra).observeOn(Schedulers.io())
                                    .map(JsonStringMapper)
                                    .map(LogJsonMapper(this))
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(JsonEventConsumer<Any?>(this, realEvent))
                            )
                        }
                    }
                }
            } else if (event is JsBannerLifeCycleViewIntent) {
                val realEvent: JsBannerLifeCycleViewIntent =
                    event as JsBannerLifeCycleViewIntent
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(realEvent),
                        this,
                        changeQuickRedirect,
                        false,
                        45307
                    ).isSupported
                ) {
                    // The branch keys on the enum position, not on a named constant. Ordinal 0
                    // sends {"type":"app","args":{"foreground":true}} under H5_appStateChange,
                    // ordinal 1 sends the same with false, and any later ordinal dispatches
                    // nothing.
                    when (realEvent.cycle.ordinal) {
                        0 -> {
                            val foreground = JSONObject()
                            val args = JSONObject()
                            args.put("foreground", true)
                            foreground.put("type", "app")
                            foreground.put("args", args)
                            dispatchState(
                                JsEventViewState(
                                    "H5_appStateChange",
                                    foreground
                                )
                            )
                        }
                        1 -> {
                            val foreground1 = JSONObject()
                            val args1 = JSONObject()
                            args1.put("foreground", false)
                            foreground1.put("type", "app")
                            foreground1.put("args", args1)
                            dispatchState(
                                JsEventViewState(
                                    "H5_appStateChange",
                                    foreground1
                                )
                            )
                        }
                    }
                }
            } else if (event is JsBannerUserEventViewIntent) {
                val realEvent: JsBannerUserEventViewIntent =
                    event as JsBannerUserEventViewIntent
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(realEvent),
                        this,
                        changeQuickRedirect,
                        false,
                        45310
                    ).isSupported && realEvent.userEvent != null
                ) {
                    val login = JSONObject()
                    val args2 = JSONObject()
                    // Each ordinal maps to a string code one higher, so ordinal 2 becomes "3". A
                    // null key or an ordinal above 2 reaches the else branch, which throws outside
                    // the try below.
                    val code = when (realEvent.userEvent?.key?.ordinal) {
                        0 -> "1"
                        1 -> "2"
                        2 -> "3"
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // Here code sits inside args, as in {"args":{"code":"1"}}. In the status
                    // event, code is a top-level sibling of args instead. A JSONException is
                    // logged and not rethrown, and nothing is dispatched then.
                    try {
                        args2.put("code", code)
                        login.put("args", args2)
                        dispatchState(
                            JsEventViewState(
                                "H5_loginStatus",
                                login
                            )
                        )
                    } catch (e: JSONException) {
                        LogUtils.error("tag_banner_TOP", "JsEventCase->$e")
                    }
                }
            } else if (event is JsBannerStatusViewIntent) {
                val realEvent: JsBannerStatusViewIntent =
                    event as JsBannerStatusViewIntent
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(realEvent),
                        this,
                        changeQuickRedirect,
                        false,
                        45311
                    ).isSupported
                ) {
                    val result = JSONObject()
                    val args3 = JSONObject()
                    try {
                        // A missing dataCenter or anchor flag counts as not anchor.
                        val isAnchor: Boolean =
                            dataCenter?.get<Boolean?>("data_is_anchor", false) ?: false
                        args3.put("status", LiveRoomUtils.getBannerStatus(isAnchor))
                        result.put("args", args3)
                        result.put("code", 0)
                        dispatchState(
                            JsEventViewState(
                                "top_right_banner_status",
                                result
                            )
                        )
                    } catch (e: JSONException) {
                        LogUtils.error("tag_banner_TOP", "JsEventCase->$e")
                    }
                }
            } else if (event is JsBannerListViewIntent) {
                val realEvent: JsBannerListViewIntent =
                    event as JsBannerListViewIntent
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(realEvent),
                        this,
                        changeQuickRedirect,
                        false,
                        45313
                    ).isSupported
                ) {
                    try {
                        // This payload has the same top-level keys (data, type, log) as the
                        // message path in LogJsonMapper, and the same event name
                        // H5_roomStatusChange. Only type differs: init here, refresh there.
                        val jsonObject = JSONObject()
                        jsonObject.put(
                            "data",
                            JsonUtils.toJson4(realEvent.bannerInfo?.bannerList)
                        )
                        jsonObject.put("type", "init")
                        jsonObject.put("log", buildLogInfo())
                        dispatchState(
                            JsEventViewState(
                                "H5_roomStatusChange",
                                jsonObject
                            )
                        )
                    } catch (e: JSONException) {
                        LogUtils.error("tag_banner_TOP", "JsEventCase->$e")
                    }
                }
            }
            null
        }
    }

    /**
     * Collects the tracking fields sent with banner payloads into a new JSONObject. Keys whose
     * value ends up null are left out, because org.json's put removes a mapping when it is given
     * null.
     */
    fun buildLogInfo(): JSONObject {
        val patchResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 45305)
        return if (patchResult.isSupported) {
            patchResult.result as JSONObject
        } else {
            val json = JSONObject()
            val enterMethod: String?
            val enterMerge: String?
            var source: String? = ""
            // The EventParams filter contributes only when it is a DistributeSourceInfo. Any other
            // filter, or none, leaves enter_from_merge and enter_method as empty strings.
            val temp1: Any? = EventTracker.getInstance().getFilter(EventParams::class.java)
            if (temp1 is DistributeSourceInfo) {
                val dst1: BaseFiller<*> = temp1
                var enterFrom: String? = null
                var enterSource: String? = null
                // enter_from and source pass on as null when absent. After ParamMerger.merge, the
                // map is read for enter_from_merge and enter_method. A key the merge does not set
                // stays null and is then omitted from the JSON.
                if (dst1.params.containsKey("enter_from")) {
                    enterFrom = dst1.params["enter_from"] as String?
                }
                if (dst1.params.containsKey("source")) {
                    enterSource = dst1.params["source"] as String?
                }
                val params = HashMap<String?, Any?>()
                ParamMerger.merge(enterFrom, enterSource, params)
                enterMerge = params["enter_from_merge"] as String?
                enterMethod = params["enter_method"] as String?
            } else {
                enterMethod = ""
                enterMerge = ""
            }
            // source starts as an empty string. It is replaced only when the AdTrackContext filter
            // is a BaseFiller holding IESLiveEffectAdTrackExtraServiceKey, and it is written out
            // under that same key.
            val temp2: Any? = EventTracker.getInstance().getFilter(AdTrackContext::class.java)
            if (temp2 is BaseFiller<*>) {
                val dst2: BaseFiller<*> = temp2
                if (dst2.params.containsKey("IESLiveEffectAdTrackExtraServiceKey")) {
                    source =
                        dst2.params["IESLiveEffectAdTrackExtraServiceKey"] as String?
                }
            }
            val room: Room? = dataCenter?.get<Room?>("data_room", null)
            val isAnchor: Boolean = dataCenter?.get<Boolean?>("data_is_anchor", false) ?: false
            json.put("enter_from_merge", enterMerge)
                .put("enter_method", enterMethod)
                .put("event_page", if (isAnchor) "live_take_detail" else "live_detail")
                .put("room_id", java.lang.String.valueOf(room?.getId()))
                .put("anchor_id", java.lang.String.valueOf(room?.getOwnerUserId()))
                .put("request_id", room?.getRequestId())
                .put("log_pb", room?.getLog_pb())
                .put("IESLiveEffectAdTrackExtraServiceKey", source)
            json
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Static entry point that dispatches a state on the given case. JsonEventConsumer uses it
         * to deliver results on the main thread.
         */
        @JvmStatic
        fun sendEvent(banner: JsEventCase, state: BannerViewState) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(banner, state),
                    null,
                    changeQuickRedirect,
                    true,
                    45315
                ).isSupported
            ) {
                return
            }
            banner.dispatchState(state)
        }
    }
}
