/*
 * Takes a short-touch widget config parsed from the request and logs it as JSON. It then posts the
 * config on the event bus as a DataUpdateEvent keyed by its type and finishes.
 */
package app.live.jsbridge

import app.events.EventBus
import app.live.base.model.WidgetConfig
import app.live.events.DataUpdateEvent
import app.logging.LogUtils
import com.google.gson.Gson
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext

class ShowShortTouchBubbleMethod : BaseHybridHandler<WidgetConfig, Any>() {

    private val tag = "ShowShortTouchBubbleMethod"

    override fun handle(shortTouchArea: WidgetConfig, context: BridgeContext) {
        LogUtils.debug(tag, "short touch info is ${Gson().toJson(shortTouchArea)}")
        EventBus.getInstance().post(DataUpdateEvent(3, shortTouchArea.type, shortTouchArea))
        finish()
    }

        override fun release() {
    }
}
