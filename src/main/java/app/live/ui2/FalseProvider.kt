/*
 * Stateless singleton function that returns false on every call.
 */
package app.live.ui2

object FalseProvider : Function0<Boolean> {
    override fun invoke(): Boolean {
        return false
    }
}
