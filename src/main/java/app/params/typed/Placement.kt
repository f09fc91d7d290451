/*
 * Enumerates three placements, each with a string and an integer code, and maps text to a constant
 * by either code.
 */
package app.params.typed

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * VALUE is what the writers put into maps and query strings; VALUE_INT is the numeric alternative
 * that parse accepts.
 */
enum class Placement(val VALUE: String, val VALUE_INT: Int) {
    AUTO("auto", 0),
    BOTTOM("bottom", 1),
    RIGHT("right", 2);

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun parse(s: String): Placement? {
            val patch = changeQuickRedirect
            if (patch != null) {
                val array = arrayOfNulls<Any>(1)
                array[0] = s
                val patchProxyResult = PatchProxy.proxy(array, this, patch, false, 107808)
                if (patchProxyResult.isSupported) {
                    return patchProxyResult.result as Placement?
                }
            }
            // Names match exactly and case-sensitively: "bottom" gives BOTTOM, "Bottom" does not.
            for (placement in Placement.values()) {
                if (s == placement.VALUE) return placement
            }
            // Not a known name: try matching the numeric value instead
            val intValue = s.toIntOrNull() ?: return null
            // The redirect is consulted again here, with the parsed integer as its argument.
            val patch2 = changeQuickRedirect
            if (patch2 != null) {
                val array2 = arrayOfNulls<Any>(1)
                array2[0] = intValue
                val patchProxyResult2 = PatchProxy.proxy(array2, this, patch2, false, 107809)
                if (patchProxyResult2.isSupported) {
                    return patchProxyResult2.result as Placement?
                }
            }
            for (placement2 in Placement.values()) {
                if (intValue == placement2.VALUE_INT) return placement2
            }
            return null
        }
    }
}
