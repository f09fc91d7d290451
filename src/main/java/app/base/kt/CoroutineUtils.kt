package app.base.kt

/** The helper object under the name that some files import; each helper is that of app.common.util.CoroutineUtils. */
object CoroutineUtils {
    @JvmStatic
    fun <K, V> mapOf(vararg pairs: Pair<K, V>): Map<K, V> = app.common.util.CoroutineUtils.mapOf(*pairs)

    @JvmStatic
    fun roundToInt(value: Float): Int = app.common.util.CoroutineUtils.roundToInt(value)
}
