/*
 * Compares two items by their LinkPlayerInfo sortOrder using CoroutineUtils.compareInts, the same
 * logic as SortByIndexComparator. Although the class is generic, both arguments are cast to
 * LinkPlayerInfo, so other types fail with a ClassCastException.
 */
package app.interact.fennevan

import app.common.util.CoroutineUtils
import app.sytato.platform.model.LinkPlayerInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.Comparator

internal class SortByPositionComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val patch = PatchProxy.proxy(arrayOf<Any?>(o1, o2), this, changeQuickRedirect, false, 22942)
        return if (patch.isSupported) {
            patch.result as Int
        } else CoroutineUtils.compareInts((o1 as LinkPlayerInfo).sortOrder, (o2 as LinkPlayerInfo).sortOrder)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
