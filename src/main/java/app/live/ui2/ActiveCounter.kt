/*
 * Process-wide counter where any value above zero means something is active.
 */
package app.live.ui2

/**
 * 活动中计数器，count>0 时为活动状态
 *
 */
internal object ActiveCounter {

    @JvmField
    var count = 0

    @JvmStatic
    fun isActive() = count > 0
}
