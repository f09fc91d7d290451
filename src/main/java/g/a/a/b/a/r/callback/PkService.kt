/*
 * Declares starting and stopping a PK. It is reached through provider.getInstance(), which reads
 * the service value of the view model registered under "IPkService".
 */
package g.a.a.b.a.r.callback

import app.event3.findViewModel
import app.live.pk.link.PkServiceHolder2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

interface PkService {

    companion object {
        val provider: PkServiceLocator = PkServiceLocator()
    }

    class PkServiceLocator {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Repeats the lookup on every call. If PatchProxy handles the call, its result is returned
         * instead.
         */
        fun getInstance(): PkService? {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 19587)
            if (result.isSupported) {
                return result.result as PkService?
            }
            // The result is null unless the holder is the PK service holder whose live value
            // implements this interface.
            return (findViewModel("IPkService") as? PkServiceHolder2)?.service?.value as PkService?
        }
    }

    fun startPk()

    fun stopPk()
}
