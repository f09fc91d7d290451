/*
 * Single-method callback with no arguments and no result, invoked through run.
 */
package app.recharge.contract

interface SimpleCallback {
    fun run()
}
