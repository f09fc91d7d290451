/*
 * Immutable state value holding a status code, an optional error, rebate coins and a rebate
 * message. equals, hashCode and toString each return PatchProxy's result when it reports
 * supported. Otherwise they behave like the data class defaults.
 */
package app.live.cashexchange.state

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

data class StateBean(
    val status: Int,
    val message: Throwable? = null,
    val rebateCoin: Int? = 0,
    val rebateMessage: String? = null
) {
    override fun equals(other: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 30632)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (this !== other) {
            if (other is StateBean) {
                // message is compared with Throwable.equals, which is identity, so two separate
                // exceptions with the same text are unequal.
                if (status == other.status && message == other.message && rebateCoin == other.rebateCoin && rebateMessage == other.rebateMessage) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 30631)
        if (result.isSupported) {
            return result.result as Int
        }
        // Example: status 1, rebateCoin 5 and the other fields null give ((1*31+0)*31+5)*31+0 =
        // 29946; each null field adds 0.
        return ((status * 31 + (message?.hashCode() ?: 0)) * 31 + (rebateCoin?.hashCode() ?: 0)) * 31 + (rebateMessage?.hashCode() ?: 0)
    }

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 30635)
        if (result.isSupported) {
            return result.result as String
        }
        return "StateBean(status=$status, message=$message, rebateCoin=$rebateCoin, rebateMessage=$rebateMessage)"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
