/*
 * Shared function object that does nothing, for code that requires a () -> Unit callback.
 */
package app.ktv.roomfeed

object NoOpCallback : () -> Unit {
    override fun invoke() {}
}
