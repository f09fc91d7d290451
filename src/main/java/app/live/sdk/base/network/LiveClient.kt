package app.live.sdk.base.network

import app.network.api.NetworkManager

/**
 * The live feed's api client: its services are the retrofit services of the app's network
 * manager.
 */
class LiveClient private constructor() {

    fun <T> getService(serviceClass: Class<T>): T = NetworkManager.getInstance().getService(serviceClass)

    companion object {
        private val instance = LiveClient()

        @JvmStatic
        fun get(): LiveClient = instance
    }
}
