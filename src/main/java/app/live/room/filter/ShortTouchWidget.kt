/*
 * Shows a configured floating entry in a live room: a touch view of stacked avatars, plus an
 * expanded view that hosts a hybrid page inside a scaling container. createView picks a lynx or
 * plain web component from the config's container type. It builds page URLs tagged with room,
 * anchor and user ids, and hands the component to ShortTouchWidgetCallback, which swaps it into
 * webComponent and container. When the page or lynx view reports ready, the callback sends the
 * config serialized by toJson as an init message. onDestroy detaches and releases the component
 * and drops the view references.
 */
package app.live.room.filter

import android.app.Activity
import android.graphics.Color
import android.net.Uri
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import app.common.util.LocalTestUtils
import app.common.util.UriUtils
import app.common.util.dpToPxInt
import app.core.ServiceLocator
import app.feature.icon.presenter.Presenter
import app.feature.icon.presenter.ViewAnimation
import app.hybrid.HybridView
import app.live.base.model.WidgetConfig
import app.live.hybrid3.LynxThreadStrategy
import app.live.overlay.AvatarStackView
import app.live.stats.RoomParamsReporter
import app.services2.ContainerConfig
import app.ui.util.TimeFormatter
import com.bytedance.android.live.browser.IBrowserService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import live.ui.overlay.StatefulBadgeView
import live.util2.LiveUtils
import org.json.JSONArray
import org.json.JSONObject

