/*
 * Strategy whose filter chain is the shared default chain from StrategyHolder.
 */
package app.player.bitrate.filter

internal object DefaultBitrateStrategy : BitrateStrategy() {

    // 默认码率过滤器责任链
    override fun getBitrateFilterChain(): BitrateFilter {
        return StrategyHolder.get(this)
    }
}
