/*
 * AsyncSwitch that always reports async loading on and preloading off.
 */
package app.render.async

/**
 * 始终启用异步、不启用预加载的策略
 */
object AlwaysEnabledPolicy : AsyncSwitch {
    override fun isAsyncEnabled(): Boolean = true
    override fun isPreloadEnabled(): Boolean = false
}
