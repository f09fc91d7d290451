package app.render.async

/**
 * Switch interface for async loading modes.
 */
interface AsyncSwitch {
    /**
     * Whether async loading is enabled.
     */
    fun isAsyncEnabled(): Boolean

    /**
     * Whether preloading is enabled.
     */
    fun isPreloadEnabled(): Boolean
}
