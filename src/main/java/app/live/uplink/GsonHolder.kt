/*
 * Holds one Gson built on first use by GsonFactory; getGson returns it unless PatchProxy supplies
 * a replacement.
 */
package app.live.uplink

import com.google.gson.Gson
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object GsonHolder {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    /**
     * Kotlin's lazy synchronizes initialization by default.
     */
    private val gsonLazy = lazy(GsonFactory)
    @JvmStatic
    fun getGson(): Gson? {
        val result = PatchProxy.proxy(arrayOf(), null, changeQuickRedirect, true, 85290)
        return if (result.isSupported) {
            result.result as Gson?
        } else gsonLazy.value
    }
}
