/*
 * Distinguishes two panel kinds, MORE and BEAUTY.
 */
package app.live.broadcast.toolbar

enum class PanelType {
    MORE,
    BEAUTY
}
