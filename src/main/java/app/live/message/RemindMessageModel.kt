/*
 * Value holder for a reminder's visibility, content and type; equals, hashCode and toString are
 * written out by hand, and each first lets PatchProxy supply the result.
 */
package app.live.message

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class RemindMessageModel constructor(
    @JvmField val show: Boolean,
    @JvmField val content: String?,
    @JvmField val type: Int
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Two models are equal when show, content and type all match, the same fields hashCode uses,
     * so equal models hash alike; content may be null on both sides.
     */
    override fun equals(other: Any?): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 80766)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        if (this === other) return true
        if (other !is RemindMessageModel) return false

        if (show != other.show) return false
        if (content != other.content) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 80765)
        if (proxy.isSupported) {
            return proxy.result as Int
        }
        // Example: show=true, content=null, type=2 gives 1, then 31*1+0=31, then 31*31+2=963.
        var result = if (show) 1 else 0
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + type
        return result
    }

    override fun toString(): String {
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 80767)
        if (proxy.isSupported) {
            return proxy.result as String
        }
        return "RemindMessageModel(show=$show, content=$content, type=$type)"
    }
}
