/*
 * Filters batches of events so that only lists holding at least two items go on; lists of 0 or 1
 * items are dropped.
 */
package app.digg.subscriber

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Predicate

object MinTwoEventsPredicate : Predicate<List<*>> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun test(events: List<*>): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(events), this, changeQuickRedirect, false, 69541)
        return if (result.isSupported) {
            // A patch that handles the call decides the result itself.
            result.result as Boolean
        } else {
            events.size >= 2
        }
    }
}
