/*
 * Lets an implementer report whether minify is enabled, as a Boolean.
 */
package discovery.learning.callback

interface Minifiable{
    fun isMinifyEnabled() : Boolean
}
