/*
 * Declares a single init hook with no arguments or result.
 */
package app.recharge.api2

interface Initializable {
    fun init()
}
