/*
 * Holds one process-wide ModelDownloader, which CreateDownloader builds on the first getInstance
 * call under synchronized lazy initialization.
 */
package live.effect.download

class ModelDownloaderFactory private constructor() {
    companion object {
        private val lazyInstance = lazy(
            LazyThreadSafetyMode.SYNCHRONIZED,
            CreateDownloader
        )

        fun getInstance(): ModelDownloader {
            return lazyInstance.value
        }
    }
}
