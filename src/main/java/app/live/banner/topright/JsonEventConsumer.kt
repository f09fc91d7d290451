/*
 * Delivers the JSON built from a banner message to the JsEventCase on the main thread, choosing
 * between a plain H5 event and a banner loaded from the message. When
 * LIVE_ACTIVITY_TOP_BANNER_LOAD_BY_MESSAGE is off, the JSON goes out as H5_roomStatusChange. When
 * it is on, a BannerInfo is built from the message. If that BannerInfo has a usable url, it is
 * sent as LoadMessageBannerState with the JSON attached.
 */
package app.live.banner.topright

import app.live.util.listener.BannerViewIntent
import app.live.util.listener.BannerViewState
import app.live.chatroom.proto.BannerInRoomCollection
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import org.json.JSONObject

class JsonEventConsumer<T>(
    banner: JsEventCase,
    event: BannerViewIntent.BannerMessageEventViewIntent
) : Consumer<T> {
    private val eventCase: JsEventCase
    private val event: BannerViewIntent.BannerMessageEventViewIntent
    override fun accept(t: T) {
        val obj = t as JSONObject?
        if (PatchProxy.proxy(arrayOf<Any?>(obj), this, changeQuickRedirect, false, 45304).isSupported) {
            return
        }
        // The setting value is asserted non-null, so a null value throws here before anything is
        // dispatched.
        if (!LiveConfigSettingKeys.LIVE_ACTIVITY_TOP_BANNER_LOAD_BY_MESSAGE.getValue()!!) {
            JsEventCase.sendEvent(
                eventCase,
                BannerViewState.JsEventViewState("H5_roomStatusChange", obj)
            )
        } else {
            val bannerMessage = event.bannerMessage
            var bannerInfo: BannerInRoomCollection.BannerInfo? = null
            // patch hooks of the banner info builder and its accessor
            val accessorResult = PatchProxy.proxy(
                arrayOf<Any?>(eventCase, bannerMessage),
                null,
                JsEventCase.changeQuickRedirect,
                true,
                45308
            )
            // A handled redirect for the accessor supplies the BannerInfo directly; failing that,
            // one for the builder does. That value may be null.
            if (accessorResult.isSupported) {
                bannerInfo = accessorResult.result as BannerInRoomCollection.BannerInfo?
            } else {
                val builderResult = PatchProxy.proxy(
                    arrayOf<Any?>(bannerMessage),
                    eventCase,
                    JsEventCase.changeQuickRedirect,
                    false,
                    45312
                )
                if (builderResult.isSupported) {
                    bannerInfo = builderResult.result as BannerInRoomCollection.BannerInfo?
                } else {
                    val info = BannerInRoomCollection.BannerInfo()
                    // Null urls become empty strings and bannerList stays null. bannerMessage!!
                    // holds because JsEventCase creates this consumer only for a non-null message.
                    info.containerUrl = bannerMessage!!.containerUrl ?: ""
                    info.lynxContainerUrl = bannerMessage.lynxContainerUrl ?: ""
                    info.containerType = bannerMessage.containerType
                    info.bannerList = null
                    // only a banner with at least one url is loaded
                    if (info.containerUrl.isNullOrEmpty()) {
                        // For example, an empty containerUrl with a non-empty lynxContainerUrl
                        // still keeps the banner. When both are empty, bannerInfo stays null.
                        if (!info.lynxContainerUrl.isNullOrEmpty()) {
                            bannerInfo = info
                        }
                    } else {
                        bannerInfo = info
                    }
                }
            }
            // initialized and extraJson are set on whichever BannerInfo was chosen, including one
            // returned by a redirect, before it is sent with the message's opType.
            if (bannerInfo != null) {
                bannerInfo.initialized = true
                bannerInfo.extraJson = obj
                JsEventCase.sendEvent(
                    eventCase,
                    BannerViewState.LoadMessageBannerState(
                        bannerInfo,
                        bannerMessage!!.opType
                    )
                )
            } else {
                // Without a usable BannerInfo, the JSON falls back to the same H5_roomStatusChange
                // event used when the setting is off.
                JsEventCase.sendEvent(
                    eventCase,
                    BannerViewState.JsEventViewState("H5_roomStatusChange", obj)
                )
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        eventCase = banner
        this.event = event
    }
}
