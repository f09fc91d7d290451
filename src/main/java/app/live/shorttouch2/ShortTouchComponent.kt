package app.live.shorttouch2

import android.content.Context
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
    var destroyed: Boolean = false

    /**
     * Returns null when serialising info fails, so callers must accept a missing context.
     */
    fun context(info: WidgetConfig) = try {
        val json = JSONObject(ShortTouchUtils.toJson(info))
        json.put("current_time", TimeFormatter.now().toString())
        ShortTouchUtils.toMap(json)
    } catch (e: Throwable) {
        LogUtils.errorThrowable("BigCardComponent", e)
        null
    }

    private fun contextJson(info: WidgetConfig): JSONObject {
        return try {
            JSONObject(ShortTouchUtils.toJson(info)).apply {
                // current_time is sent as a string of epoch milliseconds, e.g. "1700000000000",
                // not as a number.
                put("current_time", TimeFormatter.now().toString())
            }
        } catch (e: Throwable) {
            LogUtils.errorThrowable("BigCardComponent", e)
            // Falls back to an empty object so jsbEvent still sends its init message.
            JSONObject()
        }
    }

    fun jsbEvent(info: WidgetConfig) {
        val json = JSONObject()
        json.put("type", "init")
        json.put("data", contextJson(info))
        // No event is sent while hybridComponent is still null.
        hybridComponent?.bridge?.sendJsEvent("H5_shortTouchMessage", json)
    }

    override fun onPause() {
        hybridDelegate.onPause()
    }

    override fun onResume() {
        hybridDelegate.onResume()
    }
}
