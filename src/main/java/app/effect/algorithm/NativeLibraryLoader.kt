/*
 * Loads the "newep" native library once, using double-checked locking on a volatile flag.
 */
package app.effect.algorithm

object NativeLibraryLoader {
    @JvmField
    var resolver: LibraryResolver = LibraryResolver.Default

    @Volatile
    @JvmField
    var loaded = false

    fun ensureLoaded() {
        if (loaded) return
        synchronized(this) {
            if (!loaded) {
                System.loadLibrary("newep")
                // The flag is set only after loadLibrary returns, so a failed load is tried again
                // on the next call.
                loaded = true
            }
        }
    }
}
