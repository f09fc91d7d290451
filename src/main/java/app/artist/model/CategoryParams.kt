package app.artist.model

/**
 * Fields are mutable and public to Java; -1 bounds default to "unset".
 * The artist grid also keeps here where the item lies: its row flags, the columns it spans and
 * its column.
 */
class CategoryParams(
    @JvmField var category: String = "",
    @JvmField var enabled: Boolean = false,
    @JvmField var selected: Boolean = false,
    @JvmField var minValue: Int = -1,
    @JvmField var maxValue: Int = -1
) {
    @JvmField var isFirstRow: Boolean = false
    @JvmField var isLastRow: Boolean = false
    @JvmField var span: Int = 1
    @JvmField var col: Int = 0

    /** Sets the category name and the item's place in the grid. */
    fun setCategory(name: String, isFirstRow: Boolean, isLastRow: Boolean, span: Int, col: Int) {
        this.category = name
        this.isFirstRow = isFirstRow
        this.isLastRow = isLastRow
        this.span = span
        this.col = col
    }
}
