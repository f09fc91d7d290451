package resource.cache

/**
 * Load state of the Lynx containers' native libraries: ConfigInitializer asks for them once the
 * Lynx config is set. The Lynx renderer of this build is a plain stand-in with no native library
 * of its own, so loading only records that the libraries count as loaded.
 */
object LoadState {

    @Volatile
    var isLoaded: Boolean = false
        private set

    fun loadLibraries() {
        isLoaded = true
    }
}
