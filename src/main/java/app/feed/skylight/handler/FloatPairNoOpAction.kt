/*
 * A shared two-Float callback that ignores both arguments and does nothing.
 */
package app.feed.skylight.handler

import kotlin.jvm.functions.Function2

/**
 * Float,Float处理函数空実现
 */
object FloatPairNoOpAction : Function2<Float, Float, Unit> {
    override fun invoke(p1: Float, p2: Float) {
    }
}
