/*
 * Shows a gift banner inside rootView through one of two renderers: a hybrid component created at
 * construction, or a lazily built web view record used as a fallback. bindModel adds room, user,
 * gift and receiver parameters to the payload's scheme URL and loads it into the hybrid component,
 * or calls loadH5Fallback when that component is null. Whichever renderer finishes loading gets a
 * click-scheme event, and later gift results go to the renderer chosen by mode. onReset releases
 * both renderers, empties rootView and sets mode to MODE_NONE; component stays null afterwards, so
 * the next bind takes the web fallback.
 */
package app.gift.banner

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.common.util.LocalTestUtils
import app.common.util.common
import app.core.ServiceLocator
import app.feature.pageselect.rules.CropCallback
import app.gift.helper.GiftBannerTracker
import app.gift.helper.GiftViewModels
import app.gift.helper.getReceiverUser
import app.gift.message2.GiftActionResult
import app.gift.message2.LuckyBoxInfo
import app.hybrid.HybridView
import app.live.hybrid3.BrowserListener
import app.live.hybrid3.LynxMaps
import app.live.hybrid3.LynxThreadStrategy
import app.live.room.SchemaUrlUtils
import app.logging.LogUtils
import live.base.robust.JsonUtils
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.browser.IBrowserService
import com.bytedance.android.live.gift.IGiftService
import com.bytedance.android.live.gift.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.google.gson.JsonObject
import org.json.JSONObject
import kotlin.properties.Delegates

