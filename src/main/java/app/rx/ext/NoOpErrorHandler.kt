/*
 * An error callback that discards every Throwable, so failures pass with no effect.
 */
package app.rx.ext

object NoOpErrorHandler : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) = Unit
}
