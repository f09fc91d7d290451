// Replaces the maker's collection helpers (common.collections): toIList turns one list of labels
// into the column list a picker shows (a picker with this single column).
package common.collections

fun <T> List<T>.toIList(): List<List<T>> = listOf(this)
