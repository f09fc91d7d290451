/*
 * Wraps a shared loader: each synchronous or asynchronous load goes to a new BaseResourceLoader
 * given this loader's service, after the config is rewritten when it carries a token.
 */
package rifle.bridge.host.loader

import bullet.kit.resource.loader.BaseResourceLoader
import bullet.model.loader.ResourceInfo as CacheEntry
import bullet.model.base.BasePopupProvider
import bullet.model.loader.config.ResourceConfig
import com.bytedance.ies.bullet.service.base.resourceloader.config.IXResourceLoader

class BulletResourceLoader : IXResourceLoader() {

    /**
     * Returns the same config object when token is null; otherwise returns a copy whose baseUrl
     * comes from the token provider, or an empty string when the provider or its token is null.
     */
    fun buildConfig(config: ResourceConfig): ResourceConfig {
        if (config.token == null) {
            return config
        }
        val service = service as BasePopupProvider
        val token = service.getService(config.token!!, TokenProvider::class.java)
        return ResourceConfig().apply {
            copyFrom(config)
            baseUrl = token?.getToken() ?: ""
        }
    }

    override fun loadAsync(
        input: CacheEntry,
        config: ResourceConfig,
        resolve: (CacheEntry) -> Unit,
        reject: (Throwable) -> Unit
    ) {
        val loader = BaseResourceLoader().apply {
            setService(service)
        }
        loader.loadAsync(input, buildConfig(config), resolve, reject)
    }

    override fun loadSync(input: CacheEntry, config: ResourceConfig): CacheEntry {
        val loader = BaseResourceLoader().apply {
            setService(service)
        }
        return loader.loadSync(input, buildConfig(config))
    }

    /**
     * Does nothing, so loads already handed to a BaseResourceLoader are not stopped through this
     * method.
     */
    override fun cancelLoad() = Unit

}
