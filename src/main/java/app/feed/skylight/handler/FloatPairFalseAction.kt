/*
 * A shared two-Float callback that ignores both arguments and always answers false.
 */
package app.feed.skylight.handler

import kotlin.jvm.functions.Function2

/**
 * Float,Float处理函数默认返回false
 */
object FloatPairFalseAction : Function2<Float, Float, Boolean> {
    override fun invoke(p1: Float, p2: Float): Boolean {
        return false
    }
}
