/*
 * Declares a limit value and an enabled flag that implementers supply.
 */
package app.combo

interface CountProvider {
    val limit: Int
    val isEnabled: Boolean
}
