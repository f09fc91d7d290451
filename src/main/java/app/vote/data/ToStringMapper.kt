/*
 * Renders any value with toString(); a null input yields "null".
 */
package app.vote.data

internal object ToStringMapper : (Any?) -> String {
    override fun invoke(r: Any?): String = r.toString()
}
