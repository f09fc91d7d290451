/*
 * Mutable event holding one flag, which defaults to false.
 */
package app.event

data class GameClearScreenEvent(
        var clear: Boolean = false
)
