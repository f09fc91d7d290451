package app.event.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.event4.EventPoster

/**
 * Receives the VIEW broadcasts that carry one of the app's own scheme URIs (registered by
 * ReceiverRegisterTask) and hands the URI on as a voice command; the command runs on the main
 * thread. A broadcast without a URI is ignored.
 */
class EventReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val uri = intent?.dataString
        if (!uri.isNullOrEmpty()) {
            EventPoster.getInstance().sendEvent(uri)
        }
    }
}
