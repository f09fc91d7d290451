/*
 * A fixed switch that keeps async rendering off and preloading on.
 */
package app.render.async

class DefaultRenderConfig : AsyncSwitch {

    override fun isAsyncEnabled(): Boolean {
        return false
    }

    override fun isPreloadEnabled(): Boolean {
        return true
    }
}
