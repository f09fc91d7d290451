/*
 * Builds the default chain, run in order: resolution cap, then codec match, then
 * WidthBitrateFilter.
 */
package app.player.bitrate.filter

internal object ChainInitializer : () -> ResolutionFilter {

    override fun invoke(): ResolutionFilter {
        // 初始化默认过滤器责任链：分辨率过滤 -> H265 过滤 -> WidthBitrateFilter
        return ResolutionFilter(
            H265Filter(
                WidthBitrateFilter()
            )
        )
    }
}
