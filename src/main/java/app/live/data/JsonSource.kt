/*
 * Turns the value from provide into Gson JSON for a bridge key, either as the whole tree or as a
 * copy cut down to one dotted path. Each overridden or public method first calls PatchProxy with
 * the class's changeQuickRedirect. When that call reports the method as supported, the method
 * returns the redirect's result instead of running its own body. resolve converts the value again
 * on every call, while wrap calls provide once and keeps the value and its tree in a
 * ResolvedSource.
 */
package app.live.data

import app.bridge.jsb.BridgeApi
import app.browser.injection.GsonProvider
import app.browser.injection.LynxBridgeHolder
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import dagger.internal.DoubleCheck

abstract class JsonSource<T : Any?> : BridgeApi.Keyed {
    lateinit var gson: Gson

    init {
        // Supplies the Gson instance: the bridge Gson of GsonProvider, made once and shared by
        // every source, as the browser graph's memoized provider does
        this.gson = bridgeGson.get() as Gson
    }

    open val separator = '.'
    abstract fun provide(): T

    abstract fun keyInfo(): BridgeApi.StateKey<*>

    /**
     * The bridge finds the source by the name of keyInfo's state key. Because this property is
     * final, a subclass can change the key only through keyInfo.
     */
    final override val key: String get() {
        return PatchProxy.proxy(
            arrayOf<Any>(), this, changeQuickRedirect, false, 6168
        ).run {
            if (isSupported) return result as String
            keyInfo().getName()
        }
    }

    /**
     * provide runs on every call. A value that is already a JsonElement is used as it is, and any
     * other value goes through toJsonTree. nestPath trims only objects, so arrays, primitives and
     * JsonNull come back whole whatever the key.
     */
    open fun resolve(key: String): JsonElement {
        PatchProxy.proxy(
            arrayOf<Any>(
                key
            ), this, changeQuickRedirect, false, 6167
        ).also {
            if (it.isSupported) {
                return it.result as JsonElement
            }
        }

        return provide().run {
            this as? JsonElement ?: gson.toJsonTree(this)
        }.run {
            if (isJsonObject) nestPath(key, this) else this
        }
    }

    /**
     * The first segment names the source and is skipped. For key "s.profile.name" and element
     * {"profile":{"name":"x","age":1},"id":2}, the segments are profile and name, and the result
     * is {"profile":{"name":"x"}}. A segment that is missing, or that sits under a non-object,
     * becomes JsonNull, and so does every segment after it. A key with no separator returns
     * element itself, not a copy.
     */
    fun nestPath(keyParam: String, element: JsonElement): JsonElement {
        PatchProxy.proxy(
            arrayOf<Any>(
                keyParam, element
            ), this, changeQuickRedirect, false, 6163
        ).also {
            if (it.isSupported) {
                return it.result as JsonElement
            }
        }

        // Rebuilds the element along the path segments after the first one
        val keyList = keyParam.split(separator).drop(1)
        if (keyList.isEmpty()) {
            return element
        }
        var currentElement = element
        return JsonObject().apply {
            var parent: JsonElement = this
            keyList.forEachIndexed { index, path ->
                currentElement = if (currentElement.isJsonObject) {
                    currentElement.asJsonObject.get(path) ?: JsonNull.INSTANCE
                } else {
                    JsonNull.INSTANCE
                }
                if (index == keyList.size - 1) {
                    parent.asJsonObject.add(path, currentElement)
                } else {
                    JsonObject().also {
                        parent.asJsonObject.add(path, it)
                        parent = it
                    }
                }
            }
        }
    }

    /**
     * Calls provide once and converts the value once. The returned ResolvedSource answers every
     * later resolve from that snapshot, even if this source's data changes afterwards.
     */
    open fun wrap(): JsonSource<T> {
        return PatchProxy.proxy(
            arrayOf<Any>(), this, changeQuickRedirect, false, 6166
        ).run {
            if (isSupported) return result as JsonSource<T>
            provide().run {
                Pair(first = this, second = this as? JsonElement ?: gson.toJsonTree(this))
            }.run {
                ResolvedSource(this@JsonSource, first, second)
            }
        }
    }

    /**
     * Equality and the hash follow data, and null data hashes to 0, so two boxes that both hold
     * null are equal.
     */
    class NullableData<T>(val data: T) {
        override fun equals(other: Any?): Boolean {
            PatchProxy.proxy(
                arrayOf<Any?>(
                    other
                ), this, changeQuickRedirect, false, 6160
            ).also {
                if (it.isSupported) {
                    return it.result as Boolean
                }
            }

            if (this === other) return true

            if (other !is NullableData<*>) return false

            return data == other.data
        }

        override fun hashCode(): Int {
            return PatchProxy.proxy(
                arrayOf<Any>(), this, changeQuickRedirect,
                false, 6159
            ).run {
                if (isSupported) result as Int
                else data?.hashCode() ?: 0
            }
        }

        override fun toString(): String {
            return PatchProxy.proxy(
                arrayOf<Any>(), this, changeQuickRedirect,
                false, 6162
            ).run {
                if (isSupported) result as String
                else "NullableData(data=$data)"
            }
        }

        companion object {
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private val bridgeGson = DoubleCheck.provider(GsonProvider(LynxBridgeHolder()))
    }
}
