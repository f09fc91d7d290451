/*
 * Describes one parameter source: a presence check and typed read, plus matching reads from
 * pre-parsed query data.
 */
package app.hybrid.param2

interface ParamReader {
    fun hasKey(key: String?): Boolean
    fun <O : Any?> getValue(key: String?, defaultValue: O): O
    fun hasQueryKey(key: String?): Boolean
    fun <O : Any?> getQueryValue(key: String?, defaultValue: O): O
}
