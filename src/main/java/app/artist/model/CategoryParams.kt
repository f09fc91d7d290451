package app.artist.model

/**
 * Fields are mutable and public to Java; -1 bounds default to "unset".
 */
class CategoryParams(
    @JvmField var category: String = "",
    @JvmField var enabled: Boolean = false,
    @JvmField var selected: Boolean = false,
    @JvmField var minValue: Int = -1,
    @JvmField var maxValue: Int = -1
)
