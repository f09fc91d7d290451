package app.effect.algorithm

/**
 * How [NativeLibraryLoader] finds its native library; [Default] is the plain system lookup by
 * name that ensureLoaded does.
 */
interface LibraryResolver {

    object Default : LibraryResolver
}
