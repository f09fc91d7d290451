/*
 * Scene-2 settings chosen for network level 2: one item, preload size 2000 * 1024 = 2,048,000.
 */
package app.live.episode

class HighPreloadStrategy : PreloadStrategy {
    override val scene = 2
    override val preloadCount = 1
    override val preloadSize = 2000 * 1024L
}
