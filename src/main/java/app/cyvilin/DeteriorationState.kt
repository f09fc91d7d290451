/*
 * Process-wide holder of five long timestamp slots, all initially zero.
 */
package app.cyvilin

import com.meituan.robust.ChangeQuickRedirect

object DeteriorationState {
    @JvmField
    val timestamps = LongArray(5)
    
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
