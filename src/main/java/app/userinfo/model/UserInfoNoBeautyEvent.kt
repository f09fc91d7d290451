/*
 * Small value event carrying an integer type and a show flag, with value-based equals, hashCode
 * and toString. The no-argument constructor yields type 1 with show false. toString and hashCode
 * defer to the Robust patch hook first, while equals computes its result directly.
 */
package app.userinfo.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class UserInfoNoBeautyEvent(
    type: Int,
    show: Boolean
) {
    @JvmField
    val type: Int

    @JvmField
    val show: Boolean

    init {
        this.type = type
        this.show = show
    }

    constructor() : this(1, false)

    override fun toString(): String {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            UserInfoNoBeautyEvent.changeQuickRedirect,
            false,
            32269
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as String
        }
        return "UserInfoNoBeautyEvent(" +
                "type=" + type + ", " +
                "show=" + show +
                ")"
    }

    override fun hashCode(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            UserInfoNoBeautyEvent.changeQuickRedirect,
            false,
            32267
        )
        if (result.isSupported) {
            return result.result as Int
        }
        // The flag adds 1 or 0, so type 1 with show false hashes to 31 and with show true to 32.
        var result2: Int = type * 31 + (if (show) 1 else 0)
        return result2
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Null and other types fail this check and return false.
        if (other is UserInfoNoBeautyEvent) {
            var event: UserInfoNoBeautyEvent = other
            if (type != event.type || show != event.show) {
                return false
            }
        } else {
            return false
        }
        return true
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
