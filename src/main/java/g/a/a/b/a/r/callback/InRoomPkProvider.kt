/*
 * Declares a source of an in-room PK context, reached through the static provider, which reads the
 * service value of the view model registered under "IInRoomPKService".
 */
package g.a.a.b.a.r.callback

import app.event3.findViewModel
import app.live.pk.link.PkServiceHolder
import app.sytato.queue.SytaToRequestManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

interface InRoomPkProvider {

    companion object {
        val provider: InRoomPkProviderLocator = InRoomPkProviderLocator()
    }

    class InRoomPkProviderLocator {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Returns null when nothing is registered under the key, when the result is not a
         * PkServiceHolder, or when its value is null. getPkContext may itself return null.
         */
        fun getInstance(): InRoomPkProvider? {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 19575)
            if (result.isSupported) {
                return result.result as InRoomPkProvider?
            }
            return (findViewModel("IInRoomPKService") as? PkServiceHolder)?.service?.value as InRoomPkProvider?
        }
    }

    fun getPkContext(): SytaToRequestManager?
}
