/*
 * Default scene-1 settings: one item, preload size 800 * 1024 = 819,200.
 */
package app.live.episode

class LowPreloadStrategy : PreloadStrategy {
    override val scene = 1
    override val preloadCount = 1
    override val preloadSize = 800 * 1024L
}
