/*
 * Records each error from an update-singer-state request as a multi_ktv_update_singer_state call
 * entry for songId, with the Throwable attached; nothing is shown to the user.
 */
package app.ktv.challenge.view

import app.ktv.config.KtvApiReporter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class UpdateSingerErrorConsumer<T>(@JvmField val songId: Long) : Consumer<Any?> {
    override fun accept(t: Any?) {
        // A null error is still reported and is passed through as null.
        val error: Throwable? = t as Throwable?
        if (PatchProxy.`proxy`(arrayOf(error), this, changeQuickRedirect, false, 79407).`isSupported`) {
            return
        }
        KtvApiReporter.reportApiCall(false, "multi_ktv_update_singer_state", songId, false, error = error)
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
