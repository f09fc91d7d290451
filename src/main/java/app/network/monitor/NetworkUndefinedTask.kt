/*
 * Posted for each change to available; sends whatever state is current at run time.
 */
package app.network.monitor

internal object NetworkUndefinedTask : Runnable {
    override fun run() {
        NetworkMonitorManager.notifyNetworkState(NetworkMonitorManager, NetworkMonitorManager.networkState)
    }
}
