/*
 * Decides per request whether a server-configured switch is on. When a call is adapted, its switch
 * type is stored under the request's method and URL; isSwitchOn later removes that entry and looks
 * the type up in a JSON object parsed once from defaultConfig. SwitchKeys supplies both the key
 * format and the parsed config, and all shared state lives in the companion.
 */
package app.network.api

import g.a.f0.b as Call
import g.a.f0.c as CallAdapter
import g.a.f0.b0.c as Request
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

internal class SwitchCallAdapter<T> constructor(private val originAdapter: CallAdapter<T>, private val switchType: String) : CallAdapter<T> {

    override fun b(): Type {
        val patch = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 28405)
        return if (patch.isSupported) patch.result as Type else originAdapter.b()
    }

    override fun a(call: Call<*>): T {
        val patch = PatchProxy.proxy(arrayOf<Any>(call), this, changeQuickRedirect, false, 28407)
        if (patch.isSupported) {
            return patch.result as T
        }
        val request = call.request()
        // A later adaptation with the same method and URL overwrites this entry before it is read.
        keyToSwitch[companion.keyOf(request)] = this.switchType
        return originAdapter.a(call)
    }

    internal class SwitchKeys {
        fun getConfig(): JSONObject {
            val patch = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 28397)
            return if (patch.isSupported) patch.result as JSONObject else switchConfig.value
        }

        fun keyOf(request: Request): String {
            val patch = PatchProxy.proxy(arrayOf<Any>(request), this, changeQuickRedirect, false, 28396)
            return if (patch.isSupported) patch.result as String else "${request.method}, ${request.url}"
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

        }
    }

    companion object {

        private val companion = SwitchKeys()
        // Parsed switches of defaultConfig; an empty object if they are not valid JSON
        private val switchConfig = lazy {
            val patch = PatchProxy.proxy(arrayOfNulls(0), null, changeQuickRedirect, false, 28395)
            if (patch.isSupported) {
                return@lazy patch.result as JSONObject
            }
            var json: JSONObject? = null
            try {
                val config = defaultConfig
                json = JSONObject(config.pbRequestSwitches)
            } catch (e: Throwable) {
                json = null
            }

            if (json == null) {
                json = JSONObject()
            }
            json!!
        }

        // "method, url" of an adapted request -> its switch type, consumed by isSwitchOn
        private val keyToSwitch: MutableMap<String, String> = ConcurrentHashMap()

        var defaultConfig: PbAdapterConfig = PbAdapterConfig("")

        @JvmStatic
        fun isSwitchOn(request: Request): Boolean {
            val patch = PatchProxy.proxy(arrayOf<Any>(request), null, changeQuickRedirect, true, 28406)
            if (patch.isSupported) {
                return patch.result as Boolean
            }
            // The entry is consumed, so a second check for the same request returns false; a
            // request that was never adapted also returns false.
            val key = keyToSwitch.remove(companion.keyOf(request)) ?: return false
            // A type missing from the config defaults to true only for _global_switch: with config
            // {"a":true}, type a gives true, type b gives false and _global_switch gives true.
            return companion.getConfig().optBoolean(key, key == "_global_switch")
        }

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
}
