/*
 * Listener that receives CommonDialogFragment messages plus a separate readiness notification.
 */
package app.live.callback

import app.accessibility.widget.CommonDialogFragment

interface MessageListener {
    fun onMessage(data: CommonDialogFragment)
    fun onReady()
}
