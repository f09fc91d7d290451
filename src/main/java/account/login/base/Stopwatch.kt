/*
 * Reports the milliseconds elapsed since startTimeMillis, which callers must set first. If it is
 * left at zero, the result is the whole wall-clock time since the epoch.
 */
package account.login.base

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class Stopwatch {

    @JvmField
    var startTimeMillis: Long = 0L

    fun elapsedMillis(): Long {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 128943)
        return if (!result.isSupported) {
            // For example, a start of 1000 and a current time of 1250 give 250. A wall-clock
            // change between the two readings shifts the result.
            System.currentTimeMillis() - startTimeMillis
        } else {
            (result.result as Long).toLong()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
