// Stand-in for the hybrid-container SDK's default resource loader (gecko, then CDN, then built-in
// resources). This build has no such loader engine: a synchronous load answers the resource as not
// found (from "none"), an asynchronous one fails.
package bullet.kit.resource.loader

import bullet.model.loader.ResourceInfo
import bullet.model.loader.config.ResourceConfig

class BaseResourceLoader {
    private var service: Any? = null

    fun setService(service: Any?) {
        this.service = service
    }

    fun loadAsync(input: ResourceInfo, config: ResourceConfig, resolve: (ResourceInfo) -> Unit, reject: (Throwable) -> Unit) {
        reject(UnsupportedOperationException("no resource loader for ${input.srcUri}"))
    }

    fun loadSync(input: ResourceInfo, config: ResourceConfig): ResourceInfo =
        ResourceInfo(input.srcUri, input.originUri, input.channel, input.bundle, input.type, input.version,
            false, null, null, "none", 0L)
}
