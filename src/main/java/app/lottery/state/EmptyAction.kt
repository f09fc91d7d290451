/*
 * A shared no-op function for places that need a callback but have nothing to do.
 */
package app.lottery.state

object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
