/*
 * Contract for a check that decides whether fast matching may start.
 */
package app.citymatch

interface FastMatchGate {
    fun allowFastMatch(): Boolean
}
