package nativelib.loader.api

import nativelib.loader.api.spi.LibraryLoader

/**
 * Entry point for loading native libraries: every load goes through [libraryLoader], which the
 * app swaps for its own loader at start-up (the system loader until then).
 */
object NativeLoader {
    private val systemLoader = object : LibraryLoader {
        override fun loadLibrary(libName: String) {
            System.loadLibrary(libName)
        }
    }

    @JvmStatic
    @Volatile
    var libraryLoader: LibraryLoader = systemLoader

    @JvmStatic
    fun loadLibrary(libName: String) {
        libraryLoader.loadLibrary(libName)
    }
}