class GiftBannerView @JvmOverloads constructor(
    context: Context,
    dataCenter: DataCenter,
    annotationLayout: Int = R.layout.garvinia_gift_top_lynx_banner
) : GiftBannerBase(context, dataCenter, annotationLayout) {

    /**
     * Each assignment updates the debug label, which shows "H5" for every value except MODE_LYNX,
     * MODE_NONE included; the label exists only after addModeLabel created it in local test mode.
     */
    var mode: Int by Delegates.observable(MODE_NONE) { _, _, value ->
        modeLabel?.text = if (value == MODE_LYNX) "Lynx" else "H5"
        modeLabel?.bringToFront()
    }

    private var modeLabel: TextView? = null

    /**
     * Holds a Lazy instead of the record so releaseComponents can ask isInitialized whether a web
     * view was ever built, and put a fresh Lazy in its place after release.
     */
    var webComponent = newWebComponent()
        private set

    private fun newWebComponent() = lazy {
        // The cast throws unless context is an Activity. The callback adds the web view to
        // rootView only when it has no parent, then sends the click scheme to the page in MODE_H5.
        ServiceLocator.getService(IBrowserService::class.java).createWebViewRecord(context as Activity) { webView, _ ->
            if (webView.parent == null) rootView.addView(webView)
            sendClickScheme(MODE_H5)
        }
    }

    /**
     * Built at construction with the payload's scheme URL, or an empty string when there is no
     * payload yet; a successful load sends the click scheme in MODE_LYNX.
     */
    var component: HybridView? = ServiceLocator.getService(IBrowserService::class.java).createHybridView(
        context as Activity,
        -1,
        payload?.bannerSchemeUrl ?: "",
        false,
        LynxThreadStrategy.ALL_ON_UI,
        object : BrowserListener() {
            override fun onLoadSuccess(view: View) {
                sendClickScheme(MODE_LYNX)
            }
        }
    )

    override fun onReset() {
        // Releases before nulling component so release() still reaches the hybrid view.
        releaseComponents()
        mode = MODE_NONE
        component = null
    }

    override fun onBannerClick() {
        GiftBannerTracker.trackGiftBannerClick(payload?.bannerSchemeUrl, payload?.giftId)
        GiftViewModels.postGiftEvent(CropCallback.GiftAction.ResetEvent())
    }

    override fun onResult(result: GiftActionResult) {
        // Only the first non-null gift is used; a null or empty gift list sends nothing.
        result.gifts?.asSequence()?.mapNotNull { it }?.firstOrNull()?.let {
            mapOf(
                "gift_banner" to it.giftBanner,
                "gift_id" to it.giftId,
                "gift_extra" to it.giftExtra
            )
        }?.let { data ->
            val emitter = if (mode == MODE_LYNX) component else webComponent.value
            emitter?.sendJsEvent("H5_giftBannerStatusChange", JsonUtils.getGson().toJson(data))
        }
    }

    /**
     * 绑定数据
     */
    override fun bindModel(model: LuckyBoxInfo?) {
        // addModeLabel empties rootView, which is why the hybrid view is added again below.
        addModeLabel()
        GiftBannerTracker.trackShow(payload?.bannerSchemeUrl, payload?.giftId)
        LogUtils.info("LynxGiftBannerView", "Lynx Gift banner show ,mLynxComponent=$component")
        // The declared type is HybridView?, so this fails only when component is null, as after
        // onReset.
        if (component is HybridView) {
            component?.getHybridView()?.let { if (it.parent == null) rootView.addView(it) }
            mode = MODE_LYNX
            val data = payload?.let {
                (JsonUtils.getPlainGson().toJsonTree(
                    ServiceLocator.getService(IGiftService::class.java).findGiftExtraInfo(it.giftId)
                ) as? JsonObject)?.let { json -> LynxMaps.toMap(json) }
            }
            (component as HybridView).loadUrl(
                SchemaUrlUtils.appendParams(payload?.bannerSchemeUrl, buildParams().toMutableMap())
            )
        } else {
            loadH5Fallback()
        }
    }

    /**
     * 加载 H5
     */
    fun loadH5Fallback() {
        addModeLabel()
        mode = MODE_H5

        // The base URL is the decoded fallback_url query parameter of the scheme URL, joined with
        // the scheme URL stripped of that parameter; with no payload or parameter the base is
        // empty.
        val url = (payload?.bannerSchemeUrl ?: "").let { Uri.parse(it).getQueryParameter("fallback_url") ?: "" }
            .let {
                SchemaUrlUtils.appendParams(
                    it,
                    SchemaUrlUtils.removeParams(payload?.bannerSchemeUrl, listOf("fallback_url"))
                )
            }
            .ifEmpty { null }
        // An empty result loads nothing, even though mode is already MODE_H5 and the label was
        // reset.
        url ?: return

        webComponent.value.loadUrl(SchemaUrlUtils.appendParams(url, buildParams().toMutableMap()))
    }

    /**
     * 构建参数
     */
    private fun buildParams(): Map<String, String> {
        // A missing room, user or payload field becomes an empty string, so every key is always
        // present.
        val room: Room? = common(dataCenter).room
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
            "to_room_id" to getReceiverUser().ownRoom?.roomIds?.takeIf { it.size > 0 }?.get(0)?.toString().orEmpty()
        )
    }

    fun sendClickScheme(target: Int) {
        val data = JSONObject().apply {
            put("click_scheme", payload?.giftBanner?.schemeUrl)
            put("eventName", "event_gift_banner_click_scheme")
        }
        // The event goes to the renderer named by target, not by mode; MODE_H5 creates the web
        // component if needed.
        val emitter = if (target == MODE_LYNX) component else webComponent.value
        emitter?.sendJsEvent("H5_webcastNotification", data)
    }

    fun releaseComponents() {
        rootView.removeAllViews()
        component?.release()
        // The web record is released only if it was built, and the new Lazy makes the next access
        // build a fresh one.
        if (webComponent.isInitialized()) {
            webComponent.value.release()
            webComponent = newWebComponent()
        }
    }

    @SuppressLint("SetTextI18n")
    fun addModeLabel() {
        rootView.removeAllViews()
        // Outside local test mode this method only clears rootView.
        if (LocalTestUtils.isLocalTest2()) {
            modeLabel = TextView(context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                setTextColor(Color.parseColor("#FFFFFF"))
                setBackgroundColor(Color.parseColor("#88008800"))
                // Tapping switches renderer: from MODE_LYNX it loads the web fallback, otherwise
                // it rebinds with the payload's giftBanner, which tries the hybrid path again
                // while component is non-null.
                setOnClickListener {
                    if (mode == MODE_LYNX) {
                        loadH5Fallback()
                    } else {
                        payload?.giftBanner?.let { bindModel(it) }
                    }
                }
                text = if (mode == MODE_LYNX) "Lynx" else "H5"
            }.also {
                rootView.addView(
                    it,
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        gravity = Gravity.BOTTOM or Gravity.END
                    }
                )
            }
        }
    }

    private companion object {
        const val MODE_NONE = 0
        const val MODE_LYNX = 1
        const val MODE_H5 = 2
    }
}
