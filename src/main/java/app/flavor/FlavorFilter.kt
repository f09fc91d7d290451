/*
 * Tests flavor names: a filter holds a name list and checks another filter's first name against
 * it, requiring membership or, with exclude set, absence. extend returns a new including filter
 * from a copy of this list plus the other's first name. Each of the three methods first lets
 * PatchProxy supply a result and runs its own body only when none is given.
 */
package app.flavor

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class FlavorFilter {
    @JvmField
    var names: ArrayList<String> = ArrayList()

    // When set, a flavor matches only if its name is not in the list
    @JvmField
    var exclude = false

    constructor(name: String) {
        names.add(name)
    }

    constructor(names: ArrayList<String>, exclude: Boolean) {
        this.names = names
        this.exclude = exclude
    }


    /**
     * Example: names [a, b] with exclude false matches a filter whose first name is b; with
     * exclude true it does not.
     */
    fun matches(flavor: FlavorFilter): Boolean {
        // Robust hot-patch hook: a loaded patch may replace this method's body
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(flavor), this, changeQuickRedirect, false, 135373)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return if (exclude) {
            !names.contains(flavor.primaryName())
        } else {
            names.contains(flavor.primaryName())
        }
    }

    fun primaryName(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 135371)
        if (result.isSupported) {
            return result.result as String
        }
        // Throws if names is empty, which the list constructor allows.
        return names[0]
    }

    fun extend(flavor: FlavorFilter): FlavorFilter {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(flavor), this, changeQuickRedirect, false, 135372)
        if (result.isSupported) {
            return result.result as FlavorFilter
        }
        val extendedNames = ArrayList(names)
        extendedNames.add(flavor.primaryName())
        return FlavorFilter(extendedNames, false)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
