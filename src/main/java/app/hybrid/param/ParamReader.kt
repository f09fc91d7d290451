/*
 * Contract for a parameter source: key checks and typed reads, in live and cached forms.
 */
package app.hybrid.param

interface ParamReader {
    fun containsKey(key: String): Boolean
    fun <O> getValue(key: String, defaultValue: O): O
    fun containsCachedKey(key: String): Boolean
    fun <O> getCachedValue(key: String, defaultValue: O): O
}
