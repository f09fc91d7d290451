/*
 * Enum whose only constant is WMiniGame.
 */
package app.live.interact.model

enum class FenraZoType {
    WMiniGame
}
