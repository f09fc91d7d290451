/*
 * Lazily builds the default filter chain once and shares that instance.
 */
package app.player.bitrate.filter

internal object StrategyFactory {

    val chain by lazy { ChainInitializer() }
}
