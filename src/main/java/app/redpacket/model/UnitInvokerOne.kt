/*
 * Singleton function object, passable wherever a () -> Unit is expected.
 */
package app.redpacket.model

// No-op callback.
object UnitInvokerOne : (() -> Unit) {
    override fun invoke() {

    }
}
