/*
 * Builds a short-touch big card as a Lynx view inside an avatar container, with a timer that falls
 * back to static avatars unless the card loads in time. createView wires the container holder,
 * ComponentBinder, FallbackListener and ImageReadyConsumer together, and the binder and consumer
 * then change hybridComponent, subscription and destroyed on this object. Pause and resume go to
 * the HybridDelegate.
 */
package app.live.shorttouch2

import android.app.Activity
import android.content.Context
import android.view.View
import app.core.ServiceLocator
import app.live.hybrid3.LynxThreadStrategy
import app.live.overlay.AvatarStackView
import com.bytedance.android.live.browser.IBrowserService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import app.logging.LogUtils
import app.feature.icon.presenter.LifecycleAware
import app.hybrid.HybridView
import app.live.base.model.WidgetConfig
import app.ui.util.TimeFormatter
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.disposables.Disposable
import org.json.JSONObject

class ShortTouchComponent(
        val context: Context,
        val info: WidgetConfig,
        private val dataCenter: DataCenter
) : LifecycleAware {

    private val hybridDelegate: HybridDelegate = HybridDelegate(context, info.type)
    var hybridComponent: HybridView? = null
    var subscription: Disposable? = null
    /**
     * Set by the timeout consumer; once true, the binder ignores success and failure.
     */
    var destroyed: Boolean = false

    /**
     * Serialises info to JSON, adds current_time and converts it to a map for callHandler; null if
     * any step throws.
     */
    fun context(info: WidgetConfig) = try {
        val json = JSONObject(JsonConverter.toJson(info))
        json.put("current_time", TimeFormatter.now().toString())
        JsonConverter.toMap(json)
    } catch (e: Throwable) {
        LogUtils.errorThrowable("BigCardComponent", e)
        null
    }

    /**
     * Same data as context() as a JSONObject, or an empty object on failure.
     */
    private fun contextJson(info: WidgetConfig): JSONObject {
        return try {
            JSONObject(JsonConverter.toJson(info)).apply {
                put("current_time", TimeFormatter.now().toString())
            }
        } catch (e: Throwable) {
            LogUtils.errorThrowable("BigCardComponent", e)
            JSONObject()
        }
    }

    /**
     * The big card's view: an avatar stack that holds the Lynx card of the big-card url. It shows the
     * static avatars instead when the card cannot be made, fails, or has not loaded within the card's
     * duration. Null when there is no big-card url.
     */
    fun createView(): View? {
        val url = info.shortTouchBigCard?.bigCardUrl
        if (url.isNullOrEmpty()) return null
        // Shared by the binder and the timeout consumer, which both replace its content.
        val containerHolder = Ref.ObjectRef<AvatarStackView?>()
        containerHolder.element = AvatarStackView(context)
        val binder = ComponentBinder(url, this, containerHolder)
        // A Lynx view is requested only for an Activity context; otherwise the avatar fallback
        // runs.
        val view = (context as? Activity)?.let {
            ServiceLocator.getService(IBrowserService::class.java).createLynxView(
                it, -1, url, true, LynxThreadStrategy.ALL_ON_UI, FallbackListener(hybridDelegate, binder, url)
            )
        }
        if (view == null) {
            binder.onFailed()
            return containerHolder.element
        }
        // Emits once after the card's duration in milliseconds and switches to avatars on the main
        // thread unless onSuccess or onFailed disposed it first.
        subscription = Observable.timer(info.shortTouchBigCard.duration, TimeUnit.MILLISECONDS)
            .map { url }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ImageReadyConsumer<String>(this, containerHolder))
        binder.onComponentReady(view)
        return containerHolder.element
    }

    /**
     * Wraps the context as {"type":"init","data":{...}}; nothing is sent while hybridComponent is
     * null.
     */
    fun jsbEvent(info: WidgetConfig) {
        val json = JSONObject()
        json.put("type", "init")
        json.put("data", contextJson(info))
        hybridComponent?.getBridge()?.sendJsEvent("H5_shortTouchMessage", json)
    }

    override fun onPause() {
        hybridDelegate.onPause()
    }

    override fun onResume() {
        hybridDelegate.onResume()
    }
}
