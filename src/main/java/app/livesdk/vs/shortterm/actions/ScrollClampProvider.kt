/*
 * Clamps value to 0..max.element, reading max on each call; coerceIn throws if the bound is
 * negative.
 */
package app.livesdk.vs.shortterm.actions

import kotlin.jvm.internal.Ref

internal class ScrollClampProvider(
    private val value: Int,
    private val max: Ref.IntRef
) : () -> Int {
    override fun invoke(): Int {
        return value.coerceIn(0, max.element)
    }
}
