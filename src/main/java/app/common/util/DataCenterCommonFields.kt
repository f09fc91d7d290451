/*
 * Holds a nullable room plus portrait and anchor flags as one immutable value that compares and
 * hashes on all three fields. Each override first calls the Robust patch proxy with its own method
 * id. When the proxy reports support, its cast result is returned instead of the hand-written
 * logic.
 */
package app.common.util

import com.bytedance.android.livesdkapi.depend.model.live.Room

class DataCenterCommonFields(
        val room: Room?,
        val isPortrait: Boolean,
        val isAnchor: Boolean
) {
    override fun equals(other: Any?): Boolean {
        val patch = com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 9072)
        if (patch.isSupported) {
            return (patch.result as Boolean)
        }
        if (this === other) return true
        if (other !is DataCenterCommonFields) return false

        // Rooms are compared with ==, so equality relies on Room's own equals, and two null rooms
        // count as equal.
        if (room != other.room) return false
        if (isPortrait != other.isPortrait) return false
        if (isAnchor != other.isAnchor) return false
        val equalsresult = true
        return equalsresult
    }

    override fun hashCode(): Int {
        val patch = com.meituan.robust.PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 9071)
        if (patch.isSupported) {
            return (patch.result as Int)
        }
        // Uses the usual 31-multiplier scheme over the three fields. For example, a null room with
        // portrait true and anchor false gives (0*31+1)*31+0 = 31.
        var result = room?.hashCode() ?: 0
        result = 31 * result + (if (isPortrait) 1 else 0)
        result = 31 * result + (if (isAnchor) 1 else 0)
        val hashCoderesult = result
        return hashCoderesult
    }

    override fun toString(): String {
        val patch = com.meituan.robust.PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 9073)
        if (patch.isSupported) {
            return (patch.result as String)
        }
        val tostringresult = "DataCenterCommonFields(room=$room, isPortrait=$isPortrait, isAnchor=$isAnchor)"
        return tostringresult
    }

    companion object {
        /**
         * Every proxy call in this class passes this field, which is null unless something assigns
         * it.
         */
        private var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}
