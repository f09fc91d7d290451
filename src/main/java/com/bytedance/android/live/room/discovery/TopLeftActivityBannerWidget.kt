/*
 * Shows a live room's top-left activity banner, either as a 64 dp web page when the banner info
 * has a container URL or as a row of images otherwise. onBind reads the room, the take-live mode
 * and the message manager from the shared data center. It then registers for in-room banner
 * messages and keyboard keys and asks the banner repository for the room's banners, whose answer
 * decides whether anything shows. Each shown banner reports an event through sendBannerEvent, and
 * in-room banner messages for position 2 are passed on as a JS refresh event to the loaded page.
 * onReleaseData undoes the registrations and frees the web view, and most methods first ask
 * PatchProxy and return early when it reports the call as supported.
 */
package com.bytedance.android.live.room.discovery

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import app.live.image.ImageLoader
import live.base.robust.JsonUtils
import app.hybrid.HybridView
import app.live.core.util.LiveModeHelper
import app.common.util.ScreenUtils2
import app.live.discovery.banner.BannerCloseListener
import app.live.discovery.banner.BannerImageCallback
import app.live.discovery.banner.BannerTouchListener
import app.live.discovery.banner.BannerWebViewClient
import app.core.ServiceLocator
import app.live.chatroom.proto.BannerInRoomCollection
import app.live.stats.EventTracker
import app.livesdk.log.SettingItem2
import app.live.analytics2.BaseFiller
import app.live.analytics2.DataFilter
import app.live.analytics2.DistributeSourceInfo
import live.search.params.AnalyticsExtra
import live.search.params.EventParams
import app.live.message.InRoomBannerMessage
import app.ui.banner.BannerData
import app.ui.banner.BannerRepository
import app.live.model3.BannerInRoom
import message.type.MessageType
import com.bytedance.android.live.browser.IBrowserService
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.room.impl.R
import com.bytedance.android.live.rowcontract.RowRecyclableWidget
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.functions.Consumer
import org.json.JSONObject

class TopLeftActivityBannerWidget : RowRecyclableWidget(), OnMessageListener, Observer<KVData> {
    /**
     * Holds either one web view or one image per banner; every fill clears it first, so views
     * never stack across calls.
     */
    @JvmField
    var staticContainer: LinearLayout? = null
    /**
     * Set only for URL banners, from the hybrid record's view; onReleaseData detaches it from the
     * container and sets it back to null.
     */
    var webView: WebView? = null
    /**
     * Owner of the web page, used to load the URL, to push JS events from onMessage and to be
     * released on unbind; null while image banners are shown.
     */
    var webViewRecord: HybridView? = null
    /**
     * Kept from onBind so onReleaseData can unregister the same listener.
     */
    var messageManager: IMessageManager? = null
    var room: Room? = null
    /**
     * Chooses the event_page value, live_take_detail when true and live_detail otherwise, both in
     * sendBannerEvent and in onMessage.
     */
    var isTakeLive = false

    override fun getLayoutId(): Int {
        return R.layout.garvinia_widget_top_left_activity_banner
    }

