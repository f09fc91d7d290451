/*
 * Stateless Rx filter that lets through only the Long value 0, e.g. 0 passes while 5 or -1 do not,
 * unless a Robust patch supplies the answer.
 */
package app.lottery.state

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import io.reactivex.functions.Predicate

object ZeroLongPredicate : Predicate<Long> {

    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun test(t: Long): Boolean {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 29444)
        return if (proxy.isSupported) proxy.result as Boolean else t == 0L
    }
}
