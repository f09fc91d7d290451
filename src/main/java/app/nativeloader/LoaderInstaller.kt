/*
 * Runs startup initialization and installs the custom native library loader once per process.
 */
package app.nativeloader

import app.startup2.StartupInitializer
import nativelib.loader.api.NativeLoader

object LoaderInstaller {

    @Volatile
    var installed = false

    fun install() {
        if (installed) return
        synchronized(this) {
            // The flag is checked again under the lock so that concurrent callers run the setup
            // only once.
            if (installed) return
            StartupInitializer.run()
            NativeLoader.libraryLoader = NativeLibraryLoader
            installed = true
        }
    }
}
