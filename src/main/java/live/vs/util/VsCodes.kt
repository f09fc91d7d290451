/*
 * Keeps two mutable shared fields, mode and stamp, and codeFor, a fixed table from int to string
 * in which unlisted inputs, such as 5, give "4".
 */
package live.vs.util

import com.meituan.robust.ChangeQuickRedirect

object VsCodes {
    @JvmField
    var mode: Int = 1

    @JvmField
    var stamp: Long = 0L

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun codeFor(i: Int): String =
        when (i) {
            0 -> "1"
            1 -> "0"
            6 -> "3"
            8 -> "2"
            else -> "4"
        }
}
