/*
 * An immutable pair of booleans compared by value, used for BarrageDataContext.env.
 */
package app.danmaku.data

data class DualFlagState(val first: Boolean, val second: Boolean)
