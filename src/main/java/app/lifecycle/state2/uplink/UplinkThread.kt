package app.lifecycle.state2.uplink

import android.os.HandlerThread

/**
 * The worker thread of an uplink client: once its looper is ready, the client's send, receive and
 * timer handlers are made on it. MessageManagerImpl starts a new one on every start.
 */
internal class UplinkThread(private val client: UplinkClient, name: String) : HandlerThread(name) {
    override fun onLooperPrepared() {
        client.attach(looper)
    }
}
