/*
 * Formats an integer count of cents as a decimal string with exactly two places, and can be passed
 * anywhere an (Int) -> String function is expected.
 */
package recharge.viewmodel2

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import java.math.BigDecimal
import java.math.RoundingMode

object CentsFormatter : (Int) -> String {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(cent: Int): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(cent), this, changeQuickRedirect, false, 31176)
        return if (result.isSupported) {
            result.result as String
        } else {
            // Example: 5 becomes 0.05 and prints "0.05"; 100 becomes 1.0 and prints "1.00" because
            // setScale pads to two places.
            BigDecimal((cent.toDouble() / 100).toString())
                .setScale(2, RoundingMode.HALF_UP).toPlainString()
        }
    }
}
