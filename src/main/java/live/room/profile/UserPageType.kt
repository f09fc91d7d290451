/*
 * Value type for a profile page keyed by visit, target and special type, with equality, hashing
 * and text form all built from those three ints.
 */
package live.room.profile

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class UserPageType(val visitType: Int, val targetType:Int, val specialType:Int = 0) {

    override fun equals(other: Any?): Boolean {
        // A patch that handles the call decides equality before any field is compared.
        val redirect = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 39558)
        if (redirect.isSupported) {
            return redirect.result as Boolean
        }
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as UserPageType
        if (visitType != other.visitType) return false
        if (targetType != other.targetType) return false
        if (specialType != other.specialType) return false
        return true
    }

    override fun hashCode(): Int {
        // Uses the same three fields as equals, so equal instances hash alike; for (1, 2, 0) it
        // goes 1, then 31*1+2=33, then 31*33+0=1023.
        var result = visitType
        result = 31 * result + targetType
        result = 31 * result + specialType
        return result
    }

    override fun toString(): String {
        val redirect = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 39559)
        if (redirect.isSupported) {
            return redirect.result as String
        }

        // UserPageType(1, 2) prints as "visitType-1,targetType-2,specialType-0".
        return buildString {
            append("visitType-")
            append(visitType)
            append(",")
            append("targetType-")
            append(targetType)
            append(",")
            append("specialType-")
            append(specialType)
        }
    }

    companion object {
        private var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
