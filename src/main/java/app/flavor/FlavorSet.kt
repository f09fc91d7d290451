/*
 * Holds a name list seeded with one name and tests another set by whether that set's first name
 * appears in this list. Both methods first let PatchProxy supply a result.
 */
package app.flavor

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class FlavorSet(name: String) {
    @JvmField
    var names: ArrayList<String> = ArrayList()

    init {
        names.add(name)
    }

    fun matches(flavor: FlavorSet): Boolean {
        // Robust hot-patch hook: a loaded patch may replace this method's body
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(flavor), this, changeQuickRedirect, false, 135368)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Only the other set's first name is checked, so [a] matches another set [a, z] but not
        // [z, a].
        return names.contains(flavor.primaryName())
    }

    fun primaryName(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 135370)
        if (result.isSupported) {
            return result.result as String
        }
        return names[0]
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
