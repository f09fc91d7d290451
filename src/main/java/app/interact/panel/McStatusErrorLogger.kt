/*
 * Shared error consumer that logs update_mc_status failures, with the throwable, under that tag.
 */
package app.interact.panel

import io.reactivex.functions.Consumer
import live.util2.LiveUtils

object McStatusErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        LiveUtils.logError("update_mc_status failed ", t, "update_mc_status")
    }
}
