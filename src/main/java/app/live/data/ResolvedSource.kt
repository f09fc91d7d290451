/*
 * Serves a fixed value and its precomputed JSON tree under the key of the source it was made from,
 * as JsonSource.wrap builds it.
 */
package app.live.data

import app.bridge.jsb.BridgeApi
import com.google.gson.JsonElement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ResolvedSource<T>(
    delegate: JsonSource<T>, private val value:
    T, private val json: JsonElement
) : JsonSource<T>() {
    /**
     * Read once at construction and reused for every keyInfo call.
     */
    private val keyInfo = delegate.keyInfo()

    override fun provide(): T {
        return value
    }

    override fun keyInfo(): BridgeApi.StateKey<*> {
        return keyInfo
    }

    /**
     * Trims the stored tree instead of converting provide's value again.
     */
    override fun resolve(key: String): JsonElement {
        PatchProxy.proxy(
            arrayOf<Any>(
                key
            ), this, changeQuickRedirect, false, 6171
        ).also {
            if (it.isSupported) {
                return it.result as JsonElement
            }
        }

        return json.run {
            if (isJsonObject) nestPath(key, this) else this
        }
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
