package rifle.container

/**
 * The loader options that a RifleContainer carries to the loader; DEFAULT is the one a container
 * starts with.
 */
class RifleLoaderConfig {
    companion object {
        @JvmField
        val DEFAULT = RifleLoaderConfig()
    }
}
