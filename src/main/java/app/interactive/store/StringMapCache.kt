/*
 * An in-memory String-to-String map behind the KeyValueStore interface, with a patch hook checked
 * before each operation.
 */
package app.interactive.store

import app.live.room.KeyValueStore
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class StringMapCache : KeyValueStore<String, String?> {
    @JvmField
    val entries = hashMapOf<String, String?>()

    override fun clear() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 69438).isSupported) {
            return
        }
        entries.clear()
    }

    override fun get(key: String): String? {
        val result = PatchProxy.proxy(arrayOf<Any?>(key), this, changeQuickRedirect, false, 69439)
        return if (result.isSupported) {
            result.result as String?
        } else {
            // A missing key and a key stored with a null value both return null.
            entries.get(key)
        }
    }

    override fun put(key: String, value: String?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(key, value), this, changeQuickRedirect, false, 69440).isSupported) {
            // Putting an existing key replaces its value, and a null value is stored as an entry.
            entries.put(key, value)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
