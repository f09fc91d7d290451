/*
 * Lets an implementer supply an optional map of extra values, or null.
 */
package g.a.a.n.a.lifecycle

interface ExtraProvider {

    fun getExtras(): Map<String, Any?>?
}
