/*
 * Four song order values, starting with UNKNOWN.
 */
package app.live.ui

enum class SongOrder {
    UNKNOWN,
    SINGER,
    NEXT,
    ORDERED
}
