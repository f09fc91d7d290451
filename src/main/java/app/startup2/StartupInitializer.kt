package app.startup2

import com.facebook.soloader.nativeloader.NativeLoaderDelegate
import com.facebook.soloader.nativeloader.NativeLoader as LibraryNativeLoader
import nativelib.loader.api.NativeLoader

/**
 * The start-up step that LoaderInstaller runs before it swaps in the app's library loader: the
 * native libraries of the served image library (Fresco) are routed through the app's
 * [NativeLoader], so they load by whatever loader it holds at the time of the load. Only the first
 * delegate counts: a later Fresco start keeps this one instead of installing its own.
 */
object StartupInitializer {

    private val delegate = object : NativeLoaderDelegate {
        override fun loadLibrary(shortName: String, flags: Int): Boolean {
            NativeLoader.loadLibrary(shortName)
            return true
        }

        // The app's loader finds libraries by name; it reports no paths.
        override fun getLibraryPath(libName: String): String? = null

        override fun getSoSourcesVersion(): Int = 0
    }

    @JvmStatic
    fun run() {
        LibraryNativeLoader.initIfUninitialized(delegate)
    }
}
