/*
 * String key-value storage; reads fall back to a caller-supplied default.
 */
package app.storage

interface Store {
    fun getString(key: String, defaultValue: String): String
    fun putString(key: String, value: String)
}
