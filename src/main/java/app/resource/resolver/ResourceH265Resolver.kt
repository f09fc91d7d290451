/*
 * Resolves an asset from the Resource package first, then the H265 package, ignoring H265Super.
 */
package app.resource.resolver

import com.bytedance.android.live.core.resources.AssetsModel
import app.resource.cache.CacheEntry
import app.resource.cache.CacheManager

/**
 * 优先尝试 Resource 再 H265
 */
class ResourceH265Resolver : BaseResolver() {
    override fun hasAnyResource(model: AssetsModel?): Boolean {
        return hasResourceFiles(model) || hasH265Files(model)
    }

    /**
     * Cached if either built entry is cached, checking entries built with priority 0.
     */
    override fun isCached(model: AssetsModel?): Boolean {
        return listEntries(model, 0).any { entry -> CacheManager.getInstance().isCached(entry) }
    }

    /**
     * A cached Resource entry wins; otherwise H265 is chosen whenever it exists, even uncached,
     * and the possibly null Resource entry comes last; with both present and neither cached, H265
     * is returned.
     */
    override fun pickEntry(model: AssetsModel?, priority: Int): CacheEntry? {
        val resource = buildResourceEntry(model, priority)
        return when {
            CacheManager.getInstance().isCached(resource) -> resource
            else -> buildH265Entry(model, priority) ?: resource
        }
    }

    override fun listEntries(model: AssetsModel?, priority: Int): List<CacheEntry> {
        val list = mutableListOf<CacheEntry>()
        buildResourceEntry(model, priority)?.also { list += it }
        buildH265Entry(model, priority)?.also { list += it }
        return list
    }
}
