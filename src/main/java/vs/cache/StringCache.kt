/*
 * Keeps nullable string values per string key in an in-memory HashMap, serving the key-value
 * store's clear, get and put.
 */
package vs.cache

import app.live.room.KeyValueStore

class StringCache : KeyValueStore<String, String?> {
    val entries = HashMap<String, String?>()

    override fun clear() {
        entries.clear()
    }

    override fun get(key: String): String? {
        return entries.get(key)
    }

    override fun put(key: String, value: String?) {
        entries.put(key, value)
    }
}
