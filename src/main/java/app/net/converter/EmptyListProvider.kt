/*
 * Hands out a new, empty ArrayList on every call, unless a patch supplies the collection, so each
 * caller gets its own list to fill in order, duplicates kept.
 */
package app.net.converter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import java.util.ArrayList

object EmptyListProvider : () -> Collection<Any?> {
    override fun invoke(): Collection<Any?> {
        val proxyResult = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            28452
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Collection<Any?>
        }
        return ArrayList()
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
