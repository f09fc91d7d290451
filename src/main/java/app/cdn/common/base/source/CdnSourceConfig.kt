package app.cdn.common.base.source

import app.cdn.engine.api.resource.loader.ResourceConfig

/**
 * A load from a CDN: whether the local copy is skipped, and the fallback hosts (fallbackMode 1
 * tries them in turn, each with the source's path and query).
 */
open class CdnSourceConfig : ResourceConfig() {
    var skipLocalCache: Boolean = false
    var fallbackMode: Int = 0
    var fallbackHosts: List<String> = emptyList()
}
