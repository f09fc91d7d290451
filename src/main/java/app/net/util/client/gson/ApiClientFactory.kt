package app.net.util.client.gson

import app.live.uplink.GsonHolder
import com.google.gson.Gson

/**
 * The Gson of the live network clients: NetworkManager's JSON converter and the decoders of
 * uplink and sync payloads parse with it. It is the live SDK's shared Gson (its room and feed item
 * adapters).
 */
object ApiClientFactory {
    @JvmStatic
    fun getGson(): Gson = GsonHolder.getGson()!!
}
