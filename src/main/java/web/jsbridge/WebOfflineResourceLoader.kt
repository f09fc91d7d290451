/*
 * Resource loader that answers only synchronously. loadSync builds a new entry that copies the
 * request's URIs, channel, bundle, type and version, and fills its response from a URL interceptor
 * found through the config's token. loadAsync just rejects.
 */
package web.jsbridge

import bullet.model.loader.ResourceInfo as CacheEntry
import bullet.model.Priority
import bullet.model.loader.config.ResourceConfig
import com.bytedance.ies.android.rifle.initializer.depend.business.IRifleUrlInterceptor
import com.bytedance.ies.bullet.service.base.resourceloader.config.IXResourceLoader

class WebOfflineResourceLoader : IXResourceLoader() {
    companion object {
        val defaultPriority: Priority = Priority.HIGH
    }

    override fun loadAsync(
        input: CacheEntry,
        config: ResourceConfig,
        resolve: (CacheEntry) -> Unit,
        reject: (Throwable) -> Unit
    ) {
        reject(Exception("WebOfflineResourceLoader doesn't implement loadAsync"))
    }

    override fun loadSync(
        input: CacheEntry,
        config: ResourceConfig
    ): CacheEntry {
        // Flags and metadata beyond the copied fields start at false, null, empty and zero.
        val cacheEntry = CacheEntry(
            input.srcUri,
            input.originUri,
            input.channel,
            input.bundle,
            input.type,
            input.version,
            false,
            null,
            null,
            "",
            0L
        )
        // The response stays null when the config has no token or the token yields no
        // IRifleUrlInterceptor.
        cacheEntry.response = config.bulletToken?.getDependency(IRifleUrlInterceptor::class.java)
            ?.intercept(input.srcUri.toString())

        return cacheEntry
    }

    override fun cancelLoad() {
    }
}
