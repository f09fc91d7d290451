/*
 * Maps one index to another, as each implementation defines.
 */
package app.live.widget

interface IndexMapper {
    fun mapIndex(index: Int): Int
}
