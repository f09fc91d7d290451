/*
 * Main-thread task that sends listeners the state current when it runs.
 */
package app.network.monitor

internal object NetworkLostTask : Runnable {
    override fun run() {
        NetworkMonitorManager.notifyNetworkState(NetworkMonitorManager, NetworkMonitorManager.networkState)
    }
}
