package app.bootstrap

/**
 * Shared flag and callback for AppInitializer; nothing here guards against concurrent access.
 */
object AppStartState {
    var initialized: Boolean = false
    var onReady: (() -> Unit)? = null
}
