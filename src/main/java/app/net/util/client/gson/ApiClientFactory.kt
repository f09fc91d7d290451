package app.net.util.client.gson

import com.bytedance.android.live.network.impl.gson.NetworkGson
import com.google.gson.Gson

/**
 * The Gson of the live network clients: NetworkManager's JSON converter and the decoders of
 * uplink and sync payloads parse with it.
 */
object ApiClientFactory {
    @JvmStatic
    fun getGson(): Gson = NetworkGson.instance
}
