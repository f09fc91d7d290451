/*
 * Two appearance modes, each carrying the integer value that is stored and returned for it.
 */
package app.carplay.cache

enum class AppearanceMode(val value: Int) {
    APPEARANCE_DARK_MODE(0),
    APPEARANCE_LIGHT_MODE(1)
}
