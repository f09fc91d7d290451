/*
 * Club status codes 0, 1 and 2, with fromValue turning a raw integer back into a status.
 */
package app.profit.provider

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

enum class CyvaLiaStatus(val value: Int) {
    Unknown(0),
    Active(1),
    Inactive(2)
    ;

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun fromValue(value: Int): CyvaLiaStatus {
            val patchRedirect = changeQuickRedirect
            val result = PatchProxy.proxy(arrayOf<Any>(Integer.valueOf(value)), this, patchRedirect, false, 28974)
            if (result.isSupported) {
                return result.result as CyvaLiaStatus
            }
            // Only 1 and 2 map to Active and Inactive. 0 and any other number, such as 3 or -1,
            // fall back to Unknown.
            return if (value == Active.value) {
                Active
            } else if (value == Inactive.value) {
                Inactive
            } else {
                Unknown
            }
        }
    }
}
