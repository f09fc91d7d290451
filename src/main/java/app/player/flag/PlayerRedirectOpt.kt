/*
 * Reads the redirect flag from settings on the first call, then returns that cached value
 * afterwards.
 */
package app.player.flag

/**
 * 播放器重定向优化
 */
object PlayerRedirectOpt {
    private val enabledLazy = lazy(PlayerRedirectOptProvider)

    fun isPlayerRedirectOptEnabled(): Boolean {
        return enabledLazy.value
    }
}
