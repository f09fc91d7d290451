/*
 * Declares the multi-anchor service contract and a shared locator for it. Callers go through
 * provider.getInstance(), which looks up the implementation at call time. PkViewModel takes
 * getModule() from it to attach a room listener and read members.
 */
package g.a.a.b.a.r.callback

import app.event3.findViewModel
import app.live.interact.pk.LinkServiceHolder
import app.sytato.automatch.LinkRankState
import app.sytato.queue.SytaToRequestManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

interface MultiAnchorService {

    companion object {
        val provider: MultiAnchorServiceLocator = MultiAnchorServiceLocator()
    }

    class MultiAnchorServiceLocator {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Looks up the view model registered as IMultiAnchorService. Returns null when that is not
         * a LinkServiceHolder or its service value is null.
         */
        fun getInstance(): MultiAnchorService? {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 19582)
            if (result.isSupported) {
                return result.result as MultiAnchorService?
            }
            return (findViewModel("IMultiAnchorService") as? LinkServiceHolder)?.service?.value as MultiAnchorService?
        }
    }

    fun getModule(): LinkRankState?

    fun getPkContext(): SytaToRequestManager

    fun getPrimaryModule(): LinkRankState?

    fun getSecondaryContext(): SytaToRequestManager

    fun release()

    fun scheduleTask(i: Int, runnable: Runnable?, z: Boolean, str: String?)

    /** Starts the PK of the linked anchors (the PK start sheet calls it when exactly two are linked). */
    fun start()
}
