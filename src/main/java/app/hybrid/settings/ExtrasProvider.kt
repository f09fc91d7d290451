/*
 * Supplies extra values keyed by string; any value may be null.
 */
package app.hybrid.settings

interface ExtrasProvider {
    fun getExtras(): Map<String, Any?>
}
