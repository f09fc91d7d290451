/*
 * A top-level helper that returns a set's elements in reverse iteration order as a new list.
 */
package app.scope.base

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.LinkedList

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

/**
 * 将 set 反转
 */
@Suppress("UNCHECKED_CAST")
inline fun <T> Set<T>.fastReverse(): List<T> {
    // PatchProxy may supply the list. Otherwise one pass pushes each element to the front of a
    // LinkedList, so {1, 2, 3} iterated in that order gives [3, 2, 1], and an empty set gives an
    // empty list.
    val patchResult = PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, true, 92260)
    if (patchResult.isSupported) return patchResult.result as List<T>
    val set = this
    val result = LinkedList<T>()
    set.forEach {
        result.addFirst(it)
    }
    return result
}
