/*
 * A callback that takes any value and does nothing; it is the default onNext.
 */
package app.rx.ext

object NoOpFunction : (Any?) -> Unit {
    override fun invoke(p1: Any?) = Unit
}
