/*
 * Supplies MetricConfig defaults: zero margins, a count range of 0 to 1, not compact and disabled.
 */
package app.gift.config

class DefaultPanelState : MetricConfig {
    override fun getMarginTop(): Int = 0

    override fun getMarginBottom(): Int = 0

    override fun getMinCount(): Int {
        return 0
    }

    override fun getMaxCount(): Int = 1

    override fun isCompact(): Boolean = false

    override fun isEnabled(): Boolean = false
}
