/*
 * Adapts the global commerce-enabled check into a no-argument Boolean function value.
 */
package app.live.toolbar.commerce

object CommerceEnabledCheck : () -> Boolean {
    override fun invoke(): Boolean {
        return ToolbarConflictChecker.isCommerceEnabled()
    }
}
