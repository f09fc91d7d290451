/*
 * On any tick, resets the toolbar if a ToolbarPkService is available; the tick value itself is
 * ignored.
 */
package app.live.pk.link

import g.a.a.b.a.r.callback.ToolbarPkService
import io.reactivex.functions.Consumer

object PkMatchRefreshConsumerA : Consumer<Long> {
    override fun accept(tick: Long) {
        ToolbarPkService.getService()?.run {
            resetToolbar()
        }
    }
}