class ShortTouchWidget(val info: WidgetConfig, private val dataCenter: DataCenter)
    : StatefulBadgeView(true, info.type) {

    /**
     * Config sizes are in dp and are converted to pixels once here; viewWidth and viewHeight
     * return these values.
     */
    private val width: Int = info.shortTouchInfo.width.dpToPxInt()
    private val height: Int = info.shortTouchInfo.height.dpToPxInt()

    interface WidgetCallback {
        fun sendInitInfo()
        fun attachComponent(component: HybridView)
    }

    var dismissListener: DismissListener? = null

    /**
     * Current hybrid component; ShortTouchWidgetCallback.attachComponent replaces it and releases
     * the previous one.
     */
    var webComponent: HybridView? = null
    var container: ScaleInView? = null
    /**
     * Only created in local-test mode; otherwise it stays null and the safe-call updates to it are
     * skipped.
     */
    var statusLabel: TextView? = null

    override fun createView(show: Boolean): ViewAnimation? {
        if (!show)
            return null

        val container = ScaleInView(context)
        container.layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        this.container = container

        // The label reads lynx or h5 from whatever component is present now; attachComponent
        // rewrites it whenever a new component arrives.
        if (LocalTestUtils.isLocalTest2) {
            val statusLabel = TextView(context)
            statusLabel.text = if (webComponent is ContainerConfig) "lynx" else "h5"
            statusLabel.setBackgroundColor(Color.GREEN)
            statusLabel.setTextColor(Color.WHITE)

            val lp = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            lp.gravity = Gravity.TOP or Gravity.END
            statusLabel.layoutParams = lp
            this.statusLabel = statusLabel

            this.container?.addView(statusLabel)
        }

        val url = buildUrl(info.shortTouchInfo.shortTouchUrl)
        val fallbackUrl = buildUrl(info.shortTouchInfo.shortTouchFallbackUrl)
        val containerType = info.shortTouchInfo.containerType

        val callback = ShortTouchWidgetCallback(this)
        // container type 1 is lynx; without a lynx component the fallback url is loaded in a web view
        if (containerType == 1) {
            val service = ServiceLocator.getService<IBrowserService>(IBrowserService::class.java)
            // The LynxLoadTask carries the fallback URL, so the browser service can still switch
            // to a web view later through openWebView; the fourth argument is false only when the
            // URL has load_taro=0.
            val component = service.createWebViewRecord(context as Activity, -1, url, !needForceLoadTaro(url), LynxThreadStrategy.ALL_ON_UI, LynxLoadTask(this, fallbackUrl, callback))
            if (component != null) {
                component.loadUrl(url)
                callback.attachComponent(component)
            } else {
                loadWebView(fallbackUrl, callback)
            }
        } else {
            val service = ServiceLocator.getService<IBrowserService>(IBrowserService::class.java)
            val component = service.createWebViewRecord(context as Activity, PageFinishedNotifier(callback))
            // A transparent background lets whatever lies behind the container show through the
            // page's empty areas.
            component.hybridView.setBackgroundColor(Color.TRANSPARENT)
            component.loadUrl(url)
            callback.attachComponent(component)
        }
        // The hybrid view was already added to this container by attachComponent, at index 0
        // behind the label.
        return this.container
    }

    /**
     * True only when the load_taro query value is 0; a missing value defaults to 1 and any parse
     * failure yields false. E.g. load_taro=0 gives true, and an absent parameter gives false.
     */
    private fun needForceLoadTaro(url: String) = try {
        UriUtils.getIntQueryParam(Uri.parse(url), "load_taro", 1) == 0
    } catch (ex: Exception) {
        false
    }

    private fun buildUrl(url: String?): String {
        // A missing URL yields an empty string instead of a URL with parameters.
        if (url == null) {
            return ""
        }
        // Falls back to a new Room() when the data center holds no room under this key.
        val room = dataCenter.get("data_room", Room())
        val owner = room.owner

        // Appends four parameters after any existing ones; with no owner, anchor_id becomes the
        // text "null", because toString() is still called on the null result of the safe call.
        return Uri.parse(url).buildUpon()
                .appendQueryParameter("request_page", "top")
                .appendQueryParameter("room_id", room.id.toString())
                .appendQueryParameter("anchor_id", owner?.id.toString())
                .appendQueryParameter("user_id", ServiceLocator.getService(IUserService::class.java).user().currentUserId.toString())
                .toString()
    }

    /**
     * Also called from LynxLoadTask.openWebView and from the lynx branch above; the new record
     * replaces the current component through callback.attachComponent.
     */
    fun loadWebView(url: String, callback: WidgetCallback) {
        val browserService = ServiceLocator.getService(IBrowserService::class.java)
        val webviewRecord = browserService.createWebViewRecord(context as Activity, PageFinishedForwarder(callback))
        webviewRecord.hybridView.setBackgroundColor(Color.TRANSPARENT)
        webviewRecord.loadUrl(url)
        callback.attachComponent(webviewRecord)
    }

    override fun viewHeight(): Int = height

    /**
     * Only hiding is handled; becoming shown needs nothing here.
     */
    override fun onViewChanged(oldShow: Boolean?, show: Boolean, oldView: ViewAnimation?) {
        if (!show) {
            hide()
        }
    }

    override fun onDestroy() {
        // The view is detached from its parent before release, and its touch listener is cleared
        // so the released view no longer holds the listener that refers to this widget.
        val hybridView = webComponent?.hybridView
        val parent = hybridView?.parent

        if (parent is ViewGroup) {
            parent.removeView(webComponent?.hybridView)
        }

        webComponent?.hybridView?.setOnTouchListener(null)
        webComponent?.release()
        webComponent = null

        container = null
        statusLabel = null

        super.onDestroy()
    }

    override fun createTouchView(show: Boolean, oldShow: Boolean?): Presenter.EntryView? {
        // No entry view is built unless shown and RoomFilter.shouldShow accepts this config.
        if (!show || !RoomFilter.shouldShow(info)) {
            return null
        }

        // Recorded once for each entry view that is created.
        RoomFilter.recordAnimation(info)

        val imgView = AvatarStackView(context)
        imgView.bindAvatars(info.shortTouchInfo.imageUrl, info.shortTouchInfo.imgLayers)

        return Presenter.EntryView(imgView)
    }

    override fun viewWidth(): Int = width

    /**
     * Without a listener, dismissing does nothing.
     */
    override fun dismiss() {
        dismissListener?.onDismiss(this)
    }

    override fun onShown() {
    }

    interface DismissListener {
        fun onDismiss(widget: ShortTouchWidget)
    }

    /**
     * Both strings are sent as a two-entry map under a fixed event key.
     */
    fun reportEvent(event_name: String, event_info: String) {
        val params = LiveUtils.mapOfTwo(
                "event_name", event_name,
                "event_info", event_info
        )

        RoomParamsReporter.getInstance().report("garvinia_short_touch", params)
    }

    /**
     * Serializes the config for the init message; current_time is taken at call time, so each call
     * carries a fresh value.
     */
    fun toJson(info: WidgetConfig): JSONObject {
        val json = JSONObject()

        json.put("type", info.type)
        json.put("priority", info.priority)
        json.put("min_webcast_sdk_version", info.minWebcastSdkVersion)
        json.put("current_time", TimeFormatter.now().toString())
        json.put("short_touch_type", info.shortTouchType)

        // short_touch_info and its sub_item_list are written only when present, so the page sees
        // missing keys rather than nulls.
        if (info.shortTouchInfo != null) {
            val shortTouchInfo = JSONObject()
            shortTouchInfo.put("short_touch_url", info.shortTouchInfo.shortTouchUrl)
            shortTouchInfo.put("short_touch_fallback_url", info.shortTouchInfo.shortTouchFallbackUrl)
            shortTouchInfo.put("container_type", info.shortTouchInfo.containerType)
            shortTouchInfo.put("width", info.shortTouchInfo.width)
            shortTouchInfo.put("height", info.shortTouchInfo.height)
            shortTouchInfo.put("img_url", info.shortTouchInfo.imageUrl)
            shortTouchInfo.put("jump_schema", info.shortTouchInfo.jumpSchema)
            shortTouchInfo.put("show_animation", info.shortTouchInfo.showAnimation)
            shortTouchInfo.put("animation_type", info.shortTouchInfo.animationType)

            if (info.shortTouchInfo.subItemList != null) {
                val ja = JSONArray()
                for (item in info.shortTouchInfo.subItemList) {
                    ja.put(item)
                }
                shortTouchInfo.put("sub_item_list", ja)
            }
            json.put("short_touch_info", shortTouchInfo)
        }
        return json
    }

    /**
     * Behaves like PageFinishedNotifier: each finished page load resends the init info.
     */
    class PageFinishedForwarder(private val callback: WidgetCallback) : IBrowserService.WebViewListener {
        override fun onPageFinished(webView: WebView, url: String) {
            callback.sendInitInfo()
        }
    }
}
