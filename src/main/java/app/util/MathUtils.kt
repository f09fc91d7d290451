package app.util

/**
 * Rounding of measured sizes to whole pixels.
 */
object MathUtils {
    /** Rounds half up, e.g. 8.25f gives 8 and 8.5f gives 9. */
    @JvmStatic
    fun roundToInt(value: Float): Int = Math.round(value)
}
