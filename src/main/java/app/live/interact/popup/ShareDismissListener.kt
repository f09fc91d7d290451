/*
 * On every share dialog dismissal, posts a new EmptyHolder to the EventBus singleton.
 */
package app.live.interact.popup

import android.content.DialogInterface
import app.events.EventBus
import app.settings.placeholder.EmptyHolder

/**
 * Title: ShareDismissListener
 */
object ShareDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        EventBus.getInstance()
                .post(EmptyHolder())
    }
}
