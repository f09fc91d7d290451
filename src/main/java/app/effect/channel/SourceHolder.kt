/*
 * A mutable process-wide slot for a resolver, null until something assigns it.
 */
package app.effect.channel

object SourceHolder {
    @JvmField
    var source: SourceResolver? = null
}
