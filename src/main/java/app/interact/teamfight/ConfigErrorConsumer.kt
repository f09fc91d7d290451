/*
 * Logs a failed team fight config fetch under the TeamFightWidget tag, unless PatchProxy reports
 * that it handled the call.
 */
package app.interact.teamfight

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import live.util2.LiveUtils

object ConfigErrorConsumer : Consumer<Any> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun accept(th: Any) {
        // The cast throws ClassCastException if the value passed in is not a Throwable.
        val throwable = th as Throwable
        if (!PatchProxy.proxy(arrayOf<Any?>(throwable), this, changeQuickRedirect, false, 24986).isSupported)
        {
            LiveUtils.errorConcatThrowable("fetchTeamFightConfig failed ", throwable, "TeamFightWidget")
        }
    }
}
