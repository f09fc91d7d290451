/*
 * Supplies headers as a map whose keys and values are non-null strings.
 */
package app.hybrid.settings

interface ParamsProvider {
    fun getHeaders(): Map<String, String>
}
