/*
 * Forwards each received JSON object to the presenter's SEI sender under the key ktv_hot_info
 * through sendSeiThrottled.
 */
package app.ktv.challenge.view

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import org.json.JSONObject

class HotInfoReporter<T>(private val holder: SingStatePresenter) :
    Consumer<JSONObject> {
    override fun accept(json: JSONObject) {
        if (!PatchProxy.proxy(arrayOf<Any>(json), this, changeQuickRedirect, false, 79095).isSupported) {
            // If seiSender is null at call time, the JSON is dropped without any log.
            holder.seiSender?.sendSeiThrottled("ktv_hot_info", json)
        }
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
