/*
 * Pairs a view with its current ViewState and gives the pair value semantics, so equality, hash
 * and text all use both fields.
 */
package app.viewpool

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * viewState is mutable and part of equals and hashCode, so changing it while the wrapper is a key
 * in a hash set or map makes lookups miss it.
 */
class ViewWrapper internal constructor(
    val view: View,
    var viewState: ViewState
) {
    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 8849)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (this === other) {
            return true
        }
        if (other !is ViewWrapper) {
            return false
        }
        if (view != other.view) {
            return false
        }
        return if (viewState != other.viewState) {
            false
        } else true
    }

    override fun hashCode(): Int {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 8848)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        // Example: if view.hashCode() is 2 and viewState.hashCode() is 5, the result is 2 * 31 + 5
        // = 67; larger values wrap around in Int arithmetic.
        var result = view.hashCode()
        result = result * 31 + viewState.hashCode()
        return result
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 8850)
        if (result.isSupported) {
            return result.result as String
        }
        return "ViewWrapper(view=$view, viewState=$viewState)"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
