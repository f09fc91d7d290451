/*
 * Contract with two actions and a query for an enabled state.
 */
package app.hybrid.debugconsole

interface ConsoleActions {
    fun performFirstAction()
    fun performSecondAction()
    fun isEnabledState(): Boolean
}
