/*
 * Returns the same shared chain for any strategy and ignores its argument.
 */
package app.player.bitrate.filter

internal class StrategyHolder {
    companion object {

        @JvmStatic
        fun get(strategy: BitrateStrategy) = StrategyFactory.chain
    }
}
