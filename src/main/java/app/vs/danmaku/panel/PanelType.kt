/*
 * Lists the panels the danmaku input can show, NONE included.
 */
package app.vs.danmaku.panel

enum class PanelType {
    NONE,
    KEYBOARD,
    RIGHTS,
    EMOJI
}
