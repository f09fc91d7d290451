/*
 * Rx mapping function that turns a LinkedList into a new read-only List holding the same elements
 * in the same order. The elements themselves are shared, not copied, and an empty input gives an
 * empty list. A supported PatchProxy result replaces the copy.
 */
package app.atmosphere.consumers

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Function
import java.util.LinkedList

/**
 * 将 [LinkedList] 复制为普通列表。
 */
object LinkedListCopier : Function<LinkedList<*>, List<Any?>> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun apply(linkedList: LinkedList<*>): List<Any?> {
        val p = PatchProxy.proxy(arrayOf<Any?>(linkedList), this, changeQuickRedirect, false, 77718)

        val result: List<Any?> = if (p.isSupported) {
            p.result as List<Any?>
        } else {
            linkedList.toList()
        }

        return result
    }
}
