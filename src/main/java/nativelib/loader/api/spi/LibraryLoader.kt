package nativelib.loader.api.spi

/** Loads a native library by its short name (as System.loadLibrary takes it). */
interface LibraryLoader {
    fun loadLibrary(libName: String)
}
