/*
 * Tracks whether the network is available and tells registered listeners of each change. Callers
 * report events through onNetworkAvailable and onNetworkLost; updateState switches the state under
 * a lock and, only if it differs, posts a task to the main looper that reads the then-current
 * state and passes it to every listener. The first state comes from a connectivity check when the
 * object is first touched.
 */
package app.network.monitor

import android.os.Handler
import android.os.Looper
import com.bytedance.common.utility.Logger
import com.bytedance.common.utility.NetworkUtils
import com.ss.android.ugc.aweme.app.AwemeApplication
import java.util.concurrent.CopyOnWriteArrayList

object NetworkMonitorManager {
    enum class NetworkState(val value: Int) {
        /**
         * 网络状态未定义
         */
        NetworkUndefined(0),

        /**
         * 网络可用
         */
        NetworkAvailable(1),

        /**
         * 网络断开
         */
        NetworkLost(2)
    }

    /**
     * Volatile so the main-thread tasks see the latest write without taking the lock.
     */
    @Volatile
    var networkState = NetworkState.NetworkUndefined
    private val stateLock = Any()
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Copy-on-write, so a listener added or removed during a notification doesn't disturb that
     * loop.
     */
    private val listeners = CopyOnWriteArrayList<NetworkListener>()


    init {
        networkState = if (NetworkUtils.isNetworkAvailable(AwemeApplication.getApplication())) {
            NetworkState.NetworkAvailable
        } else {
            NetworkState.NetworkLost
        }
    }

    /**
     * Entry point for the posted tasks; it forwards to the private overload.
     */
    @JvmStatic
    fun notifyNetworkState(networkManager: NetworkMonitorManager, state: NetworkState) {
        networkManager.notifyNetworkState(state)
    }

    private fun notifyNetworkState(state: NetworkState) {
        listeners.forEach {
            Logger.d("NetworkMonitorManager", "notify net state changed for class : ${it.javaClass.simpleName}")
            it.onNetworkStateChanged(state)
        }
    }

    fun onNetworkAvailable() {
        updateState(NetworkState.NetworkAvailable)
    }

    fun onNetworkLost() {
        updateState(NetworkState.NetworkLost)
    }

    private fun updateState(state: NetworkState) {
        val changed = synchronized(stateLock) {
            if (networkState == state) {
                false
            } else {
                networkState = state
                true
            }
        }
        // Listeners hear of a change on the main thread; the task sends the state current then.
        if (changed) {
            // Example: lost then available in quick succession posts two tasks, and if both run
            // after the second change each sends NetworkAvailable.
            mainHandler.post(if (state == NetworkState.NetworkLost) NetworkLostTask else NetworkUndefinedTask)
        }
    }

    fun addListener(listener: NetworkListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: NetworkListener) {
        listeners.remove(listener)
    }
}
