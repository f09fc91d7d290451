/*
 * Chooses among up to three download entries for one asset: H265Super, Resource and H265.
 * BaseResolver builds each one only when its md5 and URL list are present. pickEntry takes the
 * first that is already cached, in H265Super, Resource, H265 order. listEntries and isCached cover
 * every built entry, listed in Resource, H265, H265Super order.
 */
package app.resource.resolver

import com.bytedance.android.live.core.resources.AssetsModel
import app.resource.cache.CacheEntry
import app.resource.cache.CacheManager

/**
 * 依次尝试 H265Super -> Resource -> H265。
 */
class AllSourcesResolver : BaseResolver() {
    /**
     * True exactly when listEntries would return at least one entry.
     */
    override fun hasAnyResource(model: AssetsModel?): Boolean {
        return hasResourceFiles(model) || hasH265Files(model) || hasH265SuperFiles(model)
    }

    override fun isCached(model: AssetsModel?): Boolean {
        return listEntries(model, 0).any { entry -> CacheManager.getInstance().isCached(entry) }
    }

    override fun pickEntry(model: AssetsModel?, priority: Int): CacheEntry? {
        val superEntry = buildH265SuperEntry(model, priority)
        if (CacheManager.getInstance().isCached(superEntry)) return superEntry
        val resource = buildResourceEntry(model, priority)
        if (CacheManager.getInstance().isCached(resource)) return resource
        val h265 = buildH265Entry(model, priority)
        // Nothing is cached, so this falls back to H265Super if built, then H265, then the
        // Resource entry, which is null when none exists; with only Resource and H265 present and
        // uncached, H265 is returned.
        return when {
            CacheManager.getInstance().isCached(h265) -> h265
            superEntry != null -> superEntry
            h265 != null -> h265
            else -> resource
        }
    }

    override fun listEntries(model: AssetsModel?, priority: Int): List<CacheEntry> {
        val list = mutableListOf<CacheEntry>()
        buildResourceEntry(model, priority)?.also { list += it }
        buildH265Entry(model, priority)?.also { list += it }
        buildH265SuperEntry(model, priority)?.also { list += it }
        return list
    }
}
