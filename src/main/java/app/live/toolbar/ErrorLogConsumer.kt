/*
 * A singleton RxJava error consumer that turns each Throwable into a monitor report: a JSON object
 * with error_code 1 and error_msg set to the throwable's toString(). It keeps no state, so the one
 * instance can serve any number of subscriptions.
 */
package app.live.toolbar

import app.monitor.JsonPutUtils
import app.monitor.MonitorReporter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import org.json.JSONObject

object ErrorLogConsumer : Consumer<Throwable> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun accept(throwable: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any?>(throwable), this, changeQuickRedirect, false, 47319).isSupported) {
            return
        }
        val json = JSONObject()
        JsonPutUtils.putInt(json, "error_code", 1)
        JsonPutUtils.putString(json, "error_msg", throwable.toString())
        // Errors go to the "garvinia_mini_app_behavior" metric with status 1.
        MonitorReporter.report("garvinia_mini_app_behavior", 1, json)
    }
}
