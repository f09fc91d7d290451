package app.common.math

/** Number conversions for sizes worked out in floating point. */
object NumberUtils {
    /** The whole part of [value] (dp sizes from pixels divided by density). */
    @JvmStatic
    fun toInt(value: Float): Int = value.toInt()
}
