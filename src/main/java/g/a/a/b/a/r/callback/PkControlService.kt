/*
 * Declares PK control: setting the mode, reading the PK state and the request context, and
 * starting a PK with a given user. PkViewModel uses getModule() from it as pkModule. It is located
 * through provider, which reads the service value of the view model under "IPKControlService".
 */
package g.a.a.b.a.r.callback

import app.event3.findViewModel
import app.sytato.automatch.LinkRankState
import app.sytato.queue.LinkInviteAdapter
import app.sytato.queue.SytaToRequestManager
import app.live.callback.ErrorCallback
import app.live.pk.link.SytaToServiceHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

interface PkControlService {

    companion object {
        @JvmField
        val provider: PkControlServiceLocator = PkControlServiceLocator()
    }

    class PkControlServiceLocator {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Returns null when no SytaToServiceHolder is registered under the key or its value is
         * null.
         */
        fun getInstance(): PkControlService? {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 19586)
            if (result.isSupported) {
                return result.result as PkControlService?
            }
            return (findViewModel("IPKControlService") as? SytaToServiceHolder)?.service?.value as PkControlService?
        }
    }

    fun getModule(): LinkRankState?

    val pkContext: SytaToRequestManager

    fun getPkState(): LinkInviteAdapter

    fun setPkMode(i: Int)

    /**
     * Both strings and errorCallback may be null.
     */
    fun startPkWithUser(
        i: Long,
        str1: String?,
        i2: Long,
        str2: String?,
        errorCallback: ErrorCallback?
    )
}
