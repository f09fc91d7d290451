/*
 * Rx flatMap function that ElbeRiaBannerHandler uses to turn a sync payload into a refresh signal.
 */
package app.elberia.banner

import app.elberia.data.RefreshDelay
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Observable
import io.reactivex.functions.Function
import org.json.JSONObject

class RefreshParser(@JvmField val jsonData: String) : Function<String, Observable<RefreshDelay>> {
    override fun apply(json: String): Observable<RefreshDelay> {
        val result = PatchProxy.proxy(arrayOf(json), this, changeQuickRedirect, false, 35225)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as Observable<RefreshDelay>
        } else {
            // Parses the string given at construction. Invalid JSON throws JSONException, which
            // flatMap turns into an error for the subscriber.
            val data = JSONObject(jsonData)
            val refresh = data.optBoolean("refresh", false)
            val maxDelay = data.optInt("maxDelayTime", 300)
            // Example: {"refresh":true} emits RefreshDelay(300), and adding "maxDelayTime":60
            // emits RefreshDelay(60). A false or missing refresh completes empty, so nothing is
            // posted.
            return if (refresh) {
                Observable.just(RefreshDelay(maxDelay))
            } else {
                Observable.empty()
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
