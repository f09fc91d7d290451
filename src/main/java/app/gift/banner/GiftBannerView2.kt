/*
 * Shows a gift banner as a hybrid card inside rootView and keeps it in step with the gift payload.
 * bindModel clears any previous card and builds the banner scheme URL with room, user and gift
 * query parameters. It then loads that URL with the gift's extra info and, once loading succeeds,
 * pushes the click scheme to the page. onResult forwards the first gift message of a result to the
 * page as a JS event, while onReset removes and releases the card.
 */
package app.gift.banner

import android.content.Context
import android.net.Uri
import android.view.View
import app.hybrid.component.HybridCard
import app.common.util.common
import app.core.ServiceLocator
import app.feature.pageselect.rules.GiftPanelState
import app.gift.helper.GiftBannerTracker
import app.gift.helper.GiftViewModels
import app.gift.helper.getReceiverUser
import app.gift.message2.GiftActionResult
import app.gift.message2.GiftMessage
import app.gift.message2.LuckyBoxInfo
import app.live.hybrid3.LynxMaps
import app.live.room.SchemaUrlUtils
import app.view.BaseWebViewClient
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.browser.IBrowserService
import com.bytedance.android.live.gift.IGiftService
import com.bytedance.android.live.gift.R
import com.bytedance.ies.sdk.widgets.DataCenter
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import live.base.robust.JsonUtils
import org.json.JSONObject

class GiftBannerView2(context: Context, dataCenter: DataCenter, giftBannerTemplate: Int = R.layout.garvinia_gift_top_lynx_banner)
    : GiftBannerBase(context, dataCenter, giftBannerTemplate) {
    @JvmField
    var hybridView: HybridCard? = null

    override fun onBannerClick() {
        // If the patch proxy reports the call as supported, the method returns without running its
        // own body; every method in this class opens with this check.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 62280).isSupported) {
            return
        }
        GiftBannerTracker.trackGiftBannerClick(payload?.bannerSchemeUrl, payload?.giftId)
        // Tracking reads the payload's scheme URL and gift ID null-safely, then posts the event
        // that hides the dialog.
        GiftViewModels.postGiftEvent(GiftPanelState.PanelEvent.HideDialogEvent())
    }

    override fun onReset() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 62279).isSupported) {
            return
        }
        clearBanner()
    }

    fun clearBanner() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 62284).isSupported) {
            return
        }
        rootView.removeAllViews()
        hybridView?.release()
    }

    override fun onResult(result: GiftActionResult) {
        if (PatchProxy.proxy(arrayOf<Any>(result), this, changeQuickRedirect, false, 62281).isSupported) {
            return
        }
        // Only the first gift is used: the lazy sequence casts just that element, so a null or
        // empty list sends nothing.
        val message = result.gifts?.asSequence()?.map { it as GiftMessage }?.firstOrNull()

        message?.let {
            val messageEvent = mapOf(
                    "gift_banner" to it.giftBanner,
                    "gift_id" to it.giftId,
                    "gift_extra" to it.giftExtra
            )
            // The three fields are serialised by Gson into one JSON string; nothing is sent while
            // no card exists.
            hybridView?.sendJsEvent("H5_giftBannerStatusChange", JsonUtils.getGson().toJson(messageEvent).toString())
        }
    }

    override fun bindModel(model: LuckyBoxInfo?) {
        if (PatchProxy.proxy(arrayOf<Any?>(model), this, changeQuickRedirect, false, 62282).isSupported) {
            return
        }
        // Looked up before clearBanner from the payload's gift ID; it stays null when there is no
        // payload or no extra info, or when the info does not serialise to a JSON object.
        val giftExtra = payload?.run {
            ServiceLocator.getService(IGiftService::class.java)!!.findGiftExtraInfo(giftId)?.let { giftExtraInfo ->
                (JsonUtils.getPlainGson().toJsonTree(giftExtraInfo) as? JsonObject)?.let { LynxMaps.toMap(it) }
            }
        }
        // The old card is removed even when the new payload has no scheme URL, which leaves the
        // banner empty.
        clearBanner()
        val scheme = payload?.bannerSchemeUrl ?: return
        val browserService = ServiceLocator.getService(IBrowserService::class.java)
        // The scheme gets the open parameters appended, and the client's load callback sends the
        // click scheme only after the page has loaded.
        hybridView = browserService!!.getHybridCard(context, Uri.parse(SchemaUrlUtils.appendParams(scheme, getBannerOpenParams().toMutableMap())), object : BaseWebViewClient() {
            override fun onLoadSuccess(view: View?) {
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 62277).isSupported) {
                    return
                }
                sendClickSchemeEvent()
            }
        })
        rootView.addView(hybridView)
        hybridView?.loadUrl(null, giftExtra)
    }

    // Query parameters appended to the banner schema before loading it
    private fun getBannerOpenParams(): Map<String, String> {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 62278)
        if (proxyResult.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return proxyResult.result as Map<String, String>
        }
        // Every key is always present: a missing room, user or payload value becomes an empty
        // string, and to_room_id takes the receiver's first room ID or an empty string.
        val room = common(dataCenter).room
        val user: User? = dataCenter.get("data_user_in_room", null)
        return mapOf(
                "room_id" to (room?.id?.toString() ?: ""),
                "user_id" to (user?.id?.toString() ?: ""),
                "sec_user_id" to (user?.secUid ?: ""),
                "anchor_id" to (room?.ownerUserId?.toString() ?: ""),
                "sec_anchor_id" to (room?.owner?.secUid ?: ""),
                "gift_id" to (payload?.giftId?.toString() ?: ""),
                "req_extra_type" to (payload?.reqExtraType?.toString() ?: ""),
                "to_user_id" to getReceiverUser().id.toString(),
                "to_room_id" to (getReceiverUser().ownRoom?.roomIds?.takeIf { it.isNotEmpty() }?.get(0)?.toString() ?: "")
        )
    }

    private fun sendClickSchemeEvent() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 62283).isSupported) {
            return
        }
        val params = JSONObject().apply {
            // With no banner scheme URL, JSONObject.put with a null value leaves click_scheme out
            // rather than storing null.
            put("click_scheme", payload?.giftBanner?.schemeUrl)
            put("eventName", "event_gift_banner_click_scheme")
        }
        hybridView?.sendJsEvent("H5_webcastNotification", params)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
