/*
 * Callback for network state changes, which NetworkMonitorManager delivers on the main thread.
 */
package app.network.monitor

interface NetworkListener {
    fun onNetworkStateChanged(state: NetworkMonitorManager.NetworkState)
}
