/*
 * Singleton zero-argument function that returns Unit and does nothing when invoked.
 */
package app.recharge.custom

object UnitProvider : Function0<Unit> {
    override fun invoke() {}
}
