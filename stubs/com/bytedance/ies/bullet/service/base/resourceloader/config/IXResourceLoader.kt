// Stand-in for the hybrid-container SDK's resource loader base (IXResourceLoader): one way of
// loading a page's resource, asynchronously or synchronously, with the service it runs for.
package com.bytedance.ies.bullet.service.base.resourceloader.config

import bullet.model.loader.ResourceInfo
import bullet.model.loader.config.ResourceConfig

abstract class IXResourceLoader {
    var service: Any? = null

    abstract fun loadAsync(
        input: ResourceInfo,
        config: ResourceConfig,
        resolve: (ResourceInfo) -> Unit,
        reject: (Throwable) -> Unit
    )

    abstract fun loadSync(input: ResourceInfo, config: ResourceConfig): ResourceInfo?

    abstract fun cancelLoad()
}
