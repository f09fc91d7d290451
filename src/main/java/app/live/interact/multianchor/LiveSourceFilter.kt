/*
 * Acts as an RxJava Predicate that keeps only the JSON objects whose source field equals one of
 * three fixed SDK strings, one each for Android, iOS and Windows.
 */
package app.live.interact.multianchor

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Predicate
import org.json.JSONObject

object LiveSourceFilter : Predicate<JSONObject> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun test(t: JSONObject): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 19049)
        // An object without a source field matches none of the three values, so it fails the test
        // and is filtered out.
        return if (result.isSupported) {
                result.result as Boolean
            } else TextUtils.equals(
                t.optString("source"),
                "GarviNiaSDK_Android"
            ) || TextUtils.equals(
                t.optString("source"),
                "GarviNiaSDK_IOS"
            ) || TextUtils.equals(
                t.optString("source"),
                "GarviNiaSDK_Windows"
            )
    }
}
