/*
 * Second singleton function object, usable as a () -> Unit argument.
 */
package app.redpacket.model

// No-op callback.
object UnitInvokerTwo : (() -> Unit) {
    override fun invoke() {

    }
}