    /**
     * When the setting is on, contentView is held at alpha 0 for 500 ms and then faded to 1 over
     * 300 ms, so it is fully shown after 800 ms. The set is started here before it is returned,
     * and null is returned when the setting is off.
     */
    override fun getEnterAnimator(): Animator? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 31589)
        if (result.isSupported) {
            return result.result as Animator?
        }
        val enable: Boolean = LiveSettingKeys.LIVE_ENABLE_WIDGET_LOAD_OPTIMIZE_TOPIC.getValue() as Boolean
        if (enable) {
            val animatorSet = AnimatorSet()
            animatorSet.playSequentially(
                ObjectAnimator.ofFloat(
                    contentView,
                    "alpha",
                    *floatArrayOf(0.0f, 0.0f)
                ).setDuration(500),
                ObjectAnimator.ofFloat(
                    contentView,
                    "alpha",
                    *floatArrayOf(0.0f, 1.0f)
                ).setDuration(300))
            animatorSet.start()
            return animatorSet
        }
        return null
    }

    /**
     * Caches the container that later holds the banner views, and hides the animation image and
     * the hint text so only the container can show.
     */
    override fun onInit(objects: Array<Any?>) {
        if (PatchProxy.proxy(arrayOf<Any?>(objects), this, changeQuickRedirect, false, 31594).isSupported) {
            return
        }
        this.staticContainer = contentView.findViewById(R.id.static_container)
        (contentView.findViewById<View>(R.id.iv_animation) as HSImageView).visibility = View.GONE
        (contentView.findViewById<View>(R.id.common_banner_hint_view) as TextView).visibility = View.GONE
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * 64 dp converted to pixels on each read, the same size given to the banner web view.
         */
        val imageHeight: Int
            get() = ScreenUtils2.dpToPxInt(64f)

        /**
         * Static entry that forwards to the widget's own sendBannerEvent with the same id and
         * event name.
         */
        @JvmStatic
        fun trackBanner(topLeftActivityBannerWidget: TopLeftActivityBannerWidget, bannerId: String, eventName: String) {
            var changeQuickRedirect = changeQuickRedirect
            if (PatchProxy.proxy(arrayOf(topLeftActivityBannerWidget, bannerId, eventName), null, changeQuickRedirect, true, 31593).isSupported) {
                return
            }
            topLeftActivityBannerWidget.sendBannerEvent(bannerId, eventName)
        }
    }

    override fun onBind(objects: Array<Any?>) {
        if (PatchProxy.proxy(arrayOf<Any?>(objects), this, changeQuickRedirect, false, 31595).isSupported) {
            return
        }
        // Values read from the data center may be null; a null room makes loadBanners receive id
        // 0L below.
        val room: Room? = dataCenter["data_room"]
        this.room = room
        isTakeLive = LiveModeHelper.from(dataCenter).isTakeLive
        val messageManager: IMessageManager? = dataCenter["data_message_manager"]
        this.messageManager = messageManager
        if (messageManager != null) {
            messageManager.addMessageListener(MessageType.IN_ROOM_BANNER_MESSAGE.intType, this)
        }
        val iKeyboardObservable = dataCenter
        // observe returns the data center, so the calls chain; all three keys are delivered to
        // onChanged.
        iKeyboardObservable.observe("data_pre_show_keyboard", this).observe("data_xt_landscape_tab_change", this).observe("data_keyboard_status", this)
        val useCase: BannerRepository? =
            dataCenter.get("data_in_room_banner_manager", null)
        if (useCase != null) {
            // The subscription goes through autoDispose, so it ends with the widget's lifecycle
            // rather than outliving it.
            useCase.loadBanners(room?.getId() ?: 0L, 0)?.`as`(autoDispose())?.subscribe(object : Consumer<Any?> {
                override fun accept(data: Any?) {
                    val changeQuickRedirect = changeQuickRedirect
                    if (!PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 31588).isSupported) {
                        // A scene banner takes priority: when sceneBanner is present the widget is
                        // hidden even if topLeftBanner is also set, and only when it is null does
                        // the top-left banner get shown.
                        val bannerResponse: BannerInRoomCollection = (data as BannerData).data
                        if (bannerResponse.sceneBanner == null) {
                            this@TopLeftActivityBannerWidget.showTopLeftBanner(bannerResponse.topLeftBanner)
                            return
                        }
                        this@TopLeftActivityBannerWidget.setVisible(false)
                    }
                }
            })
        }
    }

    override fun onReleaseData() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 31596).isSupported) {
            return
        }
        // Teardown runs in this order: unregister from messages, detach the web view before
        // releasing its record, then drop both references so later onMessage calls find no page.
        val messageManager: IMessageManager? = this.messageManager
        if (messageManager != null) {
            messageManager.removeMessageListener(this)
        }
        staticContainer?.removeView(webView)
        webViewRecord?.release()
        webView = null
        webViewRecord = null
        dataCenter.removeObserver(this)
    }

    /**
     * A null info clears and hides the container. Otherwise the widget is first hidden and made
     * visible only once a view is actually added, so an empty or null bannerList leaves it hidden.
     */
    fun showTopLeftBanner(bannerInfo: BannerInRoomCollection.BannerInfo?) {
        if (PatchProxy.proxy(arrayOf<Any?>(bannerInfo), this, changeQuickRedirect, false, 31590).isSupported) {
            return
        }
        if (bannerInfo == null) {
            staticContainer?.visibility = View.GONE
            staticContainer?.removeAllViews()
            setVisible(false)
        } else {
            setVisible(false)
            if (PatchProxy.proxy(arrayOf<Any?>(bannerInfo), this, changeQuickRedirect, false, 31599).isSupported) {
                return
            }
            if (!TextUtils.isEmpty(bannerInfo.containerUrl)) {
                // A container URL is shown in a web view, otherwise the static image list is used
                bannerInfo.containerUrl?.let { url ->
                    if (!PatchProxy.proxy(arrayOf<Any?>(url), this, changeQuickRedirect, false, 31591).isSupported) {
                        // Casts the widget's context to Activity, so this path needs an Activity
                        // context; the web client receives the widget.
                        val createWebViewRecord: HybridView = ServiceLocator.getService(IBrowserService::class.java).createWebViewRecord(context as Activity, null, BannerWebViewClient(this))
                        webView = createWebViewRecord.getHybridView() as WebView
                        webViewRecord = createWebViewRecord
                        // Color 0 is fully transparent, letting the room show behind the page.
                        webView?.setBackgroundColor(0)
                        // Fixed 64 by 64 dp square, matching imageHeight.
                        webView?.setLayoutParams(FrameLayout.LayoutParams(ScreenUtils2.dpToPxInt(64f), ScreenUtils2.dpToPxInt(64f)))
                        staticContainer?.removeAllViews()
                        staticContainer?.addView(webView)
                        staticContainer?.visibility = View.VISIBLE
                        setVisible(true)
                        // The touch listener gets the widget and the URL.
                        webView?.setOnTouchListener(BannerTouchListener(this, url))
                        webViewRecord?.loadUrl(url)
                        // For web banners the URL itself is reported as banner_id.
                        sendBannerEvent(url, "live_banner_show")
                    }
                }
            } else {
                val bannerList = bannerInfo.bannerList
                val changeQuickRedirect = changeQuickRedirect
                if (!PatchProxy.proxy(arrayOf<Any?>(bannerList), this, changeQuickRedirect, false, 31600).isSupported) {
                    if (bannerList != null) {
                        staticContainer?.removeAllViews()
                        for (bannerInRoom: BannerInRoom in bannerList) {
                            // Inflated with attachToRoot false so the layout params come from the
                            // container, then added explicitly below.
                            val imageView: ImageView = LayoutInflater.from(context).inflate(R.layout.garvinia_item_top_left_activity_banner, staticContainer, false) as ImageView
                            // The image arrives asynchronously through the callback, which is
                            // given the view to fill and the widget.
                            ServiceLocator.getService(ImageLoader::class.java)
                                .loadLegacyImage(bannerInRoom.image, BannerImageCallback(imageView, this))
                            staticContainer?.visibility = View.VISIBLE
                            staticContainer?.addView(imageView)
                            setVisible(true)
                            // The click listener gets the banner entry and the widget.
                            imageView.setOnClickListener(BannerCloseListener(bannerInRoom, this))
                            // One show event per image, so a list of three banners with ids 1, 2
                            // and 3 sends three events tagged "1", "2" and "3".
                            sendBannerEvent(bannerInRoom.id.toString(), "live_banner_show")
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the event from banner_id and request_page "topleft", adding event_belong and
     * event_page. For example, id "42" in a non-take-live room gives banner_id 42, request_page
     * topleft, event_belong live_function and event_page live_detail.
     */
    fun sendBannerEvent(bannerId: String, eventName: String) {
        var changeQuickRedirect = changeQuickRedirect
        if (PatchProxy.proxy(arrayOf(bannerId, eventName), this, changeQuickRedirect, false, 31601).isSupported) {
            return
        }
        val commonParams =
            hashMapOf("banner_id" to bannerId, "request_page" to "topleft")
        EventTracker.getInstance().track(
            eventName, commonParams, Room::class.java, EventParams().apply {
                eventBelong = "live_function"
                eventPage = if ((isTakeLive)) "live_take_detail" else "live_detail"
            },
                        AnalyticsExtra()
        )
    }

    /**
     * Only data_keyboard_status changes anything: true hides the whole contentView and false shows
     * it again. data_pre_show_keyboard is matched but skipped, and other keys fall through.
     */
    override fun onChanged(data: KVData?) {
        val changeQuickRedirect = changeQuickRedirect
        if (!PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 31598).isSupported && data != null && !TextUtils.isEmpty(
                data.getKey())) {
            when (data.getKey()) {
                "data_pre_show_keyboard", "data_keyboard_status" -> {
                    if (data.getKey() != "data_pre_show_keyboard") {
                        val isKeyboardShow = data.getData<Boolean>()!!
                        if (isKeyboardShow) {
                            contentView.visibility = View.GONE
                        } else {
                            contentView.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    /**
     * Only InRoomBannerMessage with position 2 is handled. It becomes a refresh payload whose data
     * field holds the message extra as a JSON string and whose log field holds room and entry
     * details.
     */
    override fun onMessage(message: IMessage?) {
        val changeQuickRedirect = changeQuickRedirect
        if (!PatchProxy.proxy(arrayOf<Any?>(message), this, changeQuickRedirect, false, 31597).isSupported && message is InRoomBannerMessage) {
            val inRoomBannerMessage = message
            if (inRoomBannerMessage.position == 2) {
                val json = JSONObject()
                    .put("type", "refresh")
                    .put("data", JsonUtils.getPlainGson().toJson(inRoomBannerMessage.extra))
                val jSONObject = JSONObject()
                val baseFiller: DataFilter<*>? = EventTracker.getInstance().getFilter(
                    EventParams::class.java)
                var str = ""
                val z = baseFiller is DistributeSourceInfo
                val enterMethod: String?
                val enterFrom: String?
                if (z) {
                    val filler = baseFiller as DistributeSourceInfo
                    if (filler.params.containsKey("enter_from")) {
                        filler.params["enter_from"] as String?
                    }
                    if (filler.params.containsKey("source")) {
                        filler.params["source"] as String?
                    }
                    val stringObjectHashMap = HashMap<String, String>()
                    SettingItem2.prepare()
                    enterFrom = stringObjectHashMap["enter_from_merge"]
                    enterMethod = stringObjectHashMap["enter_method"]
                } else {
                    enterMethod = ""
                    enterFrom = ""
                }
                val room3 = room
                var sb = ""
                // When the room or one of its fields is missing, room_id, anchor_id and request_id
                // are sent as empty strings.
                val str2 = room3?.getId()?.toString() ?: sb

                jSONObject.put("enter_from_merge", enterFrom).put(
                    "enter_method",
                    enterMethod).put(
                    "event_page",
                    if ((isTakeLive)) "live_take_detail" else "live_detail")
                    .put("room_id", str2).put("anchor_id", room?.ownerUserId?.toString() ?: sb).put(
                    "request_id",
                    room?.getRequestId() ?: sb)
                val room2 = room
                if (room2 != null) {
                    // log_pb is an empty string unless the room exists and has a non-null value.
                    val logPb = room2.getLog_pb()
                    if (logPb != null) {
                        str = logPb
                    }
                }
                jSONObject.put("log_pb", str)
                json.put("log", jSONObject)
                // With image banners shown, or after release, webViewRecord is null and the event
                // is not sent.
                webViewRecord?.sendJsEvent("H5_roomStatusChange", json)
            }
        }
    }

    fun getWidgetCode(): String {
        return "a100.a100.a129"
    }
}
