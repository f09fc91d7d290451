/*
 * Describes an open-video event by position and entry source; both fields are mutable and default
 * to 0 and an empty string. toString, equals and hashCode each try the PatchProxy hook first and
 * otherwise use both fields.
 */
package app.hotspot.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class OpenHotSpotVideoEvent(
    var position: Int = 0,
    var enterFrom: String = ""
) {
    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 139087)
        if (result.isSupported) {
            return (result.result as String);
        } else {
            val prefix = "OpenHotSpotVideoEvent(position=";
            return "$prefix$position, enterFrom=$enterFrom)"
        }
    }

    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 139085)
        if (result.isSupported) {
            return (result.result as Boolean);
        }
        return this === other || (other is OpenHotSpotVideoEvent && this.position == other.position && this.enterFrom == other.enterFrom);
    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 139084)
        if (result.isSupported) {
            return (result.result as Int);
        } else {
            // Position is weighted by 31, so position 2 adds 62 to the hash of enterFrom; mutating
            // either field changes the hash.
            return (this.position * 31) + this.enterFrom.hashCode();
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
