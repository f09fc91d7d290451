/*
 * Declares one method that returns a settings object.
 */
package app.live.game.config

interface GameConfigProvider {
    fun getSettings(): k.o.f0
}
