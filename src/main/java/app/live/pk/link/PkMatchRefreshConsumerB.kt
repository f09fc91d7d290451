/*
 * Resets the toolbar on any tick if a ToolbarPkService is available; AutoMatchTickConsumer
 * schedules it after the expected time.
 */
package app.live.pk.link

import g.a.a.b.a.r.callback.ToolbarPkService
import io.reactivex.functions.Consumer

object PkMatchRefreshConsumerB : Consumer<Long> {
    override fun accept(tick: Long) {
        ToolbarPkService.getService()?.run {
            resetToolbar()
        }
    }

}
