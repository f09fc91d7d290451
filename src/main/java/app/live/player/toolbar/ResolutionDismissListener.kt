/*
 * A shared dismiss listener; each dismissal posts a new EmptyHolder on the event bus.
 */
package app.live.player.toolbar

import android.content.DialogInterface
import app.events.EventBus
import app.settings.placeholder.EmptyHolder

object ResolutionDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        EventBus.getInstance().post(EmptyHolder())
    }
}
