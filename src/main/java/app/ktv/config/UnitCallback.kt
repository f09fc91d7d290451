/*
 * Callback object that does nothing, usable wherever a () -> Unit, such as an onEnd argument, is
 * required.
 */
package app.ktv.config

object UnitCallback : () -> Unit {
    override fun invoke() {
    }
}
